/*
 * Lets the host take over homepage logging: one method per level, each given a tag, a format
 * string and the arguments for it.
 */
package com.yy.mobile.api

/**
 * 宿主传入的日志输出回调，设置后 MLog 的各级别日志都交给它输出。
 * A Throwable, where there is one, comes as one of the args.
 */
interface HPLogCallback {
    fun verbose(tag: String, format: String, vararg args: Any)

    fun debug(tag: String, format: String, vararg args: Any)

    fun info(tag: String, format: String, vararg args: Any)

    fun warn(tag: String, format: String, vararg args: Any)

    fun error(tag: String, format: String, vararg args: Any)
}
