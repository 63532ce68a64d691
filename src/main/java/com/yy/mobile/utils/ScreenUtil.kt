/*
 * Reads screen metrics. The status bar height comes from the system dimen resource and is cached
 * in cachedStatusBarHeight. If that lookup throws, an Activity context is tried through reflection
 * and then the window's visible frame. Screen width and height both come from getDisplaySize,
 * which uses Display.getSize or the older width and height getters depending on API level.
 */
package com.yy.mobile.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.WindowManager

import com.yy.mobile.logs.MLog

object ScreenUtil {
    @JvmField
    val instance = this



    /** ------------------------------------------------------------------ Get screen status bar height  */

    private var cachedStatusBarHeight: Int = 0

    /**
     * 获取状态栏的高度
     *
     * @return Status bar height in px
     */
    fun getStatusBarHeight(context: Context?): Int {
        try {
            // A zero cache means the height is not yet known, so when the resource gives 0 the
            // lookup repeats on every call; once the cache is non-zero it is returned without
            // reading resources.
            if (cachedStatusBarHeight == 0) {
                var statusHeight = 0
                val resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
                if (resourceId > 0) {
                    statusHeight = Resources.getSystem().getDimensionPixelSize(resourceId)
                }
                cachedStatusBarHeight = statusHeight
                return cachedStatusBarHeight
            }
        } catch (t: Throwable) {
            MLog.error("ScreenUtil", "挂了 getStatusBarHeight$t")
            // Only an Activity context can be used for the fallback; any other context sets the
            // cached height to 0.
            val activity = context as? Activity
            cachedStatusBarHeight = getStatusBarHeightFromActivity(activity)
        }

        return cachedStatusBarHeight
    }

    private fun getStatusBarHeightFromActivity(activity: Activity?): Int {
        if (activity == null) {
            return 0
        }
        try {
            // Reads the id from the internal R.dimen class by reflection; any failure falls
            // through to the visible display frame, whose top edge is taken as the height.
            val c = Class.forName("com.android.internal.R\$dimen")
            val obj = c.newInstance()
            val field = c.getField("status_bar_height")
            val statusBarHeightId = Integer.parseInt(field.get(obj).toString())
            return activity.resources.getDimensionPixelSize(statusBarHeightId)
        } catch (e: Exception) {
            val frame = Rect()
            val window = activity.window
            window.decorView.getWindowVisibleDisplayFrame(frame)
            return frame.top
        }

    }

    /**
     * Get screen width in pixels, no navigation bar/virtual key width included.
     *
     * @param context Activity context
     * @return Screen width in pixels
     */
    fun getScreenWidth(context: Context): Int {
        return getDisplaySize(context, null).x
    }

    /**
     * Get screen height in pixels, no navigation bar/virtual key height included.
     *
     * @param context Activity context
     * @return Screen height in pixels
     */
    fun getScreenHeight(context: Context): Int {
        return getDisplaySize(context, null).y
    }

    /**
     * outSize is filled when given, otherwise a new Point is created; both callers pass null.
     */
    private fun getDisplaySize(context: Context, outSize: Point?): Point {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = outSize ?: Point()
        val display = windowManager.defaultDisplay
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(size)
        } else {
            size.x = display.width
            size.y = display.height
        }

        return size
    }


}
