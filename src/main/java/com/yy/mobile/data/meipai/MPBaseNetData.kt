/*
 * Wraps a response code, message and list of homepage rows; every field defaults to zero or empty.
 */
package com.yy.mobile.data.meipai

import com.yy.mobile.data.base.BaseNetData
import com.yy.mobile.data.base.HomepageData

data class MPBaseNetData(
    override val code: Int = 0,
    override val message: String = "",
    override var data: MutableList<MPLineData<HomepageData>> = mutableListOf()
) : BaseNetData<MPLineData<HomepageData>>
