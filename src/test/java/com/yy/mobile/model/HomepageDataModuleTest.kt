/*
 * Runs HomepageDataModule against the fake server of HomepageServerRule, using blockingFirst to
 * wait for the first emission of each Rx stream. The first test checks that older-format pages
 * parse into typed lines: 1006 banner, 1011 tag and 1005 live, plus the load-more page and the
 * subscribe list typed 2019. The second test passes the parsed lines through
 * LineDataMultiType.convert into a HomeContentAdapter. It then checks that the live row draws as a
 * two-column grid of FollowLivingViewHolder cards, and that a tap enters a room and records a
 * HiidoSDK event.
 */
package com.yy.mobile.model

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
import com.yy.mobile.data.main.BannerData
import com.yy.mobile.data.main.LiveInfoData
import com.yy.mobile.data.main.SubNavInfoData
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.data.nav.LiveNavInfo
import com.yy.mobile.data.nav.SubLiveNavItem
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.presenter.MultiLinePresenter
import com.yy.mobile.ui.viewholder.DoubleLiveViewHolder
import com.yy.mobile.ui.viewholder.FollowLivingViewHolder
import com.yy.mobile.ui.viewholder.HomeContentAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomepageDataModuleTest {
    @get:Rule
    val homepage = HomepageServerRule()

    /**
     * JUnit makes a new test instance for each method, so these fixtures are fresh in every test.
     */
    private val module = HomepageDataModule()
    private val classic = LiveNavInfo(0, "classic")
    private val index = SubLiveNavItem(0, "idx")

    @Test
    fun olderFormatPagesParseBannersTagsAndLives() {
        val lines = module.fetchHomepageData("2", classic, index).blockingFirst().data
        assertEquals(listOf(1006, 1011, 1005), lines.map { it.type })
        val banner = lines[0].data[0] as BannerData
        // The first banner's sid and ssid, read straight from the page JSON.
        assertEquals(listOf(8101L, 8201L), listOf(banner.sid, banner.ssid))
        assertEquals("dance", (lines[1].data[0] as SubNavInfoData).action)
        assertEquals(listOf("经典主播1", "经典主播2"), lines[2].data.map { (it as LiveInfoData).name })

        // The load-more reply holds one line with only the third anchor, which follows the two
        // from the first page.
        val more = module.fetchMoreHomepageData(classic, index, 2, 603).blockingFirst().data
        assertEquals(listOf("经典主播3"), more.single().data.map { (it as LiveInfoData).name })

        // Subscribe data is asked under its own nav id 2 rather than the classic nav.
        val subscribed = module.fetchSubscribeData(LiveNavInfo(2, "subscribe"), SubLiveNavItem(2, "idx"), "1").blockingFirst().data
        assertEquals(2019, subscribed.single().type)
        assertEquals(listOf(5001L, 5002L), subscribed.single().data.map { (it as LiveInfoData).uid })
    }

    @Test
    fun aLiveRowShowsItsEntriesInATwoColumnGridOfFollowLivingCards() {
        val host = RecordingHost().listen()
        val rows = LineDataMultiType.convert(module.fetchHomepageData("2", classic, index).blockingFirst().data)
        // convert adds a 108 row after the banner, so three lines become four rows and the live
        // row moves from index 2 to index 3.
        assertEquals(listOf(1006, 108, 1011, 1005), rows.map { it.type })

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = HomeContentAdapter(MultiLinePresenter(), "", rows)
        // Index 3 is the live row, after the inserted 108 row.
        val row = list.boundRow(3)
        assertTrue(row is DoubleLiveViewHolder)
        val grid = row.itemView as RecyclerView
        // Width is exactly 320, and a height spec of 0 is UNSPECIFIED, so the inner grid measures
        // every card. layout then positions them so getChildAt can return them.
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), 0)
        grid.layout(0, 0, 320, grid.measuredHeight)

        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        val card = grid.getChildViewHolder(grid.getChildAt(0))
        assertTrue(card is FollowLivingViewHolder)
        val texts = listOf(R.id.tv_user_name, R.id.living_common_tag, R.id.tv_audience_count)
            .map { card.itemView.findViewById<TextView>(it).text.toString() }
        // The first card's audience is shown in units of 万 with one decimal. The second card's
        // count is below that unit and is shown as it stands, "800".
        assertEquals(listOf("经典主播1", "新人", "12.3万"), texts)
        // The second entry's fromType is not "2019": it shows through the grid's type-1 binder.
        val second = grid.getChildViewHolder(grid.getChildAt(1))
        assertTrue(second is FollowLivingViewHolder)
        assertEquals(listOf("经典主播2", "800"), listOf(R.id.tv_user_name, R.id.tv_audience_count)
            .map { second.itemView.findViewById<TextView>(it).text.toString() })
        card.itemView.findViewById<View>(R.id.follow_live_rl_root).performClick()
        // RecordingHost records host calls as text, so the tap must produce exactly one
        // enterLiveRoom with these ids.
        assertEquals(listOf("enterLiveRoom(8101, 8201)"), host.calls)
        val event = HiidoSDK.instance().reportedEvents.last()
        // Same event id, label and key1/key2 shape that HiidoReportHelper.reportUidPair produces
        // in HiidoReportHelperTest.
        assertEquals(listOf("10501", "0002", "{key1=8001, key2=8101}"), listOf(event.eventId, event.label, event.property.toString()))
    }
}
