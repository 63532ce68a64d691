/*
 * Shows one live-room tile in the home list: a cover image sized from the screen width, plus the
 * title, audience count, tag and a state label chosen by live type. onBindViewHolder hands the
 * line to bindLiveData, which reads everything from the MPLiveInfoData payload. It resets each
 * view on every bind, because recycled holders keep what the previous item set. Binding also
 * installs a click listener that opens the room and then reports a statistic chosen by the
 * presenter's type.
 */
package com.yy.mobile.ui.viewholder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.duowan.mobile.plugin.homepage.multiline.MultiLineType
import com.yy.mobile.api.HPBasicActionHandler
import com.yy.mobile.constant.LivingCoreConstant
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.data.meipai.MPLiveInfoData
import com.yy.mobile.logs.MLog
import com.yy.mobile.plugin.homeapi.ui.multiline.BaseViewHolder
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.presenter.MultiLinePresenter
import com.yy.mobile.statistic.HiidoReportHelper
import com.yy.mobile.statistic.VHolderHiidoInfo
import com.yy.mobile.ui.homepage.HomeContentFragment
import com.yy.mobile.ui.subnav.SubNavContentFragment
import com.yy.mobile.utils.DensityUtil
import com.yy.mobile.utils.ScreenUtil

/**
 * The annotation ties line types 1, 2, 4, 8 and LivingCoreConstant.CODE_10002 to this holder, the
 * hp_item_live_module layout and LineDataMultiType as content.
 */
@MultiLineType(type = [1, 2, 4, 8, LivingCoreConstant.CODE_10002], xml = R.layout.hp_item_live_module, contentClass = LineDataMultiType::class)
class LiveModuleViewHolder(val containerView: View, val callback: IMultiLinePresenter) : BaseViewHolder<LineDataMultiType, IMultiLinePresenter>(containerView, callback) {
    private val liveContainer: View = containerView.findViewById(R.id.cl_live_container)
    private val thumb: ImageView = containerView.findViewById(R.id.pi_live_thumb)
    private val liveState: TextView = containerView.findViewById(R.id.tv_live_status)

    private val liveTitle: TextView = containerView.findViewById(R.id.tv_live_title)
    private val liveTagText: TextView = containerView.findViewById(R.id.tv_live_tag)
    private val audienceNumber: TextView = containerView.findViewById(R.id.tv_online_number)
    private val audienceText: TextView = containerView.findViewById(R.id.tv_unit_wan)
    fun bindLiveData(data: LineDataMultiType) {
        MLog.info("LiveModuleViewHolder", "onBindViewHolder: lineDataMultiType = " + data.toString())
        // The line's payload must be an MPLiveInfoData; any other payload makes this cast throw.
        val liveData = data.data as MPLiveInfoData

        // 设置宽高比为3:2
        val width = (ScreenUtil.getScreenWidth(containerView.context) - DensityUtil.dpToPx(2f)) * 2 / 3
        // The computed value is passed as the height while the width matches the parent, so the
        // thumbnail is two thirds of the screen width less 2dp; for a 1080px screen at density 3
        // that is (1080 - 6) * 2 / 3 = 716px, with integer division dropping any remainder.
        thumb.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, width)
        liveTitle.text = liveData.desc
        audienceNumber.text = LivingCoreConstant.formatCount(liveData.users)
        // 1W以下不显示单位[W]
        audienceText.visibility = if (liveData.users >= LivingCoreConstant.WAN_THRESHOLD) View.VISIBLE else View.GONE
        // 有标签样式且标签文字不为空时才显示标签
        if (liveData.tagStyle != 0 && liveData.tag.isNotEmpty()) {
            liveTagText.text = liveData.tag
            liveTagText.visibility = View.VISIBLE
        } else {
            // Hiding explicitly matters because a recycled holder may still show the tag from an
            // earlier item.
            liveTagText.visibility = View.GONE
        }
        // 封面图
        Glide.with(thumb).load(liveData.coverPic)
                .apply(RequestOptions().placeholder(ColorDrawable(Color.parseColor("#d7d7d7"))))
                .into(thumb)
        // 根据 liveType 的值对应显示 直播、语音、PK样式
        when (liveData.liveType) {
            // 直播
            1 -> {
                liveState.text = liveState.context.getText(R.string.hp_living)
                liveState.background = null
            }
            // 语音
            2 -> {
                liveState.text = liveState.context.getText(R.string.hp_call)
                liveState.background = null
            }
            // PK
            3 -> {
                liveState.text = liveState.context.getText(R.string.hp_in_pk)
                // Only the PK state gets a background shape, so the other branches clear it to
                // drop a shape left by an earlier PK item.
                liveState.background = liveState.context.resources.getDrawable(R.drawable.hp_shape_in_pk)
            }
            else -> {
                // An unknown type shows no state, not the previous item's
                liveState.text = ""
                liveState.background = null
            }
        }
        // The listener is replaced on every bind so the click captures this item's data rather
        // than a recycled one.
        setupClickListener(liveData)
    }

    // 传递数据进来时调用
    override fun onBindViewHolder(data: LineDataMultiType) {
        bindLiveData(data)
    }

    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        MLog.info("exposure", "LiveModule onViewAttachedToWindow pyf: text = ${liveTitle.text}, number = ${audienceNumber.text}")
    }

    override fun onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow()
        MLog.info("exposure", "LiveModule onViewDetachedFromWindow pyf: text = ${liveTitle.text}, number = ${audienceNumber.text}")
        // Detach also calls HiidoReportHelper.flushIfEnabled, which attach does not.
        HiidoReportHelper.flushIfEnabled()
    }

    private fun setupClickListener(liveData: MPLiveInfoData) {
        liveContainer.setOnClickListener {
            Toast.makeText(containerView.context, "豆腐块被点击了", Toast.LENGTH_SHORT).show()
            HPBasicActionHandler.handleEnterLiveRoom(liveData.sid, liveData.ssid)
            // The presenter must be a MultiLinePresenter or this cast throws. The sub-nav fragment
            // tag reports a page stat under the joined nav name, and the home fragment tag sends a
            // holder click with sid, ssid and uid. Any other type sends nothing after entering the
            // room.
            val multiLinePresenter = this.getMultiLinePresenter() as MultiLinePresenter
            when (multiLinePresenter.type) {
                SubNavContentFragment.TAG -> {
                    HiidoReportHelper.reportPageStat(
                            HiidoReportHelper.joinNavName(multiLinePresenter.navInfo?.biz, multiLinePresenter.biz),
                            liveData.sid, liveData.uid)
                }
                HomeContentFragment.TAG -> {
                    HiidoReportHelper.sendHPVHolderClick(VHolderHiidoInfo.Builder(
                            multiLinePresenter.navInfo, multiLinePresenter.biz, multiLinePresenter.type,
                            103093)
                            .setSid(liveData.sid)
                            .setSsid(liveData.ssid)
                            .setUid(liveData.uid)
                            .build())
                }
            }
        }
    }
}
