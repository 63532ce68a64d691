/*
 * Binds one LiveInfoData to a follow-living card showing the cover, avatar, name, tag and audience
 * count. The constructor looks up the child views once. Each bind resizes the cover to a 16:9 tile
 * half the screen wide and loads both images through Glide with placeholders. It also installs a
 * click handler that enters the live room and then reports the uid and sid pair.
 */
package com.yy.mobile.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.duowan.mobile.plugin.homepage.multiline.MultiLineType
import com.yy.mobile.api.HPBasicActionHandler
import com.yy.mobile.constant.LivingCoreConstant
import com.yy.mobile.data.main.LiveInfoData
import com.yy.mobile.logs.MLog
import com.yy.mobile.plugin.homeapi.ui.multiline.BaseViewHolder
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.statistic.HiidoReportHelper
import com.yy.mobile.ui.widget.CircleCompatImageView
import com.yy.mobile.utils.DensityUtil
import com.yy.mobile.utils.ScreenUtil
import com.yy.mobile.utils.TextViewUtil

@MultiLineType(type = [LivingCoreConstant.CODE_20251], xml = R.layout.item_follow_living, contentClass = LiveInfoData::class)
class FollowLivingViewHolder(private val view: View, callback: IMultiLinePresenter) : BaseViewHolder<LiveInfoData, IMultiLinePresenter>(view, callback) {
    private var coverImage: ImageView
    private var userLogo: CircleCompatImageView
    private var userName: TextView
    private var verifyIcon: ImageView
    private var tagView: TextView
    private var rootLayout: RelativeLayout
    private var audienceCount: TextView

    init {
        coverImage = view.findViewById(R.id.iv_cover)
        userLogo = view.findViewById(R.id.iv_user_logo)
        userName = view.findViewById(R.id.tv_user_name)
        verifyIcon = view.findViewById(R.id.iv_verify)
        tagView = view.findViewById(R.id.living_common_tag)
        rootLayout = view.findViewById(R.id.follow_live_rl_root)
        audienceCount = view.findViewById(R.id.tv_audience_count)
    }

    fun bindLineData(data: LiveInfoData) {
        MLog.info("FollowLivingViewHolder", "onBindViewHolder: data = ${data}")
        val context = view.context
        val screenWidth = ScreenUtil.instance.getScreenWidth(context)
        // All of this is Int math. Example: with a 1080 px screen and 3dp = 9 px, the width is
        // (1080 − 9) / 2 = 535. The next line then gives 535 / 16 = 33 and 33 × 9 = 297, because
        // dividing first drops the remainder.
        val itemWidth = (screenWidth - DensityUtil.dpToPx(3f)) / 2
        val itemHeight = itemWidth / 16 * 9
        coverImage.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight)
        // The placeholder drawable is shown while the image loads.
        Glide.with(coverImage).load(data.img).apply(RequestOptions.placeholderOf(R.drawable.hp_default_mob_live_drawable)).into(coverImage)
        Glide.with(userLogo).load(data.avatar).apply(RequestOptions.placeholderOf(R.drawable.hp_default_portrait)).into(userLogo)
        userName.text = data.name
        TextViewUtil.instance.setTagView(tagView.context, tagView, data.tagStyle, data.tag)
        audienceCount.text = LivingCoreConstant.formatWanCount(data.users)
        // The listener is replaced on every bind and captures this bind's data, so a recycled card
        // always opens the room it currently shows.
        rootLayout.setOnClickListener {
            HPBasicActionHandler.handleEnterLiveRoom(data.sid, data.ssid)
            HiidoReportHelper.instance.reportUidPair(data.uid, data.sid)
        }
    }

    override fun onBindViewHolder(data: LiveInfoData) {
        bindLineData(data)
    }

    fun getView(): View {
        return view
    }
}
