/*
 * Carries one live count as an immutable value with data-class equality.
 */
package com.yy.mobile.data.follow

data class FollowTitle(
        val liveCount: Int
)
