/*
 * Fills list lines of type CODE_109 with the hp_item_line_no_more layout; binding changes nothing,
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

@MultiLineType(type = [LivingCoreConstant.CODE_109], xml = R.layout.hp_item_line_no_more, contentClass = LineDataMultiType::class)
class NoMoreViewHolder(view: View, callback: IMultiLinePresenter) : BaseViewHolder<LineDataMultiType, IMultiLinePresenter>(view, callback) {
    /**
     * The data is ignored; nothing in the view depends on it.
     */
    fun bindNoMore(data: LineDataMultiType) {

    }

    override fun onBindViewHolder(data: LineDataMultiType) {
        bindNoMore(data)
    }
}
