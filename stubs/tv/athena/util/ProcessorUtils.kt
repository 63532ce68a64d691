/*
 * Stand-in for the athena process helpers (not served by any registry).
 */
package tv.athena.util

import android.app.Application

object ProcessorUtils {
    fun getMyProcessName(): String? = Application.getProcessName()
}
