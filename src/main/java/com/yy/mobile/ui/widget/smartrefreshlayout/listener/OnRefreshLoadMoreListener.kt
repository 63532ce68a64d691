/*
 * Receives pull-down refreshes and end-of-list loads; SmartRefreshLayout passes itself as the
 * layout.
 */
package com.yy.mobile.ui.widget.smartrefreshlayout.listener

import com.yy.mobile.ui.widget.smartrefreshlayout.api.RefreshLayout

interface OnRefreshLoadMoreListener {
    fun onRefresh(refreshLayout: RefreshLayout?)

    fun onLoadMore(refreshLayout: RefreshLayout?)
}
