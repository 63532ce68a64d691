package com.yy.mobile.api

/**
 * 首页基础导航回调接口
 *
 * 用于首页模块跳转到其他模块时的回调通知。
 */
interface HPBasicActionCallback {
    /**
     * 进入直播间
     * @param sid sid
     * @param ssid ssid
     */
    fun enterLiveRoom(sid: Long, ssid: Long)

    /**
     * 进入H5页面
     * @param url H5 url
     */
    fun enterH5page(url: String)

    /**
     * 进入个人中心（关注列表）
     */
    fun enterPersonalCenter()

    /**
     * 进入设置页
     */
    fun enterSettingPage()
}
