/*
 * Fills list lines of type CODE_108 with the hp_item_line_margin layout; binding changes nothing,
 * so the item looks the same whatever line data it gets.
 */
package com.yy.mobile.ui.viewholder

import android.view.View

import com.duowan.mobile.plugin.homepage.multiline.MultiLineType
import com.yy.mobile.constant.LivingCoreConstant
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.plugin.homeapi.ui.multiline.BaseViewHolder
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter
import com.yy.mobile.plugin.pluginunionhomepage.R

@MultiLineType(type = [LivingCoreConstant.CODE_108], xml = R.layout.hp_item_line_margin, contentClass = LineDataMultiType::class)
class MarginViewHolder(view: View, callback: IMultiLinePresenter) : BaseViewHolder<LineDataMultiType, IMultiLinePresenter>(view, callback) {
    /**
     * The data is ignored; nothing in the view depends on it.
     */
    fun bindMargin(data: LineDataMultiType) {

    }

    override fun onBindViewHolder(data: LineDataMultiType) {
        bindMargin(data)
    }
}
