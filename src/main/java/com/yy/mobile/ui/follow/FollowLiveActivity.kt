/*
 * Hosts a FollowContentFragment in its container and closes when the back view is tapped.
 */
package com.yy.mobile.ui.follow

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.yy.mobile.data.nav.LiveNavInfo
import com.yy.mobile.data.nav.SubLiveNavItem
import com.yy.mobile.plugin.pluginunionhomepage.R
import kotlinx.android.synthetic.main.hp_activity_follow_live.*

class FollowLiveActivity : AppCompatActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hp_activity_follow_live)
        // Passes fixed nav info (2, "subscribe"), a sub item (2, "idx") and position -1.
        // commitAllowingStateLoss lets the replace go through even if the activity state has
        // already been saved.
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, FollowContentFragment.createFragment(LiveNavInfo(2,"subscribe"), SubLiveNavItem(2,"idx"),-1))
                .commitAllowingStateLoss()
        // mBack comes from the synthetic layout import, and tapping it finishes the activity.
        mBack.setOnClickListener {
            finish()
        }
    }
}
