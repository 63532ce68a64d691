/*
 * Sets up logging. The Context overload prepares the shared context and the BasicConfig
 * directories, then configures KLog only when no HPLogCallback is set. The callback overload only
 * installs the callback on MLog. Order matters: installing the callback before calling the Context
 * overload skips KLog setup entirely.
 */
package com.yy.mobile.logs

import android.content.Context
import com.yy.mobile.api.HPLogCallback
import com.yy.mobile.utils.ContextHolder
import java.io.File
import tv.athena.core.axis.Axis
import tv.athena.klog.api.ILogService
import tv.athena.klog.api.LogLevel
import tv.athena.util.FP
import tv.athena.util.ProcessorUtils
import tv.athena.util.RuntimeInfo

/**
 * Description: Logger 的初始化任务
 *
 *
 * 如果设置了 传输过来的 callback 的话就使用callback 输出
 * 否则这里使用 KLog 做具体的输出
 *
 *
 */
class LoggerInitTask {

    /**
     * 初始化 log
     */
    fun initLogging(context: Context) {
        // This must run first, because the BasicConfig calls below read the application context
        // from ContextHolder.
        ContextHolder.instance.init(context.applicationContext)
        val basicConfig = BasicConfig.instance
        basicConfig.initRootDir("tieyy")
        basicConfig.initConfigDir("tieyy" + File.separator + "config")
        // This resolves the log directory that initKlog later passes to KLog via getLogPath.
        basicConfig.initLogDir()

        //Log相关初始化
        if (MLog.getCallback() == null) {
            initKlog(context)
        }
    }


    /**
     * 使用传来的 HPLogCallback 做 Log 的输出
     */
    fun initLogging(logHandler: HPLogCallback) {
        MLog.setCallback(logHandler)
    }


    /**
     * 是用KLog 的log 系统做log 的初始化
     */
    private fun initKlog(context: Context) {
        RuntimeInfo.appContext(context)
            .packageName(BasicConfig.instance.packageName)
            .processName(ProcessorUtils.getMyProcessName() ?: "")
            .isDebuggable(true)
            .isMainProcess(FP.eq(RuntimeInfo.sPackageName, RuntimeInfo.sProcessName));

        var logService = Axis.getService(ILogService::class.java)
        // The !! throws if Axis returns no ILogService. Logs at INFO and above go to BasicConfig's
        // log path, capped at 4 MB per file (1024*1024*4) and 100 MB of cache.
        logService!!.config()
            .logLevel(LogLevel.LEVEL_INFO)
            .singleLogMaxSize(1024 * 1024 * 4)
            .processTag(RuntimeInfo.sProcessName ?: "")
            .logPath(BasicConfig.instance.getLogPath())
            .logCacheMaxSiz(1024 * 1024 * 100)
            .apply()
    }


    companion object {
        const val TAG = "LoggerInitTask"
    }


}
