/*
 * Extends Handler so that any Exception or Error thrown while a message is dispatched is logged,
 * not passed up to the Looper. A failing callback therefore does not end the looper thread. The
 * four constructors match Handler's own.
 */
package com.yy.mobile.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.yy.mobile.logs.MLog

open class DispatchHandler : Handler {
    constructor() : super()
    constructor(looper: Looper) : super(looper)
    constructor(callback: Callback) : super(callback)
    constructor(looper: Looper, callback: Callback) : super(looper, callback)

    /**
     * A trycatch for error module.
     */
    override fun dispatchMessage(msg: Message?) {
        try {
            super.dispatchMessage(msg)
        } catch (e: Exception) {
            MLog.error(TAG, "the exception = " + e.localizedMessage)
        } catch (e: Error) {
            MLog.error(TAG, "the error = " + e.localizedMessage)
        }
    }

    companion object {
        const val TAG = "DispatchHandler"
    }
}
