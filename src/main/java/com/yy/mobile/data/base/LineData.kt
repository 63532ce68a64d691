/*
 * Describes a homepage row: its metadata fields plus a mutable list of HomepageData entries.
 */
package com.yy.mobile.data.base

interface LineData<T : HomepageData> {
    var limitNum: Int
    var biz: String
    var code: Int
    var sort: Int
    var name: String
    var id: Int
    var status: Int
    var type: Int
    var isLastPage: Int

    var data: MutableList<T>
}
