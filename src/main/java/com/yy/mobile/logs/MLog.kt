/*
 * Routes every log call through one switch: when an HPLogCallback is set, every level goes to it,
 * otherwise to KLog. The tag is obj's toString. The callback is one shared mutable field, so
 * setting or clearing it redirects output for all callers from then on.
 */
package com.yy.mobile.logs

import com.yy.mobile.api.HPLogCallback
import tv.athena.klog.api.KLog

/**
 * Description: 设置log 的输出的OBJECT 类
 *
 *
 * 给定输出的函数
 * Object 可以给任何的类
 */
object MLog {

    /**
     * Null means output goes to KLog. LoggerInitTask reads this to decide whether to configure
     * KLog.
     */
    private var callback: HPLogCallback? = null

    fun getCallback(): HPLogCallback? {
        return callback
    }


    /**
     * 设置callback
     */
    fun setCallback(callback: HPLogCallback?) {
        // Passing null switches output back to KLog.
        this.callback = callback
    }


    /**
     * 如果没有设置callback 直接使用kLog 输出
     * 这里支持的数据类型包括 Object 和 Vararg
     */
    fun verbose(obj: Any, format: String, vararg args: Any) {
        if (callback == null) {
            // obj is turned into the tag, so a TAG string is used as is, while an object instance
            // gives its toString.
            KLog.v(obj.toString(), format, *args)
        } else {
            callback?.verbose(obj.toString(), format, *args)
        }
    }

    fun debug(obj: Any, format: String, vararg args: Any) {
        if (callback == null) {
            KLog.d(obj.toString(), format, *args)
        } else {
            callback?.debug(obj.toString(), format, *args)
        }
    }

    fun info(obj: Any, format: String, vararg args: Any) {
        if (callback == null) {
            KLog.i(obj.toString(), format, *args)
        } else {
            callback?.info(obj.toString(), format, *args)
        }
    }

    fun warn(obj: Any, format: String, vararg args: Any) {
        if (callback == null) {
            KLog.w(obj.toString(), format, *args)
        } else {
            callback?.warn(obj.toString(), format, *args)
        }
    }

    /**
     * 输出 error 级别的日志
     */
    fun error(obj: Any, format: String, vararg args: Any) {
        if (callback == null) {
            KLog.e(obj.toString(), format, *args)
        } else {
            callback?.error(obj.toString(), format, *args)
        }
    }

    fun errorWithThrowable(obj: Any, format: String, t: Throwable, vararg args: Any) {
        if (callback == null) {
            // The throwable goes ahead of the format args, and the callback path sends it to the
            // same error method used by error.
            KLog.e(obj.toString(), format, t, *args)
        } else {
            callback?.error(obj.toString(), format, t, *args)
        }
    }

    /**
     *  只输出异常，不带格式内容
     */
    fun errorThrowable(obj: Any, t: Throwable) {
        if (callback == null) {
            // An empty format string is sent so that only the throwable is logged.
            KLog.e(obj.toString(), "", t)
        } else {
            callback?.error(obj.toString(), "", t)
        }
    }
}
