/*
 * Drives HomeContentPresenter through a fake IHomeContentViewExtend that writes each view call as
 * one line in shown. load and more clear shown, start a request, then block until the asynchronous
 * reply has reached the view. The tests cover a failed reply, that a new load restarts paging at
 * page 2, and that once the footer is out, load-more finishes without asking the server.
 */
package com.yy.mobile.presenter.homepage

import com.yy.mobile.HomepageServerRule
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.data.meipai.MPRecommendDialogData
import com.yy.mobile.data.nav.LiveNavInfo
import com.yy.mobile.data.nav.SubLiveNavItem
import com.yy.mobile.ui.homepage.IHomeContentViewExtend
import com.yy.mobile.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeContentPresenterTest {
    @get:Rule
    val homepage = HomepageServerRule()

    /** What the presenter tells its view, one line a call. */
    private val shown = mutableListOf<String>()
    /**
     * Every override only appends text, so a test can compare the exact order and arguments of
     * view calls as a list of strings.
     */
    private val view = object : IHomeContentViewExtend {
        override fun showLoading(needLoading: Boolean) {
            shown.add("loading $needLoading")
        }

        override fun showNoData(isShow: Boolean) {
            shown.add("noData $isShow")
        }

        override fun updateList(isRefresh: Boolean, list: MutableList<LineDataMultiType>) {
            shown.add("list ${if (isRefresh) "new" else "more"} ${list.map { it.type }}")
        }

        override fun finishLoad(isLoadMore: Boolean, refreshDelayed: Int) {
            shown.add("finish $isLoadMore")
        }

        override fun showRecommendDialog(recommendDialog: MPRecommendDialogData) {
            shown.add("dialog")
        }
    }
    private val presenter = HomeContentPresenter(view)

    private fun load(biz: String) {
        shown.clear()
        presenter.requestHomePageData("2", LiveNavInfo(0, biz), SubLiveNavItem(0, biz, "idx", 0, 0))
        // Waits only for the first view call, which is enough for a failed reply whose single call
        // is "noData true".
        waitUntil { shown.isNotEmpty() }
    }

    private fun more(): String {
        shown.clear()
        presenter.requestMoreHomePageData()
        // A load-more ends with finishLoad(true), so waiting for "finish true" ensures the list
        // update before it has been recorded too.
        waitUntil { "finish true" in shown }
        return shown.joinToString()
    }

    @Test
    fun aFailedReplyShowsNoData() {
        load("missing")
        assertEquals(listOf("noData true"), shown)
    }

    @Test
    fun aNewLoadStartsPagingAnew() {
        load("yylive")
        more()
        load("yylive")
        // The second load's calls match a first load exactly, with no leftover rows from the
        // earlier page.
        assertEquals(listOf("loading false", "noData false", "list new [10000, 108, 10001, 10002, 10002, 10002, 10002]"), shown)
        more()
        assertEquals(2, homepage.server.requests.count { "/103/" in it && "page=2" in it })
    }

    @Test
    fun onceTheFooterIsShownLoadMoreAsksNothing() {
        load("yylive")
        more()
        more()
        // The third load-more appends the last cards followed by 108 and 109, the footer rows.
        assertEquals("list more [10002, 10002, 10002, 108, 109], finish true", more())
        val asked = homepage.server.requests.size
        assertEquals("finish true", more())
        // No new request once the footer is shown, yet finishLoad(true) still reaches the view.
        assertEquals(asked, homepage.server.requests.size)
    }
}
