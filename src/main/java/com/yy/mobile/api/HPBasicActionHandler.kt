package com.yy.mobile.api

import com.yy.mobile.logs.MLog

/**
 * 首页基础导航处理器
 *
 * 将导航请求通过回调抛给外部调用方。
 *
 * 支持的导航类型：
 * - 进入直播间：handleEnterLiveRoom
 * - 进入H5页面：handleEnterH5
 * - 进入个人中心：handleEnterFollow
 * - 进入设置页：handleEnterSetting
 */
object HPBasicActionHandler {

    const val TAG = "HPBasicActionHandler"

    /**
     * Holds a single callback. It is null until setListener runs, and until then every handle call
     * is logged and then dropped.
     */
    private var sListener: HPBasicActionCallback? = null

    /**
     * 设置导航回调
     *
     * @param listener 外部模块的回调实现
     */
    fun setListener(listener: HPBasicActionCallback) {
        // Replaces any earlier listener, so only the last one set receives calls.
        HPBasicActionHandler.sListener = listener
    }

    /**
     * 处理进入直播间导航
     *
     * 参数校验：sid 和 ssid 必须为非负数值，否则拒绝导航。
     *
     * @param sid 直播间 sid
     * @param ssid 直播间 ssid
     */
    fun handleEnterLiveRoom(sid: Long, ssid: Long) {
        MLog.info(TAG, "handleEnterLiveRoom: params: sid = $sid, ssid = $ssid")
        // The log comes first so rejected calls still appear. A negative sid or ssid drops the
        // request; zero passes.
        if (sid < 0L || ssid < 0L) return
        
        sListener?.enterLiveRoom(sid, ssid)
    }

    /**
     * 处理进入 H5 页面导航
     *
     * @param url H5 页面 URL
     */
    fun handleEnterH5(url: String) {
        MLog.info(TAG, "handleEnterH5: url = $url")
        
        sListener?.enterH5page(url)
    }

    /**
     * 处理进入个人中心（关注列表）导航
     */
    fun handleEnterFollow() {
        MLog.info(TAG, "handleEnterFollow")
        
        sListener?.let {
            it.enterPersonalCenter()
        }
    }

    /**
     * 处理进入设置页导航
     */
    fun handleEnterSetting() {
        MLog.info(TAG, "handleEnterSetting")
        
        sListener?.let {
            it.enterSettingPage()
        }
    }

}
