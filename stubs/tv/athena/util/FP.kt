/*
 * Stand-in for the athena FP helpers (not served by any registry).
 */
package tv.athena.util

object FP {
    fun eq(a: Any?, b: Any?): Boolean = a == b
}
