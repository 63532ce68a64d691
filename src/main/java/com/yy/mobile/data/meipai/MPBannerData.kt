/*
 * Carries one banner's image, id, action and action type as homepage data.
 */
package com.yy.mobile.data.meipai

import com.yy.mobile.data.base.HomepageData

data class MPBannerData(
    var action: String,
    var actionType: Int,
    var id: Int,
    var image: String
) : HomepageData
