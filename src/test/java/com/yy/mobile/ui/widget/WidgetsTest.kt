/*
 * Checks the homepage's custom views under Robolectric with native graphics, so pixels can be read
 * back from real draws. Each test has its own AppCompatActivity. Most tests put their view on
 * screen through show, which sets a fixed-size FrameLayout as the content and idles the main
 * looper so that layout has run. drawn then renders the view into an ARGB bitmap, and the test
 * asserts on its pixels. When a call posts work, the test idles the main looper again before
 * checking the result.
 */
package com.yy.mobile.ui.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.support.constraint.ConstraintLayout
import android.support.v4.view.NestedScrollingChildHelper
import android.support.v4.view.ViewCompat
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.ui.widget.tabstrip.BadgeView
import com.yy.mobile.ui.widget.titlebar.SimpleTitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WidgetsTest {
    /**
     * JUnit makes a new instance for each test method, so this initialiser gives every test a
     * fresh activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** Shows [view] in a frame at [left], [width] x [height] px, laid out. */
    private fun <T : View> show(view: T, width: Int, height: Int, left: Int = 0): T {
        // setContentView replaces whatever an earlier call put into the activity, so only the view
        // passed in is on screen.
        activity.setContentView(FrameLayout(activity).apply {
            addView(view, FrameLayout.LayoutParams(width, height).apply { leftMargin = left })
        })
        // Idling the main looper runs the pending layout pass, so the view has its width and
        // height by the time it is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    /**
     * The bitmap takes the view's laid-out size, so drawn only works after layout; createBitmap
     * throws on a zero width or height.
     */
    private fun View.drawn() = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }

    @Test
    fun badgeHidesAtZeroShowsADotAndWrapsItsTargetTopRight() {
        val row = LinearLayout(activity)
        val tab = TextView(activity)
        row.addView(tab, LinearLayout.LayoutParams(100, 50))
        activity.setContentView(row)
        val badge = BadgeView(activity)
        // setTargetView wraps tab in a new FrameLayout that takes tab's place in row, as the next
        // two asserts show.
        badge.setTargetView(tab)
        val frame = tab.parent as FrameLayout
        assertSame(row, frame.parent)
        assertSame(badge, BadgeView.findBadgeView(frame))
        // A new badge has a count of 0, so it starts hidden.
        assertEquals(View.GONE, badge.visibility)
        badge.increaseBadgeCount(3)
        assertEquals("3" to View.VISIBLE, badge.text.toString() to badge.visibility)
        // Bringing the count back down to 0 hides the badge again.
        badge.decreaseBadgeCount(3)
        assertEquals(View.GONE, badge.visibility)
        badge.setDotMode(true)
        // The effect of setDotMode only shows once the main looper has idled, so visibility and
        // layout are read after that.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, badge.visibility)
        // The frame takes tab's 100 x 50 size, and the 7 x 7 dot sits in its top right corner:
        // left = 100 - 7 = 93, top = 0.
        assertEquals(listOf(100, 50, 93, 0, 7, 7), listOf(frame.width, frame.height, badge.left, badge.top, badge.width, badge.height))
        badge.setDotMode(false)
        badge.setBadgeCount(128)
        shadowOf(Looper.getMainLooper()).idle()
        // the count's text and 5 px padding each side, no longer the dot's 7 x 7
        assertEquals(Math.ceil(badge.paint.measureText("128").toDouble()).toInt() + 10, badge.width)
        // Only a lower bound is checked for the height, because the real value depends on the font
        // metrics.
        assertTrue(badge.height > 7)
    }

    @Test
    fun rippleGrowsFromTheViewCentreUntilItCoversTheCorners() {
        // The attribute set gives rvBackgroundColor as opaque red, which is the colour the pixel
        // checks look for.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.rvBackgroundColor, "#FFFF0000").build()
        var frames = 0 // next frames asked for
        // The 100 px left margin does not move the drawing; drawn renders in the view's own 200 x
        // 100 space, whose centre is (100, 50).
        val ripple = show(object : RippleView(activity, attrs) {
            // This override counts each frame the ripple asks for without scheduling it, so the
            // test moves the animation forward one drawn() call at a time.
            override fun postInvalidateDelayed(delayMilliseconds: Long) {
                frames++
            }
        }, 200, 100, left = 100)
        assertEquals(0, ripple.drawn().getPixel(100, 50)) // radius 0
        // On the second draw the ripple covers the centre, but not x = 20, which is 80 px away
        // from it.
        val second = ripple.drawn()
        assertEquals(Color.RED, second.getPixel(100, 50))
        assertEquals(0, second.getPixel(20, 50))
        repeat(2) { ripple.drawn() }
        // This is the fifth draw. The 111.8 is the distance from the centre (100, 50) to the
        // corner (0, 0): sqrt(100² + 50²).
        assertEquals(Color.RED, ripple.drawn().getPixel(0, 0)) // radius 120 > 111.8
        assertEquals(5, frames) // the frame that resets asks for the next one too
        // The sixth draw starts over, so the centre is transparent again.
        assertEquals(0, ripple.drawn().getPixel(100, 50)) // back to 0
    }

    @Test
    fun pressedImageDimsWhilePressedAlsoWithRoundCorners() {
        val image = show(PressedImageView(activity), 40, 40)
        image.setImageDrawable(ColorDrawable(Color.WHITE))
        assertEquals(Color.WHITE, image.drawn().getPixel(20, 20))
        image.isPressed = true
        // While pressed, white comes out at 178 of 255 in each channel, which is roughly 70 %.
        assertEquals(Color.rgb(178, 178, 178), image.drawn().getPixel(20, 20))
        image.isPressed = false
        // The round-corner drawable is set while the view is unpressed; the next press must still
        // dim through it.
        image.useRoundCornerDrawable()
        image.isPressed = true
        val round = image.drawn()
        assertEquals(Color.rgb(178, 178, 178), round.getPixel(20, 20))
        // The corner pixel is outside the rounded area, and it stays white rather than taking the
        // dimmed grey.
        assertEquals(Color.WHITE, round.getPixel(0, 0))
    }

    @Test
    fun pointImageDrawsItsDotTopRightInsideThePadding() {
        val image = PointImageView(activity).apply { setPadding(2, 2, 2, 2) }
        show(image, 20, 20)
        // (14, 6) is where the dot will be drawn, and it is transparent until setShowPoint(true).
        assertEquals(0, image.drawn().getPixel(14, 6))
        image.setShowPoint(true)
        assertEquals(0xfffa2640.toInt(), image.drawn().getPixel(14, 6)) // radius 4, centre (20-4-2, 4+2)
        // (5, 14) lies in the bottom left, far from the dot, so it stays transparent.
        assertEquals(0, image.drawn().getPixel(5, 14))
    }

    @Test
    fun circleImageCropsTheCentreInsideTheRingFromTheLayoutAttributes() {
        // The 4 px border width and the opaque green colour come in as attributes, the same way
        // they would from a layout XML.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.border_width, "4px").addAttribute(R.attr.border_color, "#FF00FF00").build()
        val image = show(CircleCompatImageView(activity, attrs), 100, 100)
        // red | blue | red, 50 + 100 + 50 px wide: centre-crop shows only the blue middle
        val wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
        Canvas(wide).apply { drawColor(Color.RED); clipRect(50, 0, 150, 100); drawColor(Color.BLUE) }
        image.setImageBitmap(wide)
        val drawn = image.drawn()
        assertEquals(Color.BLUE, drawn.getPixel(50, 50))
        // (10, 50) is 40 px from the centre, inside the image radius of 46, so it still shows the
        // blue middle.
        assertEquals(Color.BLUE, drawn.getPixel(10, 50))
        assertEquals(Color.GREEN, drawn.getPixel(2, 50)) // ring: radius 46 to 50
        // (1, 1) is about 69 px from the centre, sqrt(49² + 49²), which is outside the circle, so
        // it stays transparent.
        assertEquals(0, drawn.getPixel(1, 1))
        image.setImageDrawable(GradientDrawable().apply { setColor(Color.RED) }) // a shape with no size
        // This drawable's intrinsic width and height are -1, yet it still fills the circle instead
        // of being skipped.
        assertEquals(Color.RED, image.drawn().getPixel(50, 50))
    }

    @Test
    fun nestedLayoutHidesItsHeaderOnScrollUpAndSnapsOnRelease() {
        val root = ConstraintLayout(activity)
        val layout = HomeNestedViewLayout(activity)
        val list = View(activity)
        layout.addView(list, ConstraintLayout.LayoutParams(100, 300))
        root.addView(layout, ConstraintLayout.LayoutParams(100, 300))
        activity.setContentView(root)
        val child = NestedScrollingChildHelper(list).apply { isNestedScrollingEnabled = true }
        val touch = ViewCompat.TYPE_TOUCH
        // drag sends a pre-scroll from the child, the way a list does before it scrolls itself; a
        // positive dy is the finger moving up.
        fun drag(dy: Int) = child.dispatchNestedPreScroll(0, dy, IntArray(2), null, touch)

        // While enableHideTop is false, the layout refuses the nested scroll and the child gets
        // false back.
        assertFalse(child.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, touch))
        layout.enableHideTop = true
        assertTrue(child.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, touch))
        // title height 44px: the layout moves up 44 and scrolls its content 44 back down
        assertEquals(-44, (layout.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
        assertEquals(-44, layout.scrollY)
        drag(30)
        // -44 + 30 = -14: the layout takes the whole pre-scroll for itself.
        assertEquals(-14, layout.scrollY)
        child.stopNestedScroll(touch)
        // On release at -14 the layout is 14 px from 0 and 30 px from -44, and it snaps to 0 with
        // the header hidden.
        assertEquals(0 to true, layout.scrollY to layout.hiddenTop)
        child.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, touch)
        drag(5)
        // At 0 the header is already fully hidden, so a further upward drag of 5 is not taken.
        assertEquals(0, layout.scrollY)
        drag(-30)
        // Dragging down by 30 takes scrollY from 0 to -30.
        assertEquals(-30, layout.scrollY)
        child.stopNestedScroll(touch)
        // On release at -30 the layout is 14 px from -44, and it snaps back to showing the header.
        assertEquals(-44 to false, layout.scrollY to layout.hiddenTop)
    }

    @Test
    fun simpleTitleBarShowsTitleAndButtonsAndItsSettersReplaceTheirViews() {
        // This layout provides a real SimpleTitleBar with its inflated children.
        activity.setContentView(R.layout.hp_layout_living_other_page)
        val bar = activity.findViewById<SimpleTitleBar>(R.id.living_other_page_bar)
        val clicks = mutableListOf<String>()
        bar.setLeftBtnListener(R.drawable.hp_icon_nav_back, View.OnClickListener { clicks += "left" })
        bar.setCenterOnClickListener(View.OnClickListener { clicks += "center" })
        bar.setTitle("Sub nav")
        // Idling the looper lays the bar out, because the centring check below needs real
        // positions.
        shadowOf(Looper.getMainLooper()).idle()
        val title = bar.centerTitleTextView
        assertEquals("Sub nav" to View.VISIBLE, title.text.toString() to title.visibility)
        assertEquals(View.VISIBLE, bar.leftView.visibility)
        assertEquals(View.GONE, bar.rightView.visibility)
        val center = bar.findViewById<View>(R.id.title_center)
        // The midpoint of the centre container has to sit within 1 px of the bar's middle,
        // whatever the left button's width.
        assertEquals(bar.width / 2f, (center.left + center.right) / 2f, 1f)
        assertTrue(bar.leftView.performClick())
        assertTrue(bar.findViewById<View>(R.id.title_center_onclick).performClick())
        assertEquals(listOf("left", "center"), clicks)
        bar.setTitleImage(R.drawable.hp_icon_nav_back)
        // Setting a title image hides the text title.
        assertEquals(View.GONE, title.visibility)

        // Each pair holds a container id and the setter expected to fill it. The loop checks that
        // each setter leaves exactly its new view in that container, with nothing left over from
        // before.
        val setters = listOf<Pair<Int, (View) -> Unit>>(R.id.title_left to bar::setLeftView,
            R.id.title_center to bar::setCenterView, R.id.title_right to bar::setRightView,
            R.id.title_bottom_line to bar::setBottomView)
        for ((container, set) in setters) {
            val replacement = View(activity)
            set(replacement)
            val group = bar.findViewById<ViewGroup>(container)
            assertEquals(listOf(replacement), (0 until group.childCount).map { group.getChildAt(it) })
        }
    }
}
