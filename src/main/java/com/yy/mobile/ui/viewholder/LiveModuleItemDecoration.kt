/*
 * Gives live-module cards in the home list a two-column gutter. Each card's column comes from its
 * distance to the first CODE_10002 row, and other rows get only the default offsets.
 */
package com.yy.mobile.ui.viewholder

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.yy.mobile.constant.LivingCoreConstant
import com.yy.mobile.data.mainbean.LineDataMultiType

class LiveModuleItemDecoration constructor(private val space: Int) : RecyclerView.ItemDecoration() {
    var lastPosition = -1

    override fun getItemOffsets(outRect: Rect?, view: View?, parent: RecyclerView?, state: RecyclerView.State?) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent == null) return
        val holder = parent.getChildViewHolder(view) ?: return
        val position = parent.getChildLayoutPosition(view)
        // The adapter must be a HomeContentAdapter. The whole list is scanned on each call, and
        // the index is −1 when no CODE_10002 row exists.
        val list = (parent.adapter as HomeContentAdapter).items
        val firstLiveModuleLineDataMultipleTypePosition = list.indexOfFirst { item ->
            item is LineDataMultiType && item.type == LivingCoreConstant.CODE_10002
        }
        if (holder is LiveModuleViewHolder) {
            // An odd distance means the right column. Example: with the first row at 3, position 4
            // gives 1, so left is space/2 and right is the full space. Kotlin's % keeps the sign,
            // so negative distances go to the else branch.
            if ((position - firstLiveModuleLineDataMultipleTypePosition) % 2 > 0) {
                outRect?.left = space / 2
                outRect?.right = space
                outRect?.bottom = space
            } else {
                outRect?.left = space
                outRect?.right = space / 2
                outRect?.bottom = space
            }
        } else {
            // Records the layout position of the latest child that is not a live-module card; its
            // offsets stay as super set them.
            lastPosition = position
        }
    }
}
