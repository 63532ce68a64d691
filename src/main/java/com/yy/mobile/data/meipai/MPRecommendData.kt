package com.yy.mobile.data.meipai

import com.yy.mobile.data.base.HomepageData

/**
 * Settings of the recommend dialog: shown after noClickTime seconds, counting down from countdown.
 */
data class MPRecommendData(
    var title: String = "",
    var noClickTime: Int = 0,
    var times: Int = 0,
    var countdown: Long = 0
) : HomepageData
