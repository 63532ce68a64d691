/*
 * Lays out grids in a 300 by 400 content view with native graphics, so that drawing produces real
 * pixels. It checks the offsets and background colour of SpaceItemDecoration, and the per-column
 * offsets LiveModuleItemDecoration gives live cards. grid sets the adapter and decoration before
 * setContentView and then idles the looper, so the first layout has run before any child is read.
 */
package com.yy.mobile.ui.viewholder

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.data.meipai.MPLiveInfoData
import com.yy.mobile.presenter.MultiLinePresenter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ItemDecorationsTest {
    /**
     * Each test gets its own activity, because JUnit makes a new instance per test method.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun grid(spans: Int, adapter: RecyclerView.Adapter<*>, decoration: RecyclerView.ItemDecoration) =
        RecyclerView(activity).also {
            it.layoutManager = GridLayoutManager(activity, spans)
            it.adapter = adapter
            it.addItemDecoration(decoration)
            activity.setContentView(it, ViewGroup.LayoutParams(300, 400))
            shadowOf(Looper.getMainLooper()).idle()
        }

    @Test
    fun spaceDecorationGapsRightExceptTheLastColumnAndBelowTheRow() {
        val cells = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 6
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                View(activity).apply { setBackgroundColor(Color.RED); layoutParams = RecyclerView.LayoutParams(-1, 50) }) {}
        }
        // These values give a 10 px gap right of each cell except the last column and 20 px below
        // each row, painted green.
        val decoration = SpaceItemDecoration(10, 20).apply { setBackgroundColor(Color.GREEN) }
        val list = grid(3, cells, decoration)
        val views = (0 until 6).map { list.getChildAt(it) }
        // Each column of the 300 px grid is 100 wide, so cells start at 0, 100 and 200.
        assertEquals(listOf(0, 100, 200), views.take(3).map { it.left })
        // The first two columns lose 10 px to the right gap (90, 190), while the last column
        // reaches 300.
        assertEquals(listOf(90, 190, 300), views.take(3).map { it.right })
        // A second-row cell starts at 50 px of cell plus 20 px of bottom gap, which is 70.
        assertEquals(List(3) { 70 }, views.drop(3).map { it.top })
        val drawn = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).also { list.draw(Canvas(it)) }
        // (5,5) is inside the first cell, (95,5) is in its right gap, and (50,60) is in the 50 to
        // 70 band below the first row.
        assertEquals(listOf(Color.RED, Color.GREEN, Color.GREEN), listOf(drawn.getPixel(5, 5), drawn.getPixel(95, 5), drawn.getPixel(50, 60)))
    }

    @Test
    fun liveModuleDecorationSpacesLiveCardsByColumnFromTheFirstLiveCard() {
        // One full-width 108 row followed by three live cards.
        val items = mutableListOf(LineDataMultiType(108)) +
            List(3) { LineDataMultiType(10002, MPLiveInfoData(desc = "live $it")) }
        val list = grid(2, HomeContentAdapter(MultiLinePresenter(), "", items.toMutableList()), LiveModuleItemDecoration(20))
        val grid = list.layoutManager as GridLayoutManager
        // The lookup is set after the first layout, so requestLayout and idle lay the grid out
        // again with live cards one span wide.
        grid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = if (items[position].type == 10002) 1 else 2
        }
        list.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
        val offsets = (0 until 4).map { list.getChildAt(it) }.map {
            listOf(grid.getLeftDecorationWidth(it), grid.getRightDecorationWidth(it), grid.getBottomDecorationHeight(it))
        }
        // The 108 row gets no offsets. Live cards are counted from the first live card: the left
        // card gets 20 left and 10 right, and the right card gets 10 left and 20 right. Two
        // neighbours thus meet with 10 + 10 = 20, the same as the outer edges, and every card has
        // 20 below it.
        assertEquals(listOf(listOf(0, 0, 0), listOf(20, 10, 20), listOf(10, 20, 20), listOf(20, 10, 20)), offsets)
    }
}
