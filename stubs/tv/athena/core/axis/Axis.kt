/*
 * Stand-in for the athena Axis service locator (not served by any registry): it holds the log
 * service.
 */
package tv.athena.core.axis

import tv.athena.klog.api.ILogService
import tv.athena.klog.api.LogService

object Axis {
    private val services = mapOf<Class<*>, Any>(ILogService::class.java to LogService())

    fun <T> getService(service: Class<T>): T? = service.cast(services[service])
}
