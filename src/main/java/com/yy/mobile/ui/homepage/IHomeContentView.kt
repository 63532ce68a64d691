package com.yy.mobile.ui.homepage

import com.yy.mobile.data.mainbean.LineDataMultiType

/**
 * 首页内容 view 接口
 */
interface IHomeContentView {
    fun showLoading(needLoading: Boolean)

    fun showNoData(isShow: Boolean)

    fun updateList(isRefresh: Boolean, list: MutableList<LineDataMultiType>)

    /**
     * Closes the load-more footer or the refresh header after refreshDelayed ms.
     */
    fun finishLoad(isLoadMore: Boolean, refreshDelayed: Int)
}
