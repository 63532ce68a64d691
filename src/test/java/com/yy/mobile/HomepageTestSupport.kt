/*
 * Shared helpers: a JUnit rule that runs HomepageServer around each test, a wait that pumps the
 * looper, a way to bind any adapter row, and a host callback that records its calls.
 */
package com.yy.mobile

import android.os.Looper
import android.support.v7.widget.RecyclerView
import com.yy.mobile.api.HPBasicActionCallback
import com.yy.mobile.api.HPBasicActionHandler
import homepageserver.HomepageServer
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** Runs the stand-in homepage server as the app's HTTP proxy for one test. */
class HomepageServerRule : ExternalResource() {
    /**
     * Set in before(); reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var server: HomepageServer

    override fun before() {
        server = HomepageServer().start().useAsProxy()
    }

    override fun after() {
        server.stop()
    }

    /** The requests to one path, e.g. "/nav/yylive/idx/". */
    fun requestsTo(path: String) = server.requests.filter { it.substringBefore('?') == path }
}

/** Runs the main looper until the condition holds, while the app's background requests go on. */
fun waitUntil(timeoutMs: Long = 10000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Idling first lets results posted from background threads reach the main thread before
        // the condition is checked; on timeout, check throws IllegalStateException.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "not met within $timeoutMs ms" }
        Thread.sleep(20)
    }
}

/** The row at a position as the list's own adapter creates and binds it. */
fun RecyclerView.boundRow(position: Int): RecyclerView.ViewHolder = adapter!!.let { adapter ->
    adapter.createViewHolder(this, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
}

/** The host's side of HPBasicActionHandler: records each call. */
class RecordingHost : HPBasicActionCallback {
    /**
     * Holds the calls in the order they arrive, as strings such as enterLiveRoom(1, 2).
     */
    val calls = mutableListOf<String>()

    override fun enterLiveRoom(sid: Long, ssid: Long) {
        calls.add("enterLiveRoom($sid, $ssid)")
    }

    override fun enterH5page(url: String) {
        calls.add("enterH5page($url)")
    }

    override fun enterPersonalCenter() {
        calls.add("enterPersonalCenter")
    }

    override fun enterSettingPage() {
        calls.add("enterSettingPage")
    }

    /**
     * Makes this object the handler's listener and returns it, so a test can write
     * RecordingHost().listen().
     */
    fun listen() = apply { HPBasicActionHandler.setListener(this) }
}
