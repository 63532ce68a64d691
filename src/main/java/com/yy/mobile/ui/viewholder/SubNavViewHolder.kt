/*
 * Renders a list row of type CODE_1011 as a four-column grid of sub-navigation tags. The
 * constructor configures the item view itself as the grid and creates one TagRecyclerViewAdapter
 * from the presenter's navInfo. Each bind hands that adapter the row's data list and reattaches
 * it, hiding the whole row when the list is empty.
 */
package com.yy.mobile.ui.viewholder

import android.graphics.Color
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.AbsListView
import com.duowan.mobile.plugin.homepage.multiline.MultiLineType
import com.yy.mobile.constant.LivingCoreConstant
import com.yy.mobile.data.main.SubNavInfoData
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.logs.MLog
import com.yy.mobile.plugin.homeapi.ui.multiline.BaseViewHolder
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.presenter.MultiLinePresenter
import com.yy.mobile.utils.DensityUtil
import com.yy.mobile.utils.FP

@MultiLineType(type = [LivingCoreConstant.CODE_1011], xml = R.layout.hp_home_list_item_sub_nav, contentClass = LineDataMultiType::class)
class SubNavViewHolder(view: View, callback: IMultiLinePresenter) : BaseViewHolder<LineDataMultiType, IMultiLinePresenter>(view, callback) {

    private var adapter: TagRecyclerViewAdapter? = null
    private var recyclerView: RecyclerView? = null

    init {
        // The inflated layout's root must be a RecyclerView, or this cast throws.
        recyclerView = view as RecyclerView
        val layoutParams = AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT)
        recyclerView?.layoutParams = layoutParams
        recyclerView?.setBackgroundColor(Color.WHITE)
        recyclerView?.setHasFixedSize(true)
        recyclerView?.layoutManager = GridLayoutManager(recyclerView?.context, 4)
        // The 10dp vertical padding is only the initial state; a bind with data replaces it.
        recyclerView?.setPadding(0, DensityUtil.dpToPx(10f), 0, DensityUtil.dpToPx(10f))
        adapter = TagRecyclerViewAdapter(recyclerView?.context)
        // The presenter must be a MultiLinePresenter, or this cast throws.
        adapter?.setNavInfo((getMultiLinePresenter() as MultiLinePresenter).navInfo, "")
    }

    fun bindSubNavData(lineData: LineDataMultiType) {
        MLog.info(TAG, "onBindViewHolder: data = " + lineData)
        // A payload that is not a List becomes null here rather than throwing.
        val listData = lineData.data as? List<*>
        // The cast is unchecked, so element types are not verified at this point.
        adapter?.setItems(listData as List<SubNavInfoData>?)
        recyclerView?.adapter = adapter
        if (!FP.isEmptyCollection(listData)) {
            recyclerView?.visibility = View.VISIBLE
            val dp4 = DensityUtil.dpToPx(4f)
            val dp7 = DensityUtil.dpToPx(7f)
            // Swaps the init padding for 4dp sides and 7dp top/bottom; the empty branch leaves
            // padding untouched since the row is gone.
            recyclerView?.setPadding(dp4, dp7, dp4, dp7)
        } else {
            recyclerView?.visibility = View.GONE
        }
    }

    override fun onBindViewHolder(data: LineDataMultiType) {
        bindSubNavData(data)
    }


    companion object {
        private const val TAG = "SubNavViewHolder"
    }
}
