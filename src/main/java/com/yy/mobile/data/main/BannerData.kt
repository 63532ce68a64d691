/*
 * Holds one banner's fields as mutable properties, each defaulting to -1 or an empty string. When
 * actionType equals LIVE_TYPE, every read of sid or ssid parses the comma-separated action string
 * into those two fields. getSuffix builds a thumbnail query for a given width and height.
 */
package com.yy.mobile.data.main

import com.yy.mobile.logs.MLog

class BannerData : HomepageData() {
    var action: String = ""
    var actionType: Int = -1
    var createTime: String = ""
    var endTime: String = ""
    var id: Int = -1
    var image: String = ""
    var imageType: Int = -1
    var startTime: String = ""
    var title: String = ""
    var typeId: Int = -1
    var yyMobile: String = ""
    var bannerType: Int = -1
    var sort: Int = -1
    /**
     * sid and ssid stay at -1 unless parseSid reads a number from action. They are read from action
     * when asked for, since Gson sets action after construction.
     */
    var sid: Long = -1
        get() {
            parseSid()
            return field
        }
    var ssid: Long = -1
        get() {
            parseSid()
            return field
        }

    companion object {
        const val LIVE_TYPE = 100
        const val WEB_TYPE = 200
    }

    /**
     * Example: getSuffix(200, 100) returns "?ips_thumbnail/4/0/w/200/h/100".
     */
    fun getSuffix(w: Int, h: Int): String {
        return "?ips_thumbnail/4/0/w/$w/h/$h"
    }

    /**
     * Runs on each sid or ssid read, so a later change to action is picked up, but a non-live or
     * unparsable action leaves earlier values in place.
     */
    private fun parseSid() {
        if (action.isNotEmpty() && actionType == LIVE_TYPE) {
            // Example: "123,456" gives sid 123 and ssid 456; trailing empty pieces are dropped, so
            // "123,456," still has two parts, while "123" alone sets nothing.
            val params = action.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (params.size >= 2) {
                try {
                    // Parts are read as Int, so a value beyond Int range throws and is logged; if
                    // only the second part fails, sid has already been set.
                    this.sid = params[0].toInt().toLong()
                    this.ssid = params[1].toInt().toLong()
                } catch (e: Exception) {
                    MLog.errorWithThrowable("BannerData", "parseSid", e)
                }

            }
        }
    }

    /**
     * sid and ssid are left out, so printing a banner never triggers parsing.
     */
    override fun toString(): String {
        return "BannerData(action='$action', actionType=$actionType, createTime='$createTime', endTime='$endTime', id=$id, image='$image', imageType=$imageType, startTime='$startTime', title='$title', typeId=$typeId, yyMobile='$yyMobile', bannerType=$bannerType, sort=$sort)"
    }


}
