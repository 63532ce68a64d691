/*
 * Checks how HPBasicActionHandler routes requests. With no listener a request is only logged, and
 * a later setListener replaces an earlier one. A room request with a negative sid or ssid never
 * reaches the host, while 0, 0 does.
 */
package com.yy.mobile.api

import com.yy.mobile.RecordingHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class HPBasicActionHandlerTest {

    @Test
    fun handsEachRequestToTheLastListenerAndOnlyLogsWithoutOne() {
        // Clears the static listener by reflection, since an earlier test in the same process may
        // have set one.
        HPBasicActionHandler::class.java.getDeclaredField("sListener").apply { isAccessible = true }.set(null, null)
        HPBasicActionHandler.handleEnterH5("http://h5.example/none")
        assertTrue(ShadowLog.getLogsForTag(HPBasicActionHandler.TAG).any { it.msg == "handleEnterH5: url = http://h5.example/none" })

        val first = RecordingHost().listen()
        val last = RecordingHost().listen()
        HPBasicActionHandler.handleEnterLiveRoom(1, 2)
        HPBasicActionHandler.handleEnterLiveRoom(-1, 2)
        HPBasicActionHandler.handleEnterLiveRoom(3, -1)
        HPBasicActionHandler.handleEnterLiveRoom(0, 0)
        HPBasicActionHandler.handleEnterH5("http://h5.example/a")
        HPBasicActionHandler.handleEnterFollow()
        HPBasicActionHandler.handleEnterSetting()

        // The first listener gets nothing because the second replaced it; the calls arrive in the
        // order they were made.
        assertEquals(emptyList<String>(), first.calls)
        assertEquals(listOf("enterLiveRoom(1, 2)", "enterLiveRoom(0, 0)", "enterH5page(http://h5.example/a)",
            "enterPersonalCenter", "enterSettingPage"), last.calls)
    }
}
