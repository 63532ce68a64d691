/*
 * Supplies one HomeContentFragment page per LiveNavInfo in navInfos, with the entry's name as its
 * title. Callers fill navInfos, and getCount follows its size.
 */
package com.yy.mobile.ui.homepage

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

import com.yy.mobile.data.nav.LiveNavInfo
import com.yy.mobile.data.nav.SubLiveNavItem
import com.yy.mobile.ui.widget.pager.PagerSelectedAdapter

class HomePagerAdapter(fm: FragmentManager) : PagerSelectedAdapter(fm) {
    var navInfos = mutableListOf<LiveNavInfo>()

    override fun getItem(position: Int): Fragment {
        val navInfo = navInfos[position]
        // Each page gets a sub-item built from the nav's serv and name plus the fixed values
        // "idx", 0 and 0.
        val subItem = SubLiveNavItem(navInfo.serv, navInfo.name, "idx", 0, 0)
        return HomeContentFragment.newInstance(navInfo, subItem, position)
    }

    override fun getCount(): Int {
        return navInfos.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return navInfos[position].name
    }

    /**
     * Returns the first index whose selected equals 1, or 0 when none matches or the list is
     * empty; for example, selected values [0, 1, 1] give 1.
     */
    fun getSelectedIndex(): Int {
        navInfos.forEachIndexed { index, liveNavInfo ->
            if (liveNavInfo.selected == 1) {
                return index
            }
        }
        return 0
    }
}
