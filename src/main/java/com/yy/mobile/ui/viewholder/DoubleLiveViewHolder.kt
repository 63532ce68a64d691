/*
 * Shows a row of live items as a two-column grid nested inside one feed item. The constructor sets
 * up the grid, its spacing and a MultiTypeAdapter whose binders all come from MultiLineFactory. A
 * linker then picks one of those binders for each LiveInfoData. Binding swaps in the row's list
 * and redraws the grid.
 */
package com.yy.mobile.ui.viewholder

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.duowan.mobile.plugin.homepage.multiline.MultiLineType
import com.yy.mobile.constant.LivingCoreConstant
import com.yy.mobile.data.main.LiveInfoData
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.logs.MLog
import com.yy.mobile.plugin.homeapi.ui.multiline.BaseViewHolder
import com.yy.mobile.plugin.homeapi.ui.multiline.DefaultViewHolderMapping
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter
import com.yy.mobile.plugin.homeapi.ui.multiline.MultiLineFactory
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.presenter.MultiLinePresenter
import com.yy.mobile.utils.DensityUtil
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

@MultiLineType(type = [LivingCoreConstant.CODE_1005, LivingCoreConstant.CODE_1007, LivingCoreConstant.CODE_1008, LivingCoreConstant.CODE_2019, LivingCoreConstant.CODE_2026], xml = R.layout.double_live_recycle_view, contentClass = LineDataMultiType::class)
class DoubleLiveViewHolder(private val view: View, callback: IMultiLinePresenter) : BaseViewHolder<LineDataMultiType, IMultiLinePresenter>(view, callback) {
    /**
     * The item view must itself be a RecyclerView. This initializer runs before the init block, so
     * init can configure it.
     */
    private val recyclerView: RecyclerView = view as RecyclerView

    init {
        val layoutManager = GridLayoutManager(view.context, 2)
        recyclerView.layoutManager = layoutManager
        val decoration = SpaceItemDecoration(DensityUtil.dpToPx(10f), 0)
        recyclerView.addItemDecoration(decoration)
        // Each holder builds its own presenter, and the factory is obtained with a mapping around
        // it.
        val presenter = MultiLinePresenter()

        val adapter = MultiTypeAdapter()
        val factory = MultiLineFactory.getInstance(DefaultViewHolderMapping(presenter))
        adapter.register(LiveInfoData::class.java).to(
                *(factory.getBinders() as Array<out ItemViewBinder<LiveInfoData, *>>)
        ).withLinker { position, data ->
            var p = factory.getPosition(data.type)
            // A negative position means the factory has no binder for data.type, so the item falls
            // back to the binder for type 1.
            if (p < 0) {
                p = factory.getPosition(1)
            }
            // This check comes last, so a fromType equal to CODE_2019 as text overrides both
            // choices above. Such items use CODE_20251, the type FollowLivingViewHolder declares.
            if (data.fromType == LivingCoreConstant.CODE_2019.toString()) {
                p = factory.getPosition(LivingCoreConstant.CODE_20251)
            }
            return@withLinker p
        }
        recyclerView.adapter = adapter
    }

    fun bindLineData(data: LineDataMultiType) {
        MLog.info("DoubleLiveViewHolder", "onBindViewHolder: data = ${data}")
        val adapter = recyclerView.adapter as MultiTypeAdapter
        // Replaces the whole item list and redraws every cell. data.data must hold LiveInfoData
        // items.
        adapter.setItems(data.data as List<LiveInfoData>)
        adapter.notifyDataSetChanged()
    }

    override fun onBindViewHolder(data: LineDataMultiType) {
        bindLineData(data)
    }

    fun getView(): View {
        return view
    }
}
