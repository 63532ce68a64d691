/*
 * Stand-in for the Hiido statistics SDK (a statistics service, not served by any registry): it
 * keeps and logs each reported event, and reads the device ids from Android.
 */
package com.yy.hiidostatis.api

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.util.Log
import com.yy.hiidostatis.defs.obj.Property
import java.net.NetworkInterface
import java.util.UUID

class HiidoSDK private constructor() {
    class Event(val uid: Long, val eventId: String, val label: String, val property: Property)

    val reportedEvents = mutableListOf<Event>()

    fun reportTimesEvent(uid: Long, eventId: String, label: String, property: Property) {
        reportedEvents.add(Event(uid, eventId, label, property))
        Log.i(TAG, "reportTimesEvent: uid = $uid, eventId = $eventId, label = $label, property = $property")
    }

    /** The wlan0 hardware address as "aa:bb:…", "" where there is none. */
    fun getMac(context: Context?): String {
        val address = NetworkInterface.getByName("wlan0")?.hardwareAddress ?: return ""
        return address.joinToString(":") { "%02x".format(it) }
    }

    /** A device id made once and kept in the app's preferences. */
    fun getHdid(context: Context?): String {
        val prefs = context?.getSharedPreferences(TAG, Context.MODE_PRIVATE) ?: return ""
        return prefs.getString("hdid", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("hdid", it).apply()
        }
    }

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context?): String? =
        context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) }

    companion object {
        private const val TAG = "HiidoSDK"
        private val instance = HiidoSDK()

        fun instance() = instance
    }
}
