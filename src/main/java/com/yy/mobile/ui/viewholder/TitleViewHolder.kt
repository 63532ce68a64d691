/*
 * Binds the "live now" header row of the follow list (type CODE_101). Its views are looked up once
 * in init. Each bind fills them from a FollowTitle payload. For example, liveCount 3 gives
 * "正在直播(3)". The manage-follow link shows only for a positive count and opens the follow page
 * through HPBasicActionHandler.
 */
package com.yy.mobile.ui.viewholder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.duowan.mobile.plugin.homepage.multiline.MultiLineType
import com.yy.mobile.api.HPBasicActionHandler
import com.yy.mobile.constant.LivingCoreConstant
import com.yy.mobile.data.follow.FollowTitle
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.plugin.homeapi.ui.multiline.BaseViewHolder
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter
import com.yy.mobile.plugin.pluginunionhomepage.R

@MultiLineType(type = [LivingCoreConstant.CODE_101], xml = R.layout.layout_follow_top_title, contentClass = LineDataMultiType::class)
class TitleViewHolder(view: View, callback: IMultiLinePresenter) : BaseViewHolder<LineDataMultiType, IMultiLinePresenter>(view, callback) {

    val rootView = view
    private val liveTitleDecoration: ImageView
    private val liveTitleText: TextView
    private val liveMoreImage: ImageView
    private val separatorView: View
    private val titleContainer: View
    private val manageFollowText: TextView


    init {
        liveTitleDecoration = rootView.findViewById(R.id.live_title_decoration)
        liveTitleText = rootView.findViewById(R.id.txt_living_title)
        liveMoreImage = rootView.findViewById(R.id.img_living_more)
        separatorView = rootView.findViewById(R.id.living_module_seperator)
        titleContainer = rootView.findViewById(R.id.rl_living_title_container)
        manageFollowText = itemView.findViewById(R.id.txt_manager_follow)
    }

    fun bindLiveTitle(data: LineDataMultiType) {
        // The payload must be a FollowTitle, or this cast throws.
        val title = data.data as FollowTitle
        liveTitleText.text = "正在直播(${title.liveCount})"
        liveTitleText.setTextColor(Color.parseColor("#000000"))
        // Disabling the container and hiding the more-arrow on every bind makes the header
        // non-clickable even when a reused holder had them set differently.
        titleContainer.isEnabled = false
        titleContainer.setBackgroundResource(R.color.hp_color_white)
        liveMoreImage.visibility = View.GONE
        // A count of 0 or less hides the link, e.g. liveCount 0 gives "正在直播(0)" with no link.
        if (title.liveCount > 0) {
            manageFollowText.visibility = View.VISIBLE
        } else {
            manageFollowText.visibility = View.GONE
        }

        // The listener is replaced on each bind and is attached even while the link is hidden.
        manageFollowText.setOnClickListener { HPBasicActionHandler.handleEnterFollow() }
    }

    override fun onBindViewHolder(data: LineDataMultiType) {
        bindLiveTitle(data)
    }


}
