/*
 * Holds a nav info, a biz string and a type, set through chained with* calls; each call stores one
 * value and returns the same instance.
 */
package com.yy.mobile.presenter

import com.yy.mobile.data.nav.LiveNavInfo
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter

class MultiLinePresenter : IMultiLinePresenter {
    var type = ""
    var navInfo: LiveNavInfo? = null
    var biz = ""

    fun withNavInfo(navInfo: LiveNavInfo) :MultiLinePresenter {
        this.navInfo = navInfo
        return this
    }

    fun withBiz(biz: String): MultiLinePresenter {
        this.biz = biz
        return this
    }

    fun withType(type: String): MultiLinePresenter {
        this.type = type
        return this
    }
}
