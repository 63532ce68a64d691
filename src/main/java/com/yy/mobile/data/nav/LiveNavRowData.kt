package com.yy.mobile.data.nav

/**
 * The /navs reply: the top navigation tabs.
 */
data class LiveNavRowData(
    var code: Int = 0,
    var message: String = "",
    var data: List<LiveNavInfo> = listOf()
)
