/*
 * Shows a non-cancelable dialog recommending one live stream, filled from an MPRecommendDialogData
 * and closed by a button, a cover tap or a one-second countdown. setDialogData may be called
 * before or after the view exists: it always stores the data, and onCreateView replays it once
 * rootView is inflated. onStart makes the window transparent at 75% of the screen width. The
 * countdown subscription is disposed when the cover or button is tapped and in onDestroy.
 * getCachedView keeps an id-to-view map that onDestroyView clears.
 */
package com.yy.mobile.ui.widget

import android.annotation.SuppressLint
import android.app.DialogFragment
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.yy.mobile.constant.LivingCoreConstant
import com.yy.mobile.data.meipai.MPRecommendDialogData
import com.yy.mobile.logs.MLog
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.utils.DensityUtil
import com.yy.mobile.utils.ScreenUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class RecommendAuthorDialog : DialogFragment() {
    private var rootView: View? = null
    private var countdownDisposable: Disposable? = null
    private var dialogData: MPRecommendDialogData? = null

    private var cachedViews: HashMap<Int, View?>? = null

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The no-title feature has to be requested before the dialog gets its content view, so it
        // is done here before the inflated view is returned.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        rootView = inflater?.inflate(R.layout.hp_dialog_recommend_author, container, false)

        // Data given before the view existed was only stored, because setDialogData binds nothing
        // while rootView is null.
        dialogData?.let {
            setDialogData(it)
        }
        return rootView
    }


    override fun onStart() {
        super.onStart()

        dialog.apply {
            // Back presses and outside touches do nothing, so only the buttons, the cover or the
            // end of the countdown close the dialog.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // For a 1080 px wide screen this gives 810 px.
            setLayout((ScreenUtil.getScreenWidth(dialog.context) * 0.75).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT) // 宽度75%
        }
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    fun setDialogData(dialogData: MPRecommendDialogData) {
        this.dialogData = dialogData

        rootView?.let { rootView ->
            val liveData = dialogData.randomLive
            // 关闭按钮
            rootView.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                // Unlike the cover and the bottom button, this does not dispose the countdown
                // itself, so stopping it is left to onDestroy.
                dialog.dismiss()
            }
            // 顶部标题
            rootView.findViewById<TextView>(R.id.tv_recommend_title).let { tvTitle ->
                tvTitle.text = dialogData.title
            }
            // Banner
            rootView.findViewById<ImageView>(R.id.iv_author_cover).let { ivCover ->
                Glide.with(ivCover)
                    .load(liveData.coverPic)
                    .apply(RequestOptions().placeholder(ColorDrawable(Color.parseColor("#d7d7d7"))).centerCrop())
                    .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(DensityUtil.dpToPx(8f))))
                    .into(ivCover)

                ivCover.setOnClickListener {
                    dismiss()
                    // Disposing stops any further tick or completion callback from calling dismiss
                    // again after the dialog has closed.
                    countdownDisposable?.dispose()
                }
            }
            // 直播Tag
            rootView.findViewById<TextView>(R.id.tv_live_tag).let { tvTag ->
                if(liveData.tagStyle == 0 || liveData.tag.isEmpty()) {
                    tvTag.visibility = View.GONE
                } else {
                    tvTag.text = liveData.tag
                    tvTag.visibility = View.VISIBLE
                }
            }

            // 直播标题
            rootView.findViewById<TextView>(R.id.tv_live_title).let { tvTitle ->
                tvTitle.text = liveData.desc
            }
            // 热度
            rootView.findViewById<TextView>(R.id.tv_online_number).apply {
                text = LivingCoreConstant.formatCount(liveData.users)
            }
            // 热度单位“万”
            rootView.findViewById<TextView>(R.id.tv_unit_wan).apply {
                // The unit label is shown only when users is at or above WAN_THRESHOLD.
                visibility = if(liveData.users >= LivingCoreConstant.WAN_THRESHOLD) View.VISIBLE else View.GONE
            }
            // 底部倒计时按钮
            rootView.findViewById<TextView>(R.id.tv_go_watching).apply {
                // This text covers the first second, before the first tick; for countdown 5 it
                // shows 5, and then the ticks show 4 down to 0.
                text = String.format(getString(R.string.hp_go_watching_format), dialogData.countdown)

                // Ticks start at 0, one per second, and countdown are taken. For countdown 5
                // that is five ticks, the last showing 0, and completion dismisses the dialog
                // after about 5 s.
                countdownDisposable = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .take(dialogData.countdown)
                    .subscribe(
                        {
                            text = String.format("去围观 %ds", dialogData.countdown - it - 1)
                        },
                        { throwable ->
                            dismiss()
                            // On an error the dialog still closes rather than showing a stuck
                            // countdown.
                            MLog.errorThrowable(TAG, throwable)
                        },
                        {
                            dismiss()
                        }
                    )

                setOnClickListener {
                    dismiss()
                    countdownDisposable?.dispose()
                }
            }
        }
    }

    override fun onDestroy() {
        // Without this, the interval would keep firing on the main thread and call dismiss on a
        // fragment that is already destroyed.
        countdownDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * The map is created on first use, and a lookup goes to this.view only on a miss. This returns
     * null while there is no view; a null lookup result is stored as null, so that id is searched
     * again next time.
     */
    fun getCachedView(viewId: Int): View? {
        if (cachedViews == null) {
            cachedViews = hashMapOf()
        }
        var view = cachedViews!![viewId]
        if (view == null) {
            val rootView = this.view ?: return null
            view = rootView.findViewById(viewId)
            cachedViews!![viewId] = view
        }
        return view
    }

    fun clearCachedViews() {
        cachedViews?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the map stops views from the destroyed hierarchy being returned once a new view
        // is created.
        clearCachedViews()
    }

    companion object {
        const val TAG = "RecommendAuthorDialog"
    }
}
