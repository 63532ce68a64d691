/*
 * Both calls take a delay in milliseconds before the state is reset.
 */
package com.yy.mobile.ui.widget.smartrefreshlayout.api

/**
 * A layout that refreshes its list when pulled down and loads more at the list's end.
 */
interface RefreshLayout {
    fun finishRefresh(delayed: Int)

    fun finishLoadMore(delayed: Int)
}
