/*
 * Reads an MPBaseNetData response whose "data" field may be a single object instead of an array.
 * Such an object is parsed as a live-info line and added as the list's only entry; any other input
 * goes whole to a fresh Gson.
 */
package com.yy.mobile.http

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.yy.mobile.data.base.HomepageData
import com.yy.mobile.data.meipai.MPBaseNetData
import com.yy.mobile.data.meipai.MPLineData
import com.yy.mobile.data.meipai.MPLiveInfoData
import java.lang.reflect.Type

class MoreHomepageDataJsonAdapter : JsonDeserializer<MPBaseNetData> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MPBaseNetData {
        return parseMPBaseNetData(json, typeOfT, context)
    }

    fun parseMPBaseNetData(
        jsonElement: JsonElement?,
        type: Type?,
        jsonDeserializationContext: JsonDeserializationContext?
    ): MPBaseNetData {
        val jsonObject = jsonElement?.asJsonObject
        val dataJson = jsonObject?.get("data")
        if (dataJson != null && !dataJson.isJsonArray) { // error data is not a json array
            // The object is parsed with the live-info TypeToken.
            val lineData = Gson().fromJson<MPLineData<MPLiveInfoData>>(dataJson, MPLiveInfoLineDataType().type)
            return MPBaseNetData().apply {
                // Generic arguments are erased at runtime, so this cast only changes the static
                // type to match the list. The call also requires the new MPBaseNetData to start
                // with a non-null, mutable data list.
                data.add(lineData as MPLineData<HomepageData>)
            }
        }
        return Gson().fromJson(jsonElement, MPBaseNetData::class.java)
    }


}
