/*
 * Hosts HomeContentFragment in a plain AppCompatActivity fed by HomepageServerRule. It covers rows
 * by type and span, pull-to-refresh, paged load-more ending in a footer, no-data retry, dropped
 * row types, the recommend dialog, a card tap and the nav icon strip. startPage builds a new
 * activity and fragment on every call, so activity and page always point at the latest ones.
 * Robolectric's main looper runs posted work only when told, so the tests advance it by hand with
 * idleFor or idle.
 */
package com.yy.mobile.ui.homepage

import android.os.Looper
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.google.gson.JsonParser
import com.yy.hiidostatis.api.HiidoSDK
import com.yy.mobile.HomepageServerRule
import com.yy.mobile.RecordingHost
import com.yy.mobile.boundRow
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.data.nav.LiveNavInfo
import com.yy.mobile.data.nav.SubLiveNavItem
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.ui.viewholder.HomeContentAdapter
import com.yy.mobile.ui.widget.RecommendAuthorDialog
import com.yy.mobile.ui.widget.banner.TopBanner
import com.yy.mobile.ui.widget.smartrefreshlayout.SmartRefreshLayout
import com.yy.mobile.utils.ScreenUtil
import com.yy.mobile.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeContentFragmentTest {
    @get:Rule
    val homepage = HomepageServerRule()

    private lateinit var activity: AppCompatActivity
    private lateinit var page: HomeContentFragment

    private fun startPage(biz: String): RecyclerView {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        page = HomeContentFragment.newInstance(LiveNavInfo(0, biz), SubLiveNavItem(0, biz, "idx", 0, 0), 0)
        // commitNow attaches the fragment synchronously, so page.view is not null on the next
        // line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return page.view!!.findViewById(R.id.rv_home_content_recyclerview)
    }

    /**
     * Row types come from the adapter's items rather than from bound views, so rows that are off
     * screen count too.
     */
    private val RecyclerView.types get() = (adapter as HomeContentAdapter).items.map { (it as LineDataMultiType).type }

    /**
     * Returns null for a view that is not VISIBLE, so an expectation can tell a hidden field from
     * a shown one.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else null }

    /**
     * The first idle lets layout settle. The oversized scroll reaches the last row of any list,
     * which starts a load-more. The second idle runs the callbacks that scroll posted.
     */
    private fun scrollToEnd(list: RecyclerView) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        list.scrollBy(0, 100000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    @Test
    fun showsRowsByTypeWithLiveCardsTwoToARow() {
        val list = startPage("yylive")
        waitUntil { list.adapter!!.itemCount > 0 }

        // After the banner (10000) and the 108 row come the nav icons (10001) and four live cards
        // (10002).
        assertEquals(listOf(10000, 108, 10001, 10002, 10002, 10002, 10002), list.types)
        assertTrue(list.boundRow(0).itemView is TopBanner)
        val spans = (list.layoutManager as GridLayoutManager).spanSizeLookup
        // Full-width rows take both spans, while each live card takes one, so the four cards fill
        // two rows of two.
        assertEquals(listOf(2, 2, 2, 1, 1, 1, 1), (0..6).map { spans.getSpanSize(it) })
        // title, audience, 万 unit, tag, state
        val cards = (3..6).map { list.boundRow(it).itemView }.map {
            listOf(it.text(R.id.tv_live_title), it.text(R.id.tv_online_number), it.text(R.id.tv_unit_wan),
                it.text(R.id.tv_live_tag), it.text(R.id.tv_live_status))
        }
        // Each card reads title, audience, 万 unit, tag and state, where null means the view is
        // hidden. An audience below ten thousand shows as it stands, 999, with the unit hidden.
        assertEquals(listOf("直播间1", "12.3", "万", null, "语音"), cards[0])
        assertEquals(listOf("直播间2", "5.6", "万", "PK王", "PK中"), cards[1])
        assertEquals(listOf("直播间3", "999", null, null, "直播"), cards[2])
        assertEquals(listOf("直播间4", "1.0", "万", null, "直播"), cards[3])
    }

    @Test
    fun pullDownAsksThePageAgainAndReplacesTheList() {
        val list = startPage("yylive")
        waitUntil { list.adapter!!.itemCount > 0 }
        scrollToEnd(list)
        // A second page is loaded first, so the refresh has to shrink the list back to 7 rows
        // rather than append to it.
        waitUntil { list.adapter!!.itemCount > 7 }
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        val refresh = page.view!!.findViewById<SmartRefreshLayout>(R.id.srl_home_refresh)
        // A pull shows the header and calls the layout's refresh listener (its gesture and spinner
        // animation are the support library's and need drawn frames).
        refresh.isRefreshing = true
        // Reflection reads the listener that the fragment set on the SwipeRefreshLayout base
        // class, and calling onRefresh runs the same code a finished pull gesture would.
        val pulled = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pulled.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // A second request to the index page, together with exactly 7 rows, shows the reply
        // replaced the list instead of adding to it.
        waitUntil { homepage.requestsTo("/nav/yylive/idx/").size == 2 && list.adapter!!.itemCount == 7 }
        assertTrue(refresh.isRefreshing)

        // Once 2000 ms of looper time has passed, the header has been hidden again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertFalse(refresh.isRefreshing)
    }

    @Test
    fun loadsMorePagesThenHeldBackLinesThenTheFooter() {
        val list = startPage("yylive")
        waitUntil { list.adapter!!.itemCount > 0 }
        // Gathers the count of each insertion, so every page shows up as one number.
        val inserted = mutableListOf<Int>() // rows the list is told of, per page
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                inserted += itemCount
            }
        })

        scrollToEnd(list)
        waitUntil { list.adapter!!.itemCount == 11 }
        scrollToEnd(list)
        waitUntil { list.adapter!!.itemCount == 13 }
        scrollToEnd(list)
        waitUntil { list.types.last() == 109 }

        val asked = homepage.server.requests.filter { it.startsWith("/nav/yylive/idx/10") }
            .map { it.substringBefore('?') + (Regex("page=\\d+").find(it)?.value?.let { page -> " $page" } ?: "") }
        assertEquals(listOf("/nav/yylive/idx/103/ page=2", "/nav/yylive/idx/103/ page=3", "/nav/yylive/idx/104/"), asked)
        assertEquals(List(13) { 10002 } + listOf(108, 109), list.types.drop(3))
        assertEquals(listOf(4, 2, 5), inserted)
        // Card titles run 1 to 13 without gaps, so the pages were appended in the order they were
        // asked.
        assertEquals((1..13).map { "直播间$it" }, (3 until 16).map { list.boundRow(it).itemView.text(R.id.tv_live_title) })
    }

    @Test
    fun emptyReplyShowsNoDataAndTappingItLoadsAgain() {
        val list = startPage("outdoor")
        val noData = page.view!!.findViewById<View>(R.id.no_data_icon)
        waitUntil { noData.visibility == View.VISIBLE }

        // From now on the server has one live line for outdoor/idx, so the retry gets data where
        // the first load got none.
        homepage.server.pages.add("outdoor/idx", JsonParser.parseString(
            """[{"type":10002,"id":501,"data":[{"sid":9,"ssid":9,"desc":"户外1","users":5}]}]"""))
        noData.performClick()
        // The progress shows right on the tap, before any reply.
        assertEquals(View.VISIBLE, page.view!!.findViewById<View>(R.id.loading_progress).visibility)
        waitUntil { list.adapter!!.itemCount == 3 } // the live, margin, no-more footer
        assertEquals(View.GONE, noData.visibility)
        assertEquals(View.GONE, page.view!!.findViewById<View>(R.id.loading_progress).visibility)
    }

    @Test
    fun linesOfTheFilteredTypesAreDropped() {
        // The server's 109 and 105 lines should both be dropped. The 108 and 109 at the end of the
        // expected list are the rows the page adds itself.
        homepage.server.pages.add("outdoor/idx", JsonParser.parseString("""[{"type":109,"id":1},
            {"type":10002,"id":501,"data":[{"sid":9,"ssid":9,"desc":"户外1","users":5}]},{"type":105,"id":2,"data":[]}]"""))
        val list = startPage("outdoor")
        waitUntil { list.adapter!!.itemCount > 0 }
        assertEquals(listOf(10002, 108, 109), list.types) // nothing to page: the footer follows at once
    }

    /**
     * The dialog is looked up by tag in the activity's framework fragmentManager, not in
     * supportFragmentManager.
     */
    private fun dialog() = activity.fragmentManager.findFragmentByTag("RecommendAuthorDialog") as RecommendAuthorDialog?

    @Test
    fun recommendDialogShowsOneLiveAndCountsDownToClose() {
        startPage("yylive")
        waitUntil { dialog() != null }
        val view = dialog()!!.view!!

        assertEquals("为你推荐", view.text(R.id.tv_recommend_title))
        // The dialog shows one of two candidate lives, and the test does not fix which.
        assertTrue(view.text(R.id.tv_live_title) in listOf("直播间31", "直播间32"))
        // The countdown starts at 5 seconds and drops by one per second of looper time.
        assertEquals("去围观 5s", view.text(R.id.tv_go_watching))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("去围观 4s", view.text(R.id.tv_go_watching))
        // RxJava's interval re-aligns its ticks on the wall clock, which Robolectric's clock runs ahead
        // of, so the last ticks come later in that clock than one a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertNull(dialog())
    }

    @Test
    fun recommendDialogClosesOnItsButtonsAndStaysAwayOnceTheListIsTapped() {
        startPage("yylive")
        waitUntil { dialog() != null }
        dialog()!!.view!!.findViewById<View>(R.id.iv_close).performClick()
        // idle runs the dismiss that the close tap posted.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(dialog())

        // A new activity and page, so dialog() now searches a new fragment manager.
        val list = startPage("yylive")
        list.performClick()
        // The real sleep lets wall-clock work on other threads finish, and idleFor then runs
        // whatever it posted. Even so, no dialog may appear after the list was tapped.
        Thread.sleep(1500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(dialog())
    }

    @Test
    fun tappingALiveCardEntersItsRoomAndReportsTheClick() {
        val host = RecordingHost().listen()
        val list = startPage("yylive")
        waitUntil { list.adapter!!.itemCount > 0 }

        // Positions 3 to 6 are the live cards, so row 4 is the second card.
        list.boundRow(4).itemView.findViewById<View>(R.id.cl_live_container).performClick()

        assertEquals(listOf("enterLiveRoom(1002, 2002)"), host.calls)
        val event = HiidoSDK.instance().reportedEvents.last()
        assertEquals("10301/0003", "${event.eventId}/${event.label}")
        // By the mapping in HiidoReportHelperTest, key1 is the card's sid 1002 and key2 its uid
        // 3002. An "idx" page gives key5 as the biz alone.
        assertEquals(mapOf("key1" to "1002", "key2" to "3002", "key3" to "yylive", "key5" to "yylive", "key6" to "0", "key7" to ""),
            event.property.values)
    }

    @Test
    fun navigationIconsFitFiveAcrossAndToastWhenTapped() {
        val list = startPage("yylive")
        waitUntil { list.adapter!!.itemCount > 0 }

        // Row 2 is the 10001 nav row, which is itself a RecyclerView of icons.
        val icons = list.boundRow(2).itemView as RecyclerView
        // It is measured at screen width with UNSPECIFIED height and then laid out, so its
        // children exist to read.
        icons.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtil.getScreenWidth(activity), View.MeasureSpec.EXACTLY), 0)
        icons.layout(0, 0, icons.measuredWidth, icons.measuredHeight)

        assertEquals(5, icons.childCount)
        val titles = (0 until 5).map { icons.getChildAt(it).findViewById<TextView>(R.id.tv_nav_title).text.toString() }
        assertEquals(listOf("颜值", "游戏", "户外", "音乐", "舞蹈"), titles)
        // Each icon gets the screen width divided by 5, using integer division.
        assertEquals(ScreenUtil.getScreenWidth(activity) / 5, icons.getChildAt(0).layoutParams.width)
        icons.getChildAt(1).performClick()
        assertEquals("navigation clicked", ShadowToast.getTextOfLatestToast())
    }
}
