/*
 * Stand-in for the athena KLog logging API (not served by any registry): writes to android.util.Log,
 * at or above the level that ILogService.config() applied.
 */
package tv.athena.klog.api

import android.util.Log

object KLog {
    internal var level = LogLevel.LEVEL_VERBOSE

    fun v(tag: String, format: String, vararg args: Any) = log(LogLevel.LEVEL_VERBOSE, tag, format, args)

    fun d(tag: String, format: String, vararg args: Any) = log(LogLevel.LEVEL_DEBUG, tag, format, args)

    fun i(tag: String, format: String, vararg args: Any) = log(LogLevel.LEVEL_INFO, tag, format, args)

    fun w(tag: String, format: String, vararg args: Any) = log(LogLevel.LEVEL_WARN, tag, format, args)

    fun e(tag: String, format: String, vararg args: Any) = log(LogLevel.LEVEL_ERROR, tag, format, args)

    /** The format is applied only when args are given; a Throwable among them is logged with its trace. */
    private fun log(logLevel: LogLevel, tag: String, format: String, args: Array<out Any>) {
        if (logLevel.ordinal < level.ordinal) return
        val message = if (args.isEmpty()) format else String.format(format, *args)
        val throwable = args.firstOrNull { it is Throwable } as Throwable?
        val text = if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable)
        Log.println(Log.VERBOSE + logLevel.ordinal, tag, text)
    }
}
