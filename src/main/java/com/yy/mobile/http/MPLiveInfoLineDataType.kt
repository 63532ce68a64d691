/*
 * Captures MPLineData<MPLiveInfoData> as a runtime Type for Gson parsing.
 */
package com.yy.mobile.http

import com.google.gson.reflect.TypeToken
import com.yy.mobile.data.meipai.MPLineData
import com.yy.mobile.data.meipai.MPLiveInfoData

internal open class MPLiveInfoLineDataType : TypeToken<MPLineData<MPLiveInfoData>>()
