/*
 * Describes one homepage row holding typed items plus paging and display fields, and decides from
 * two paging flags whether another page should be fetched.
 */
package com.yy.mobile.data.meipai

import com.yy.mobile.data.base.HomepageData
import com.yy.mobile.data.base.LineData

data class MPLineData<T : HomepageData>(
    override var code: Int = 0,
    override var data: MutableList<T> = mutableListOf(),

    override var biz: String = "",

    override var id: Int = 0,

    override var isLastPage: Int = -1,

    override var limitNum: Int = 0,

    override var name: String = "",

    override var sort: Int = 0,

    override var status: Int = 0,

    override var type: Int = 0,

    var actionType: Int = 0,
    var head: Int = 0,
    var pageable: Int = -1,
    var subbiz: String = "",
    var url: String = "",
    var page: Int = 1
) : LineData<T> {

    /**
     * True only when pageable is 1 and isLastPage is 0; with both left at their default of -1, a
     * fresh row returns false.
     */
    fun needLoadMore(): Boolean {
        // 需要分页
        return pageable == 1 && isLastPage == 0
    }
}
