package com.yy.mobile.data.meipai

import com.yy.mobile.data.base.HomepageData

/**
 * One text of the recommend dialog.
 */
data class MPRecommendDesc(
    var desc: String = ""
) : HomepageData
