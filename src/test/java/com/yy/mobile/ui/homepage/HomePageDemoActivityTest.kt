package com.yy.mobile.ui.homepage

import android.os.Looper
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.ui.widget.pager.SelectedViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomePageDemoActivityTest {

    @Test
    fun startsWithHomeFragmentAndItsNavPager() {
        val activity = Robolectric.buildActivity(HomePageDemoActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue(fragment is HomeFragment)
        val pager = fragment!!.view!!.findViewById<SelectedViewPager>(R.id.pager)
        assertEquals(1, pager.adapter!!.count)
        assertEquals("yylive", (pager.adapter as HomePagerAdapter).navInfos[0].biz)
    }
}
