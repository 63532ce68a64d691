/*
 * What the host calls to get the homepage fragment and to reload it.
 */
package com.yy.mobile.api

import android.support.v4.app.Fragment

/**
 * 宿主调用首页 fragment 的接口
 */
interface Host2HPFragmentAction {
    fun getYYHomeFragment(): Fragment

    fun refreshYYHomepage()
}
