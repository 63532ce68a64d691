/*
 * Parses a banner line of three items with HomepageDataJsonAdapter and binds it through
 * HomeContentAdapter. It checks that the gallery advances by itself, with the radio dots
 * following. It also checks how a tap dispatches by actionType: 100 enters the live room whose sid
 * and ssid are in the action, 200 opens the action as an H5 page, and any other value shows a
 * toast. runFrames drives the looper frame by frame, so the flip animates as it would on a screen.
 */
package com.yy.mobile.ui.viewholder

import android.os.Looper
import android.os.SystemClock
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RadioGroup
import com.google.gson.JsonParser
import com.yy.mobile.RecordingHost
import com.yy.mobile.boundRow
import com.yy.mobile.data.main.HomepageData
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.http.HomepageDataJsonAdapter
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.presenter.MultiLinePresenter
import com.yy.mobile.ui.widget.banner.HPTopBannerGallery
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BannerViewHolderTest {

    /** Runs the main looper one task a 16 ms frame, as a screen's frames would: a flip animates. */
    private fun runFrames(ms: Long) {
        // Robolectric's SystemClock.sleep moves the simulated clock ahead, so the loop advances
        // time in 16 ms steps without real waiting.
        val looper = shadowOf(Looper.getMainLooper())
        val end = SystemClock.uptimeMillis() + ms
        while (SystemClock.uptimeMillis() < end) {
            SystemClock.sleep(16)
            // At most one due task runs per step. idleFor would run a whole animation chain in one
            // go instead.
            if (looper.nextScheduledTaskTime.toMillis() <= SystemClock.uptimeMillis()) looper.runOneTask()
        }
    }

    @Test
    fun bannerFlipsWithItsDotAndATapEntersTheLiveOrTheH5Page() {
        val host = RecordingHost().listen()
        val line = HomepageDataJsonAdapter().parseHomepageData(JsonParser.parseString("""{"type":1006,"id":7,"data":[
            {"action":"1001,2001","actionType":100,"image":"","title":"live"},
            {"action":"http://h5.example/a","actionType":200,"image":"","title":"h5"},
            {"action":"","actionType":0,"image":"","title":"plain"}]}"""), null, null)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.adapter = HomeContentAdapter(MultiLinePresenter(), "", LineDataMultiType.convert(mutableListOf(line)))
        val holder = list.boundRow(0)
        // Attaching the item view to the window lets it be laid out and start its timers.
        activity.setContentView(holder.itemView)
        // Robolectric's window tells its views of no visibility change; the system does.
        holder.itemView.dispatchWindowVisibilityChanged(View.VISIBLE)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val gallery = holder.itemView.findViewById<HPTopBannerGallery>(R.id.banner_gallery)
        val dots = holder.itemView.findViewById<RadioGroup>(R.id.living_banner_radiogroup)
        // The start position is read rather than assumed to be 0.
        val first = gallery.selectedItemPosition
        assertEquals(3, dots.childCount)
        // The dot follows position modulo 3. For example, if first were 6, dot 0 is checked, and
        // after one flip position 7 checks dot 1.
        assertEquals(dots.getChildAt(first % 3).id, dots.checkedRadioButtonId)
        // 3.5 seconds of frames is expected to bring exactly one flip.
        runFrames(3500)
        assertEquals(first + 1, gallery.selectedItemPosition)
        assertEquals(dots.getChildAt((first + 1) % 3).id, dots.checkedRadioButtonId)

        for (position in 0..2) {
            // The position argument picks the banner item, so 0, 1 and 2 tap the live, H5 and
            // plain items in turn.
            gallery.performItemClick(gallery.selectedView, position, 0)
        }
        // The plain item makes no host call, so only two calls are recorded.
        assertEquals(listOf("enterLiveRoom(1001, 2001)", "enterH5page(http://h5.example/a)"), host.calls)
        assertEquals("Banner Click", ShadowToast.getTextOfLatestToast())
    }
}
