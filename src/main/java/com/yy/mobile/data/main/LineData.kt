/*
 * Holds one row's entries and its settings; isLastPage starts at -1 rather than the 0 an int would
 * get, and toString leaves out limitNum, code, sort and status.
 */
package com.yy.mobile.data.main

/**
 * One row of the older homepage format; every entry in data shares the element type T.
 */
class LineData<T : HomepageData> {
    var type: Int = 0
    var data: List<T> = listOf()
    var limitNum: Int = 0
    var biz: String = ""
    var code: Int = 0
    var sort: Int = 0
    var name: String = ""
    var id: Int = 0
    var status: Int = 0
    var isLastPage: Int = -1

    override fun toString(): String {
        return "LineData(type=$type, data=$data, biz='$biz', name='$name', id=$id, isLastPage=$isLastPage)"
    }
}
