/*
 * Stand-in for the athena RuntimeInfo (not served by any registry): keeps what the app tells it
 * about its context and process.
 */
package tv.athena.util

import android.content.Context

object RuntimeInfo {
    var sAppContext: Context? = null
    var sPackageName: String? = null
    var sProcessName: String? = null
    var sIsDebuggable = false
    var sIsMainProcess = false

    fun appContext(context: Context) = apply { sAppContext = context.applicationContext }

    fun packageName(packageName: String) = apply { sPackageName = packageName }

    fun processName(processName: String) = apply { sProcessName = processName }

    fun isDebuggable(debuggable: Boolean) = apply { sIsDebuggable = debuggable }

    fun isMainProcess(mainProcess: Boolean) = apply { sIsMainProcess = mainProcess }
}
