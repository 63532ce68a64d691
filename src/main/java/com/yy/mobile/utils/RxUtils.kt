/*
 * Small RxJava helpers: a dispose that accepts null, and Consumer factories that log a throwable
 * under a tag with an optional message through MLog.
 */
package com.yy.mobile.utils

import com.yy.mobile.logs.MLog

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

object RxUtils {
    fun dispose(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    fun errorConsumer(tag: String): Consumer<in Throwable> {
        return errorConsumerWithMessage(tag, null)
    }

    /**
     * The returned consumer only logs, so a subscriber using it as onError handles the error by
     * logging its localized message and nothing more.
     */
    fun errorConsumerWithMessage(tag: String, message: String?): Consumer<in Throwable> {
        return object : Consumer<Throwable> {
            override fun accept(throwable: Throwable?) {
                logError(throwable)
            }

            fun logError(throwable: Throwable?) {
                MLog.error(tag, message + ", throwable = " + throwable?.localizedMessage)
            }
        }
    }
}
