package com.yy.mobile.ui.homepage

import com.yy.mobile.data.mainbean.LineDataMultiType

/**
 * 首页内容 view 接口
 */
interface IHomeContentView {
    fun showLoading(needLoading: Boolean)

    fun setRefreshing(refreshing: Boolean)

    fun showContentData(isFirstPage: Boolean, data: MutableList<LineDataMultiType>)

    /**
     * Reports a finished load along with errorCode and whether it was a refresh.
     */
    fun showLoadResult(isRefresh: Boolean, errorCode: Int)
}
