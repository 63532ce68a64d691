/*
 * Checks the common request parameters built by RequestParamsUtil.buildRequestParams under
 * Robolectric. It covers the defaults, loadType and page being left out or passed, the SIM
 * operator code mapped to ispType, and netType and imei once Wi-Fi and an ANDROID_ID are set. The
 * telephony and connectivity shadows are changed on the context that ContextHolder returns,
 * because the assertions only see what the code reads through that context.
 */
package com.yy.mobile.utils

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.provider.Settings
import android.telephony.TelephonyManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class RequestParamsUtilTest {

    @Test
    fun buildsTheCommonParamsWithOperatorWifiAndHashedDeviceId() {
        // The context the code reads, which may be an earlier test's application.
        val app = ContextHolder.instance.getContext()!!
        val plain = RequestParamsUtil.buildRequestParams(null, null)
        assertEquals(listOf("android", "20", "0", "1", "", null, null),
            listOf("os", "pagesize", "uid", "netType", "imei", "loadType", "page").map { plain[it] })
        // An empty loadType and a page of -1 leave both keys out, just as null does.
        val omitted = RequestParamsUtil.buildRequestParams("", -1)
        assertEquals(listOf(null, null), listOf(omitted["loadType"], omitted["page"]))
        assertEquals(listOf("2", "3"), RequestParamsUtil.buildRequestParams("2", 3).let { listOf(it["loadType"], it["page"]) })

        // The operator is kept in a static field, simOperator. Clearing it by reflection before
        // each code makes the next call read the shadow's new value.
        val cache = RequestParamsUtil::class.java.getDeclaredField("simOperator").apply { isAccessible = true }
        val telephony = shadowOf(app.getSystemService(TelephonyManager::class.java))
        val isp = listOf("46007", "46006", "46005", "46099").map {
            cache.set(null, null)
            telephony.setSimOperator(it)
            RequestParamsUtil.buildRequestParams(null, null)["ispType"]
        }
        // Each of the four operator codes maps to its own ispType, in the order they were set.
        assertEquals(listOf("1", "2", "3", "4"), isp)

        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true))
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "abc")
        val params = RequestParamsUtil.buildRequestParams(null, null)
        assertEquals("2", params["netType"])
        // imei is expected as a hex digest, not as the raw ANDROID_ID "abc" set above.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", params["imei"])
    }
}
