/*
 * Checks that the host gets one cached home fragment and that refreshYYHomepage reloads its tabs.
 * It expects three tabs from the server, four when the server lists none, and no change when the
 * server is down.
 */
package com.yy.mobile.impl

import android.support.v7.app.AppCompatActivity
import com.yy.mobile.HomepageServerRule
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.ui.widget.pager.SelectedViewPager
import com.yy.mobile.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Host2HPFragmentImplTest {
    @get:Rule
    val homepage = HomepageServerRule()

    @Test
    fun givesOneHomeFragmentAndReloadsItsTabsFromTheServerOrTheBundledList() {
        val host = Host2HPFragmentImpl()
        val fragment = host.getYYHomeFragment()
        assertSame(fragment, host.getYYHomeFragment())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its view and pager exist on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val pager = fragment.view!!.findViewById<SelectedViewPager>(R.id.pager)
        fun tabs() = (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() }

        host.refreshYYHomepage()
        waitUntil { pager.adapter!!.count == 3 }
        assertEquals(listOf("直播", "歌舞", "户外"), tabs())
        assertEquals(1, pager.currentItem)

        // Empties the server's tab list in place, one entry at a time.
        while (homepage.server.navs.size() > 0) homepage.server.navs.remove(0)
        host.refreshYYHomepage()
        waitUntil { pager.adapter!!.count == 4 }
        assertEquals(listOf("推荐", "歌舞", "户外", "脱口秀"), tabs())
        assertEquals(0, pager.currentItem)

        homepage.server.stop()
        host.refreshYYHomepage()
        // The count stays at the two /navs requests made before the stop, and the four tabs
        // remain, so a failed refresh leaves the pager as it was.
        waitUntil { homepage.server.requests.count { it.startsWith("/navs") } == 2 && pager.adapter!!.count == 4 }
    }
}
