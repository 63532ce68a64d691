/*
 * Reads a BaseNetData response whose "data" field may hold a single object instead of an array.
 * deserialize passes every call to parseBaseNetData. That method either wraps the lone object as a
 * one-element list or hands the whole element to plain Gson.
 */
package com.yy.mobile.http

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.yy.mobile.data.main.BaseNetData
import com.yy.mobile.data.main.HomepageData
import com.yy.mobile.data.main.LineData
import java.lang.reflect.Type

class BaseNetDataErrorJsonAdapter : JsonDeserializer<BaseNetData> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): BaseNetData {
        return parseBaseNetData(json, typeOfT, context)
    }

    /**
     * type and context are accepted but not used; a new default Gson does the parsing, so adapters
     * registered on the calling Gson are not applied here.
     */
    fun parseBaseNetData(
        jsonElement: JsonElement?,
        type: Type?,
        jsonDeserializationContext: JsonDeserializationContext?
    ): BaseNetData {
        // asJsonObject throws if the element is an array or primitive; a null element skips the
        // branch and reaches the fallback.
        val jsonObject = jsonElement?.asJsonObject
        val dataJson = jsonObject?.get("data")
        // An explicit JSON null for "data" is a JsonNull, not Kotlin null, so it also enters this
        // branch.
        if (dataJson != null && !dataJson.isJsonArray) { // error data is not a json array
            // Example: {"data":{...}} yields a BaseNetData whose data list holds that one object
            // parsed as a live-info line, while {"data":[...]} goes to the fallback.
            val lineData = Gson().fromJson<LineData<HomepageData>>(dataJson, LiveInfoLineDataType().type)
            val baseData = BaseNetData()
            baseData.data = mutableListOf(lineData)
            return baseData
        }
        return Gson().fromJson(jsonElement, BaseNetData::class.java)
    }
}
