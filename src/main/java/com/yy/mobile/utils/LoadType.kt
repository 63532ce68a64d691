/*
 * Four string load-type constants, the digits one through four.
 */
package com.yy.mobile.utils

object LoadType {
    const val TYPE_ONE = "1"

    const val TYPE_TWO = "2"

    const val TYPE_THREE = "3"

    const val TYPE_FOUR = "4"
}
