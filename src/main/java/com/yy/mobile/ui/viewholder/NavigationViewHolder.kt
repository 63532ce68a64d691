/*
 * Shows the CODE_10001 line as a horizontal strip of navigation cells. Every bind installs a new
 * horizontal LinearLayoutManager and a new NavigationViewAdapter over the line's list, so nothing
 * carries over from a previous line.
 */
package com.yy.mobile.ui.viewholder

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.duowan.mobile.plugin.homepage.multiline.MultiLineType
import com.yy.mobile.constant.LivingCoreConstant
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.data.meipai.MPNavigationData
import com.yy.mobile.logs.MLog
import com.yy.mobile.plugin.homeapi.ui.multiline.BaseViewHolder
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.statistic.HiidoReportHelper

@MultiLineType(type = [LivingCoreConstant.CODE_10001], xml = R.layout.hp_item_navigation_content, contentClass = LineDataMultiType::class)
class NavigationViewHolder(view: View, callback: IMultiLinePresenter) : BaseViewHolder<LineDataMultiType, IMultiLinePresenter>(view, callback) {
    /**
     * Kept as a plain View and cast to RecyclerView where used; the layout's root must be a
     * RecyclerView or those casts throw.
     */
    val recyclerView = view
    private var firstVisiblePosition = -1
    private var lastVisiblePosition = -1
    fun bindNavigationData(data: LineDataMultiType) {
        var recyclerView = recyclerView as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        // The line's payload must be a list of MPNavigationData; the generic cast is unchecked, so
        // a wrong element type only fails when a cell reads it.
        recyclerView.adapter = NavigationViewAdapter(recyclerView.context, data.data as MutableList<MPNavigationData>)
        recyclerView.adapter?.notifyDataSetChanged()

    }

    override fun onBindViewHolder(data: LineDataMultiType) {
        bindNavigationData(data)
    }

    override fun onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow()
        MLog.info("exposure", "Navigation onViewDetachedFromWindow")

        var recyclerView = recyclerView as RecyclerView
        // Both finders return RecyclerView.NO_POSITION, which is -1 like the initial values, when
        // no cell is visible.
        firstVisiblePosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        lastVisiblePosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
    }

    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        MLog.info("exposure", "Navigation onViewAttachedToWindow")
        HiidoReportHelper.flushIfEnabled()
    }
}
