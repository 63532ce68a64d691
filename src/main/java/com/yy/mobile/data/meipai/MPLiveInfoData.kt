package com.yy.mobile.data.meipai

import com.yy.mobile.data.base.HomepageData

/**
 * One live entry. liveType 1 is a live, 2 a voice room, 3 a PK.
 */
data class MPLiveInfoData(
    var sid: Long = 0,
    var ssid: Long = 0,
    var uid: Long = 0,
    var users: Long = 0,
    var desc: String = "",
    var coverPic: String = "",
    var tag: String = "",
    var tagStyle: Int = 0,
    var liveType: Int = 0
) : HomepageData
