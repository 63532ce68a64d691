/*
 * Opens FollowLiveActivity against the fake server and checks its list. The list has a title row
 * counting the three followed lives, the lives, a margin row and a no-more footer. The title's
 * manage link calls the host's enterPersonalCenter, and the back button finishes the activity.
 */
package com.yy.mobile.ui.follow

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.yy.mobile.HomepageServerRule
import com.yy.mobile.RecordingHost
import com.yy.mobile.boundRow
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FollowLiveActivityTest {
    @get:Rule
    val homepage = HomepageServerRule()

    @Test
    fun listsTheFollowedLivesUnderACountingTitleRow() {
        val host = RecordingHost().listen()
        val activity = Robolectric.buildActivity(FollowLiveActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_home_content_recyclerview)
        // The follow list arrives asynchronously, so rows are read only once the adapter has some.
        waitUntil { list.adapter!!.itemCount > 0 }

        assertEquals(6, list.adapter!!.itemCount) // title, 3 lives, margin, no-more footer
        val title = list.boundRow(0).itemView
        // The count in parentheses matches the three live rows.
        assertEquals("正在直播(3)", title.findViewById<TextView>(R.id.txt_living_title).text.toString())
        title.findViewById<View>(R.id.txt_manager_follow).performClick()
        assertEquals(listOf("enterPersonalCenter"), host.calls)

        activity.findViewById<View>(R.id.mBack).performClick()
        assertTrue(activity.isFinishing)
    }
}
