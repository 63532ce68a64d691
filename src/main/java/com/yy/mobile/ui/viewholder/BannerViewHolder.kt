/*
 * Turns a multi-line home-feed row into an auto-flipping top banner. The annotation ties three row
 * types to TopBanner as the item view, and the constructor sizes that view to a height
 * proportional to the screen width. Binding hands the row's list to the banner, attaches a shared
 * click listener that opens a live room or an H5 page, and starts flipping. Attaching and
 * detaching the view turn the banner's exposure reporting on and off.
 */
package com.yy.mobile.ui.viewholder

import android.view.View
import android.widget.AdapterView
import android.widget.RelativeLayout
import android.widget.Toast
import com.duowan.mobile.plugin.homepage.multiline.MultiLineType
import com.yy.mobile.api.HPBasicActionHandler
import com.yy.mobile.constant.LivingCoreConstant
import com.yy.mobile.data.main.BannerData
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.data.meipai.MPBannerData
import com.yy.mobile.logs.MLog
import com.yy.mobile.plugin.homeapi.ui.multiline.BaseViewHolder
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter
import com.yy.mobile.ui.widget.banner.HPTopBannerGallery
import com.yy.mobile.ui.widget.banner.TopBanner
import com.yy.mobile.utils.ScreenUtil
import kotlin.math.roundToInt

@MultiLineType(type = [LivingCoreConstant.CODE_1006, 10000, LivingCoreConstant.CODE_10010], viewClass = TopBanner::class, contentClass = LineDataMultiType::class)
class BannerViewHolder(private val view: View, callback: IMultiLinePresenter) : BaseViewHolder<LineDataMultiType, IMultiLinePresenter>(view, callback) {
    /**
     * Null when the item view is not a TopBanner, and then every banner call below is skipped.
     */
    private var banner: TopBanner? = null
    private var bannerId = 0
    private val itemClickListener: AdapterView.OnItemClickListener

    companion object {

        const val TAG = "BannerViewHolder"

        /**
         * One stateless instance is shared by every holder. It casts the parent to
         * HPTopBannerGallery and reads the clicked item by position, then acts only on LIVE_TYPE
         * (using sid and ssid) or WEB_TYPE (using action). Other types and items that are not
         * BannerData do nothing.
         */
        private object BannerClickListener : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                val gallery = parent as HPTopBannerGallery
                val bannerData = gallery.getBannerAt(position) as? BannerData
                MLog.info(TAG, "mBanClick")
                if (null != bannerData) {
                    when (bannerData.actionType) {
                        BannerData.LIVE_TYPE -> HPBasicActionHandler.handleEnterLiveRoom(bannerData.sid, bannerData.ssid)
                        BannerData.WEB_TYPE -> HPBasicActionHandler.handleEnterH5(bannerData.action)
                        else -> {
                        }
                    }
                }
                // Runs on every click, even when no BannerData was found at that position.
                Toast.makeText(view.context, "Banner Click", Toast.LENGTH_SHORT).show()
            }
        }
    }

    init {
        banner = view as? TopBanner
        // Example: a width of 1080 px gives 1080 × 0.27466667 ≈ 296.64, which rounds to a height
        // of 297 px, and the width matches the parent.
        val screenWidth = ScreenUtil.instance.getScreenWidth(view.context)
        // banner height is a fixed fraction of the screen width
        banner?.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (screenWidth * 0.27466667f).roundToInt())
        itemClickListener = BannerClickListener
    }

    override fun onBindViewHolder(data: LineDataMultiType) {
        bindLineData(data)
    }

    fun bindLineData(data: LineDataMultiType) {
        MLog.info(TAG, "onBindViewHolder: data = ${data}")
        // The row payload must be an ArrayList. An empty list returns early and leaves both the
        // banner's earlier content and the earlier bannerId in place.
        val bannerDatas = data.data as ArrayList<*>
        if (bannerDatas.size == 0) {
            MLog.info(TAG, "banner info is null")
            return
        }

        bannerId = data.id

        banner?.setBannerId(bannerId)
        // The type code passed here is always CODE_1006, whatever this row's own type is.
        banner?.setBannerData(bannerDatas as List<MPBannerData>, LivingCoreConstant.CODE_1006)
        banner?.setOnItemClickListener(itemClickListener)
        banner?.startFlipping()
    }

    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        // Reporting is enabled here on attach and disabled again on detach, so it only runs while
        // the banner is attached.
        banner?.reportEnabled = true
        MLog.info("exposure", "BannerViewHolder onViewAttachedToWindow pyf")
    }

    override fun onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow()
        banner?.reportEnabled = false
        MLog.info("exposure", "BannerViewHolder onViewDetachedFromWindow pyf")
    }

    fun getView(): View {
        return view
    }
}
