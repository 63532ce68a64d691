/*
 * Drives the homepage list through to the sub nav page under Robolectric. Homepage data is fetched
 * with the HomepageServerRule in place and bound in a HomeContentAdapter, and the tag row's grid,
 * titles and colours are checked. A tag tap is then followed into SubNavActivity, where the title,
 * the content fragment, the list, a live-room tap and the back button are checked in turn.
 * Reporting is checked through the HiidoSDK stub's reportedEvents, and room entry through a
 * RecordingHost, so every step is asserted by what those two recorded.
 */
package com.yy.mobile.ui.viewholder

import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.yy.hiidostatis.api.HiidoSDK
import com.yy.mobile.HomepageServerRule
import com.yy.mobile.RecordingHost
import com.yy.mobile.boundRow
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.data.nav.LiveNavInfo
import com.yy.mobile.data.nav.SubLiveNavItem
import com.yy.mobile.model.HomepageDataModule
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.presenter.MultiLinePresenter
import com.yy.mobile.ui.subnav.SubNavActivity
import com.yy.mobile.ui.subnav.SubNavContentFragment
import com.yy.mobile.ui.widget.titlebar.SimpleTitleBar
import com.yy.mobile.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubNavViewHolderTest {
    /**
     * JUnit needs a public rule, but a Kotlin val's backing field is private, so the annotation
     * goes on its public getter instead.
     */
    @get:Rule
    val homepage = HomepageServerRule()

    @Test
    fun tagsShowInFourColumnsAndATapOpensTheirSubNavPage() {
        // blockingFirst waits for the first emission, so the data is in hand before any view is
        // built from it.
        val reply = HomepageDataModule().fetchHomepageData("2", LiveNavInfo(0, "classic"), SubLiveNavItem(0, "idx")).blockingFirst()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        // The presenter's nav is yylive, although the fetch used classic; the statistics asserted
        // below carry yylive_dance, which matches this nav.
        list.adapter = HomeContentAdapter(MultiLinePresenter().withNavInfo(LiveNavInfo(0, "yylive")), "", LineDataMultiType.convert(reply.data))
        // The row at position 2 is expected to be the tag row, which is a RecyclerView of its own.
        val tags = list.boundRow(2).itemView as RecyclerView
        // A RecyclerView that is not attached to a window is never laid out, so it is measured and
        // laid out by hand. The width is an exact 320 px and the height spec is 0, which is
        // UNSPECIFIED; without this step it would have no children to read.
        tags.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), 0)
        tags.layout(0, 0, 320, tags.measuredHeight)

        assertEquals(4, (tags.layoutManager as GridLayoutManager).spanCount)
        // childCount only counts laid-out children. Five titles over four spans take two rows, and
        // the unspecified height lets both rows be laid out.
        val titles = (0 until tags.childCount).map { tags.getChildAt(it).findViewById<TextView>(R.id.txt_title) }
        assertEquals(listOf("舞蹈", "唱歌", "聊天", "游戏", "户外"), titles.map { it.text.toString() })
        // Only the first three titles' colours are checked. Each ARGB literal is a Long, so it is
        // turned into the Int that currentTextColor returns.
        assertEquals(listOf(0xFFFF4081, 0xFF3F51B5, 0xFF333333).map { it.toInt() }, titles.take(3).map { it.currentTextColor })

        tags.getChildAt(0).findViewById<View>(R.id.tag_Wrap_layout).performClick()
        // reportedEvents lives on the stub's single shared instance, so last() picks out the event
        // that this click has just reported.
        val event = HiidoSDK.instance().reportedEvents.last()
        assertEquals(listOf("10302", "0002", "{key1=yylive_dance}"), listOf(event.eventId, event.label, event.property.toString()))
        // Robolectric does not really start the activity; nextStartedActivity hands back the
        // intent that the tap passed to startActivity.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SubNavActivity::class.java.name, intent.component!!.className)

        // The page is built from that same intent, so the tag's extras reach SubNavActivity the
        // same way they would on a device.
        val page = Robolectric.buildActivity(SubNavActivity::class.java, intent).setup().get()
        val bar = page.findViewById<SimpleTitleBar>(R.id.living_other_page_bar)
        assertEquals("舞蹈", bar.findViewById<TextView>(R.id.simple_title_center_text).text.toString())
        assertTrue(page.supportFragmentManager.findFragmentById(R.id.living_other_page_content) is SubNavContentFragment)
        val content = page.findViewById<RecyclerView>(R.id.rv_home_content_recyclerview)
        waitUntil { content.adapter!!.itemCount == 4 } // 2 lives, margin, no-more footer
        val host = RecordingHost().listen()
        content.boundRow(1).itemView.findViewById<View>(R.id.cl_live_container).performClick()
        assertEquals(listOf("enterLiveRoom(1702, 2702)"), host.calls)
        val pageStat = HiidoSDK.instance().reportedEvents.last()
        assertEquals(listOf("10302", "0004", "{key1=yylive_dance, key2=1702, key3=3702}"),
            listOf(pageStat.eventId, pageStat.label, pageStat.property.toString()))
        // Pressing the title bar's left button is expected to finish the page.
        bar.findViewById<View>(R.id.simple_title_left).performClick()
        assertTrue(page.isFinishing)
    }
}
