/*
 * Hosts a HomeFragment in R.id.fragment_container and offers a button that opens
 * FollowLiveActivity. onCreate adds the fragment only on first creation and logs any exception
 * from that transaction under the "PYF" tag instead of rethrowing it.
 */
package com.yy.mobile.ui.homepage

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button

import com.yy.mobile.logs.MLog
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.ui.follow.FollowLiveActivity

class HomePageDemoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hp_activity_main)
        try {
            // After recreation the restored fragment stays in the container.
            if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction().replace(R.id.fragment_container, HomeFragment()).commit()
            }
        } catch (e: Exception) {
            MLog.error("PYF", e.localizedMessage)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, but setOnClickListener replaces the earlier listener, so one
        // click still starts one FollowLiveActivity.
        findViewById<Button>(R.id.mFollowJump).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                startActivity(Intent(this@HomePageDemoActivity, FollowLiveActivity::class.java))
            }
        })

    }
}
