/*
 * Stand-in for the athena KLog levels (not served by any registry), in rising order.
 */
package tv.athena.klog.api

enum class LogLevel {
    LEVEL_VERBOSE, LEVEL_DEBUG, LEVEL_INFO, LEVEL_WARN, LEVEL_ERROR
}
