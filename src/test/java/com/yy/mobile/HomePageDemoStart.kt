/*
 * Drives the whole homepage under Robolectric. HomepageServer answers requests as a proxy, and a
 * printing HPBasicActionCallback plays the host. start() renders the first screen, scrolls until
 * paging stops, then binds and prints each row; texts() walks a view tree for what a user would
 * read.
 */
package com.yy.mobile

import android.graphics.Bitmap
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.yy.mobile.api.HPBasicActionCallback
import com.yy.mobile.api.HPBasicActionHandler
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.ui.homepage.HomePageDemoActivity
import homepageserver.HomepageServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start (not a test; the default test run skips it): runs the stand-in homepage server and
 * HomePageDemoActivity under Robolectric, plays the host, pages the home list to its end, prints
 * what the list shows and writes target/home-screen.png.
 *   mvn -B test -Dtest=HomePageDemoStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomePageDemoStart {

    /**
     * Walks depth-first in child order; an invisible or gone view hides its whole subtree, and
     * empty texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> if (view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() {
        val server = HomepageServer().start().useAsProxy()
        HPBasicActionHandler.setListener(object : HPBasicActionCallback {
            override fun enterLiveRoom(sid: Long, ssid: Long) = println("host: enterLiveRoom($sid, $ssid)")
            override fun enterH5page(url: String) = println("host: enterH5page($url)")
            override fun enterPersonalCenter() = println("host: enterPersonalCenter")
            override fun enterSettingPage() = println("host: enterSettingPage")
        })
        // setup() takes the activity through create, start and resume, so its views exist.
        val activity = Robolectric.buildActivity(HomePageDemoActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_home_content_recyclerview)
        // Waits until the first reply fills the list, then idles 200 ms more for posted layout
        // work.
        waitUntil { list.adapter!!.itemCount > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        val screen = activity.window.decorView
        // Needs a laid-out decor view, because a zero width or height makes createBitmap throw.
        val png = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(android.graphics.Canvas(png))
        File("target/home-screen.png").outputStream().use { png.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${texts(screen)}")

        var count = 0
        // Scrolls far past the end so SmartRefreshLayout's load-more fires, sleeps so the
        // background request can finish, then idles the looper. The loop ends when a scroll adds
        // no rows.
        while (count != list.adapter!!.itemCount) {
            count = list.adapter!!.itemCount
            list.scrollBy(0, 100000)
            Thread.sleep(300)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        val adapter = list.adapter!!
        println("home list after paging, ${adapter.itemCount} rows:")
        for (position in 0 until adapter.itemCount) {
            // Each row is created and bound afresh outside the list, so rows off screen can be
            // read too; measure uses the list's exact width and an unspecified height (spec 0).
            val holder = list.boundRow(position)
            holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), 0)
            holder.itemView.layout(0, 0, holder.itemView.measuredWidth, holder.itemView.measuredHeight)
            println("  $position ${holder.javaClass.simpleName} ${texts(holder.itemView)}")
            // Clicks the cl_live_container of row 3, so any host call it makes gets printed.
            if (position == 3) holder.itemView.findViewById<View>(R.id.cl_live_container).performClick()
        }
        // Cuts off query strings and keeps paths starting with /nav, which covers both /navs and
        // the per-page /nav/ requests.
        println("requests: ${server.requests.map { it.substringBefore('?') }.filter { it.startsWith("/nav") }}")
        println("wrote target/home-screen.png")
        server.stop()
    }
}
