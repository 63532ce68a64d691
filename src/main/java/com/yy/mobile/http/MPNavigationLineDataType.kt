/*
 * A TypeToken subclass records MPLineData<MPNavigationData>, type argument included, for Gson to
 * parse.
 */
package com.yy.mobile.http

import com.google.gson.reflect.TypeToken
import com.yy.mobile.data.meipai.MPNavigationData
import com.yy.mobile.data.meipai.MPLineData

internal open class MPNavigationLineDataType : TypeToken<MPLineData<MPNavigationData>>()
