/*
 * Launches HomePageDemoActivity against the fake server. The first test checks that HomeFragment
 * sits in fragment_container with its progress hidden and one HomeContentFragment page per nav
 * entry, here only yylive. The second checks that the followed-anchors tips show their text and
 * portraits, and that a repeat request does not ask with loadType=1 again. The third checks that
 * the follow button starts FollowLiveActivity.
 */
package com.yy.mobile.ui.homepage

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.yy.mobile.HomepageServerRule
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.ui.follow.FollowLiveActivity
import com.yy.mobile.waitUntil
import com.yy.mobile.ui.widget.pager.SelectedViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomePageDemoActivityTest {
    @get:Rule
    val homepage = HomepageServerRule()

    @Test
    fun startsWithHomeFragmentAndOnePagePerNavEntry() {
        val activity = Robolectric.buildActivity(HomePageDemoActivity::class.java).setup().get()

        val home = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as HomeFragment
        // This is asserted right after setup, with no waiting.
        assertEquals(View.GONE, home.view!!.findViewById<View>(R.id.home_loading_progress).visibility)
        val adapter = home.view!!.findViewById<SelectedViewPager>(R.id.pager).adapter as HomePagerAdapter
        assertEquals(listOf("yylive"), adapter.navInfos.map { it.biz })
        // The pager has made exactly one child page fragment, matching the single nav entry.
        assertTrue(home.childFragmentManager.fragments.single() is HomeContentFragment)
    }

    @Test
    fun showsTheFollowedAnchorsNowLiveInTheTipsOnce() {
        val activity = Robolectric.buildActivity(HomePageDemoActivity::class.java).setup().get()
        // The tips appear only after the subscribe reply, and ?. covers the time before the tips
        // view exists.
        waitUntil { activity.findViewById<TextView>(R.id.tips_txt)?.isShown == true }

        assertEquals("你关注的2位主播正在直播", activity.findViewById<TextView>(R.id.tips_txt).text.toString())
        val portraits = listOf(R.id.tips_portrait1, R.id.tips_portrait2, R.id.tips_portrait3)
        // Two anchors use two portraits, and the third stays GONE.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), portraits.map { activity.findViewById<View>(it).visibility })
        val home = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as HomeFragment
        home.presenter.requestSubscribeInfo()
        shadowOf(Looper.getMainLooper()).idle()
        // After a second requestSubscribeInfo, still only one subscribe request carries
        // loadType=1.
        assertEquals(1, homepage.requestsTo("/nav/subscribe/idx/").count { "loadType=1" in it })
    }

    @Test
    fun theFollowButtonOpensTheFollowPage() {
        val activity = Robolectric.buildActivity(HomePageDemoActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.mFollowJump).performClick()
        // Robolectric records the started intent instead of launching the activity, so its
        // component shows which page was asked for.
        assertEquals(FollowLiveActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
