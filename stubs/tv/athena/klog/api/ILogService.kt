/*
 * Stand-in for the athena log service (not served by any registry): config() collects the settings
 * and apply() makes them the service's current ones and sets KLog's level.
 */
package tv.athena.klog.api

interface ILogService {
    fun config(): LogConfig

    class LogConfig(private val service: LogService) {
        var logLevel = LogLevel.LEVEL_VERBOSE
        var singleLogMaxSize = 0
        var processTag = ""
        var logPath = ""
        var logCacheMaxSize = 0

        fun logLevel(level: LogLevel) = apply { logLevel = level }

        fun singleLogMaxSize(size: Int) = apply { singleLogMaxSize = size }

        fun processTag(tag: String) = apply { processTag = tag }

        fun logPath(path: String) = apply { logPath = path }

        fun logCacheMaxSiz(size: Int) = apply { logCacheMaxSize = size }

        fun apply() {
            service.current = this
            KLog.level = logLevel
        }
    }
}

class LogService : ILogService {
    var current: ILogService.LogConfig? = null

    override fun config() = ILogService.LogConfig(this)
}
