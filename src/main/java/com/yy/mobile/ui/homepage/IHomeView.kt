package com.yy.mobile.ui.homepage

import android.support.v4.util.ArraySet

import com.yy.mobile.data.main.LiveInfoData
import com.yy.mobile.data.nav.LiveNavInfo

/**
 * 首页接口定义
 */
interface IHomeView {
    /**
     * 显示顶部tab条
     */
    fun refreshNavList(
        list: List<LiveNavInfo>
    )

    /**
     * 显示内容区域
     */
    fun onHomeItemsLoaded(
        homeItemInfos: List<LiveInfoData>,
        subscribeLivingUid: ArraySet<Long>
    )
}
