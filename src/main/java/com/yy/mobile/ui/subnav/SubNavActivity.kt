/*
 * Opens one sub-navigation page from three intent extras: a LiveNavInfo, a SubLiveNavItem and a
 * tab name, stored under the companion keys. It shows a SubNavContentFragment for them at position
 * -1 and puts the tab name in the SimpleTitleBar. The bar's left button finishes the activity.
 */
package com.yy.mobile.ui.subnav

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.yy.mobile.data.nav.LiveNavInfo
import com.yy.mobile.data.nav.SubLiveNavItem
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.ui.widget.titlebar.SimpleTitleBar

class SubNavActivity : AppCompatActivity() {

    companion object {
        const val LIVE_TAB_NAME_KEY = "live_tab_name"
        const val LIVE_NAV_INFO_KEY = "live_nav_info"
        const val LIVE_SUB_NAV_INFO_KEY = "live_sub_nav_info"
        const val LIVE_MODULE_ID_KEY = "live_module_id"
        const val FRAGMENT_TYPE_KEY = "fragment_type"
        const val DEFAULT_FRAGMENT_TYPE = 1
    }

    private lateinit var navInfo: LiveNavInfo
    private lateinit var subLiveNavItem: SubLiveNavItem

    private var tabName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hp_layout_living_other_page)

        // Each of the three extras is required. A missing extras bundle, a missing key or a value
        // of another type throws here, so onCreate fails.
        navInfo = intent.extras.get(LIVE_NAV_INFO_KEY) as LiveNavInfo
        subLiveNavItem = intent.extras.get(LIVE_SUB_NAV_INFO_KEY) as SubLiveNavItem
        tabName = intent.extras.get(LIVE_TAB_NAME_KEY) as String

        // The fragment is replaced on every onCreate, including recreation, so any restored
        // instance is swapped for a fresh one. commitAllowingStateLoss avoids throwing if state
        // was already saved.
        supportFragmentManager.beginTransaction()
                .replace(
                        R.id.living_other_page_content,
                        SubNavContentFragment.newInstance(navInfo, subLiveNavItem, -1)
                ).commitAllowingStateLoss()

        findViewById<SimpleTitleBar>(R.id.living_other_page_bar).setLeftBtnListener(R.drawable.hp_icon_nav_back, View.OnClickListener {
            finish()
        })
        findViewById<SimpleTitleBar>(R.id.living_other_page_bar).setTitle(tabName)
    }

}
