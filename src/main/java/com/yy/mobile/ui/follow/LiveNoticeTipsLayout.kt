/*
 * Inflates a ViewStub into the live notice tips bar and fills it from a list of LiveInfoData. The
 * bar shows a count text and up to three avatar images. showNotices makes the bar visible and hide
 * makes it gone, and neither of them inflates again.
 */
package com.yy.mobile.ui.follow

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.yy.mobile.data.main.LiveInfoData
import com.yy.mobile.plugin.pluginunionhomepage.R

/**
 * 直播预告的tips布局.
 */
class LiveNoticeTipsLayout(stubId: Int, rootView: View) {
    var context: Context
    var portraitList: ArrayList<ImageView>
    var tipsText: TextView
    var layout: View

    init {
        // A ViewStub can be inflated only once, so create one instance per stub and root view.
        val viewStub = rootView.findViewById<View>(stubId) as ViewStub
        layout = viewStub.inflate()
        portraitList = ArrayList(3)
        portraitList.add(layout.findViewById(R.id.tips_portrait1))
        portraitList.add(layout.findViewById(R.id.tips_portrait2))
        portraitList.add(layout.findViewById(R.id.tips_portrait3))
        tipsText = layout.findViewById(R.id.tips_txt)
        context = rootView.context
    }

    fun showNotices(infos: List<LiveInfoData>) {
        layout.visibility = View.VISIBLE

        // The text shows the full list size, even when more than three notices exist.
        tipsText.text = tipsText.context.getString(R.string.hp_live_notice_tips, infos.size)

        // The inclusive range runs four times for three portraits, and the size > i checks skip
        // the extra pass. With two infos, portraits 0 and 1 show avatars and portrait 2 is hidden.
        // With an empty list, all three are hidden while the text still shows 0.
        for (i in 0..portraitList.size) {
            if (i >= infos.size && portraitList.size > i) {
                portraitList[i].visibility = View.GONE
            } else if (portraitList.size > i) {
                portraitList[i].visibility = View.VISIBLE
                // The default portrait shows until the avatar finishes loading.
                Glide.with(context).load(infos[i].avatar).apply(RequestOptions().placeholder(R.drawable.hp_default_portrait)).into(portraitList[i])
            }
        }

    }

    fun hide() {
        layout.visibility = View.GONE
    }
}
