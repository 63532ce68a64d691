/*
 * Gson reads this superclass's type argument to deserialize MPLineData<MPRecommendData> as such.
 */
package com.yy.mobile.http

import com.google.gson.reflect.TypeToken
import com.yy.mobile.data.meipai.MPRecommendData
import com.yy.mobile.data.meipai.MPLineData

internal open class MPRecommendLineDataType : TypeToken<MPLineData<MPRecommendData>>()
