package com.yy.mobile.data.meipai

import com.yy.mobile.data.base.HomepageData

/**
 * One navigation icon.
 */
data class MPNavigationData(
    var title: String = "",
    var image: String = ""
) : HomepageData
