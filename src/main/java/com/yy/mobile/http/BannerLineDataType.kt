/*
 * Gives Gson the full LineData<BannerData> type, which erasure would drop.
 */
package com.yy.mobile.http

import com.google.gson.reflect.TypeToken
import com.yy.mobile.data.main.BannerData
import com.yy.mobile.data.main.LineData

internal open class BannerLineDataType : TypeToken<LineData<BannerData>>()
