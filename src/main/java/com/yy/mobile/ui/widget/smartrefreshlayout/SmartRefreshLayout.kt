/*
 * Turns SwipeRefreshLayout's pull-down into onRefresh and adds onLoadMore when a scroll reaches
 * the end. loadingMore is set by the scroll listener and cleared by finishLoadMore, which keeps to
 * one load at a time.
 */
package com.yy.mobile.ui.widget.smartrefreshlayout

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import com.yy.mobile.ui.widget.smartrefreshlayout.api.RefreshLayout
import com.yy.mobile.ui.widget.smartrefreshlayout.listener.OnRefreshLoadMoreListener

/**
 * Pull down on its RecyclerView child to refresh; scrolling down to the list's end loads more,
 * once until finishLoadMore.
 */
class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs), RefreshLayout {
    private var loadingMore = false

    fun setOnRefreshLoadMoreListener(listener: OnRefreshLoadMoreListener) {
        setOnRefreshListener { listener.onRefresh(this) }
        // Only children present at this call get a scroll listener, so call it after the
        // RecyclerView has been added.
        for (i in 0 until childCount) {
            (getChildAt(i) as? RecyclerView)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // dy > 0 limits this to downward scrolls, and canScrollVertically(1) returns
                    // false once the list is at its end.
                    if (dy > 0 && !loadingMore && !recyclerView.canScrollVertically(1)) {
                        // Set before the callback, so scroll events that the callback causes don't
                        // start a second load.
                        loadingMore = true
                        listener.onLoadMore(this@SmartRefreshLayout)
                    }
                }
            })
        }
    }

    override fun finishRefresh(delayed: Int) {
        // Posted even for a delay of 0, so the spinner hides on a later pass of the main loop.
        postDelayed({ isRefreshing = false }, delayed.toLong())
    }

    override fun finishLoadMore(delayed: Int) {
        postDelayed({ loadingMore = false }, delayed.toLong())
    }
}
