/*
 * A plain mutable holder whose fields start at zero or empty; toString leaves out avatar, img and
 * tagStyle.
 */
package com.yy.mobile.data.main

/**
 * One live entry of the older homepage format.
 */
class LiveInfoData : HomepageData() {
    var uid: Long = 0
    var sid: Long = 0
    var ssid: Long = 0
    var name: String = ""
    var avatar: String = ""
    var img: String = ""
    var tag: String = ""
    var fromType: String = ""
    var tagStyle: Int = 0
    var type: Int = 0
    var users: Long = 0

    override fun toString(): String {
        return "LiveInfoData(uid=$uid, sid=$sid, ssid=$ssid, name='$name', tag='$tag', fromType='$fromType', type=$type, users=$users)"
    }
}
