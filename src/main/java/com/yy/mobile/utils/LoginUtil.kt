package com.yy.mobile.utils

import com.yy.mobile.logs.MLog

object LoginUtil {
    const val TAG = "LoginUtil"
    /**
     * Both properties return constants, and showLoginDialog only logs.
     */
    val appId: String
        get() {
            return "YOUR_APP_ID"
        }

    /**
     * Login belongs to the host, so this gives the uid of no logged-in user.
     */
    fun getUid(): String {
        return "0"
    }

    fun showLoginDialog() {
        MLog.info(TAG, "showLoginDialog")
    }

    val isLoginAvailable : Boolean
        get() {
            return true
        }
}
