package com.yy.mobile.ui.homepage

import android.view.View
import com.yy.mobile.HomepageServerRule
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.ui.widget.pager.SelectedViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomePageDemoActivityTest {
    @get:Rule
    val homepage = HomepageServerRule()

    @Test
    fun startsWithHomeFragmentAndOnePagePerNavEntry() {
        val activity = Robolectric.buildActivity(HomePageDemoActivity::class.java).setup().get()

        val home = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as HomeFragment
        assertEquals(View.GONE, home.view!!.findViewById<View>(R.id.home_loading_progress).visibility)
        val adapter = home.view!!.findViewById<SelectedViewPager>(R.id.pager).adapter as HomePagerAdapter
        assertEquals(listOf("yylive"), adapter.navInfos.map { it.biz })
        assertTrue(home.childFragmentManager.fragments.single() is HomeContentFragment)
    }
}
