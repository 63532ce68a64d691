/*
 * Adds a recommend-dialog callback to the IHomeContentView contract.
 */
package com.yy.mobile.ui.homepage

import com.yy.mobile.data.meipai.MPRecommendDialogData

interface IHomeContentViewExtend : IHomeContentView {
    fun showRecommendDialog(recommendDialog: MPRecommendDialogData)
}
