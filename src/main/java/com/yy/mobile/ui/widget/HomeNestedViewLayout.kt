/*
 * A ConstraintLayout acting as nested-scrolling parent that slides a top band of titleHeight
 * pixels away or back as a child scrolls vertically. Nested scrolls are accepted only while
 * enableHideTop is true. The first accepted start pulls the layout up with a negative top margin
 * of titleHeight. Vertical pre-scroll deltas accumulate in totalScrollY, clamped to
 * 0..titleHeight, and are not marked consumed, so the child scrolls by the full amount too. When
 * the scroll stops, the offset snaps to 0 or titleHeight depending on which half it is in, and
 * hiddenTop records that half.
 */
package com.yy.mobile.ui.widget

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.view.NestedScrollingParent2
import android.support.v4.view.NestedScrollingParentHelper
import android.support.v4.view.ViewCompat
import android.util.AttributeSet
import android.view.View
import com.yy.mobile.logs.MLog
import com.yy.mobile.plugin.pluginunionhomepage.R

/**
 * 整体上滑代理类
 */
class HomeNestedViewLayout @JvmOverloads constructor(val mContext: Context, val attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(mContext, attrs, defStyleAttr), NestedScrollingParent2 {
    /**
     * Stays true until the first accepted start applies the margin, so that setup runs once.
     */
    private var pendingReset = true
    private val titleHeight = mContext.resources.getDimension(R.dimen.hp_home_fragment_title_high).toInt()
    private val scrollingParentHelper = NestedScrollingParentHelper(this)

    /**
     * 是不是可以收起尺定义的header,默认为false
     */
    var enableHideTop = false

    /**
     * Set by scrollToOffset: true while the offset is in the upper half, meaning the band is
     * mostly hidden.
     */
    var hiddenTop = false
    /**
     * Kept within 0..titleHeight by updateScrollOffset, and set to the offset each snap scrolls to.
     */
    private var totalScrollY: Int = 0

    companion object {
        const val TAG = "HomeNestedViewLayout"
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        MLog.info(TAG, "onFinishInflate")
    }

    /**
     * Moves only toward a bound not yet reached. With titleHeight 100, totalScrollY 90 and dy 25,
     * the total becomes 115 and is clamped to 100.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        MLog.debug(TAG, "[onNestedPreScroll], dy=$dy")
        val canScrollUp = dy > 0 && totalScrollY < titleHeight
        val canScrollDown = dy < 0 && totalScrollY > 0
        if (canScrollUp || canScrollDown) {
            updateScrollOffset(dy)
        }

    }

    /**
     * Returning false leaves flings to the child; snapping happens only in onStopNestedScroll.
     */
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        MLog.info(TAG, "onNestedPreFling")
        return false
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        MLog.info(TAG, "onNestedPreFling")
        return false
    }

    /**
     * The layout's params must be ConstraintLayout.LayoutParams. Reassigning them triggers a
     * relayout with the layout shifted up by dy.
     */
    private fun setMarginTop(dy: Int) {
        MLog.debug(TAG, "[setMarginTop] dy=$dy")
        val lp = layoutParams as LayoutParams
        lp.setMargins(0, -dy, 0, 0)
        layoutParams = lp
    }

    private fun updateScrollOffset(dy: Int) {
        totalScrollY += dy
        // Branches are tried in order, so exactly 0 or titleHeight hits the first branch.
        when (totalScrollY) {
            in 0..titleHeight -> {
                scrollToOffset(totalScrollY)
            }
            in (titleHeight..Int.MAX_VALUE) -> {
                totalScrollY = titleHeight
                scrollToOffset(totalScrollY)
            }
            in Int.MIN_VALUE..0 -> {
                totalScrollY = 0
                scrollToOffset(totalScrollY)
            }
        }
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        MLog.info(TAG, "onStopNestedScroll")
        // The ranges meet at titleHeight/2 and the first match wins. With titleHeight 101 the half
        // is 50, so 50 snaps to 0 and 51 snaps to 101.
        when (totalScrollY) {
            in 0..(titleHeight / 2) -> {
                scrollToOffset(0)
            }
            in Int.MIN_VALUE..0 -> {
                scrollToOffset(0)
            }
            in (titleHeight / 2..Int.MAX_VALUE) -> {
                scrollToOffset(titleHeight)
            }
        }
    }

    private fun scrollToOffset(offset: Int) {
        totalScrollY = offset
        when (offset) {
            in 0..(titleHeight / 2) -> {
                hiddenTop = false
            }
            in (titleHeight / 2..titleHeight) -> {
                hiddenTop = true
            }
        }
        // Offset 0 gives scrollY -titleHeight, which cancels the negative margin and shows the
        // band. Offset titleHeight gives scrollY 0, which leaves the band hidden. For example,
        // titleHeight 100 and offset 30 call scrollTo(0, -70).
        scrollTo(0, offset - titleHeight)
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        MLog.info(TAG, "[onStartNestedScroll]")
        // The one-time setup runs before the axis check, so even a non-vertical start triggers it.
        if (pendingReset && enableHideTop) {
            setMarginTop(titleHeight)
            scrollToOffset(0)
            pendingReset = false
        }
        if (!enableHideTop) return false
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    /**
     * Unconsumed distance after the child scrolls is ignored.
     */
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        MLog.info(TAG, "[onNestedScroll]")
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        MLog.info(TAG, "[onNestedScrollAccepted]")
        // The helper stores the accepted axes that getNestedScrollAxes reports.
        scrollingParentHelper.onNestedScrollAccepted(child, target, axes)
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        MLog.info(TAG, "[onNestedScrollAccepted]")
        scrollingParentHelper.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun getNestedScrollAxes(): Int {
        MLog.info(TAG, "[getNestedScrollAxes]")
        return scrollingParentHelper.nestedScrollAxes
    }

    override fun onStopNestedScroll(child: View) {
        MLog.info(TAG, "[onStopNestedScroll]")
        // This overload only clears the helper, while the typed overload above does the snapping.
        scrollingParentHelper.onStopNestedScroll(child)

    }


}
