/*
 * Holds one application Context, reached through the lazily created, synchronized singleton
 * instance. getContext returns the stored context if one is set. Otherwise it tries
 * ActivityThread.currentApplication and then AppGlobals.getInitialApplication by reflection, and
 * it stores the first non-null result. If both fail it logs an error and returns null.
 */
package com.yy.mobile.utils

import android.app.Application
import android.content.Context
import com.yy.mobile.logs.MLog

class ContextHolder private constructor() {
    var applicationContext: Context? = null

    fun init(context: Context) {
        applicationContext = context
    }

    fun getContext(): Context? {
        applicationContext?.apply {
            return this
        }

        // Any reflection failure, such as a missing class or method, is printed, and control moves
        // on to the next fallback.
        try {
            val context = currentApplicationByReflection()
            if (context != null) {
                applicationContext = context
                return context
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val context = getInitialApplicationByReflection()
            if (context != null) {
                applicationContext = context
                return context
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MLog.error("ContextHolder", "ContextHolder is not initialed, it is recommend to init with application context.")
        // This point is reached only when both lookups failed, so the value returned is null.
        return applicationContext
    }

    @Throws(Exception::class)
    private fun getInitialApplicationByReflection(): Application? {
        val appGlobalsClass = Class.forName("android.app.AppGlobals")
        val m = appGlobalsClass.getMethod("getInitialApplication")
        val app = m.invoke(null)
        // If the call returns null, the cast to the non-null Application type throws, and
        // getContext's catch treats that as a failed lookup.
        return app as Application
    }

    @Throws(Exception::class)
    private fun currentApplicationByReflection(): Application? {
        val activityThreadClass = Class.forName("android.app.ActivityThread")
        val m = activityThreadClass.getMethod("currentApplication")
        val app = m.invoke(null)
        return app as Application
    }

    companion object {
        val instance : ContextHolder by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ContextHolder()
        }

        fun isDebuggable(): Boolean {
            return true
        }
    }
}
