/*
 * Picks the concrete generic type of one homepage line from its "type" field, read as a string,
 * and reparses the whole element with the matching TypeToken. One code maps to the banner type,
 * one to the sub-nav type, and two share the live-info type; anything else gives an empty line
 * instead of an error.
 */
package com.yy.mobile.http

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.yy.mobile.data.main.HomepageData
import com.yy.mobile.data.main.LineData
import java.lang.reflect.Type

class HomepageDataJsonAdapter : JsonDeserializer<LineData<HomepageData>> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): LineData<HomepageData> {
        return parseHomepageData(json, typeOfT, context)
    }

    fun parseHomepageData(
        jsonElement: JsonElement?,
        type: Type?,
        jsonDeserializationContext: JsonDeserializationContext?
    ): LineData<HomepageData> {
        val jsonObject = jsonElement?.asJsonObject
        val typeJson = jsonObject?.get("type")
        // A numeric JSON value such as 1006 comes back as "1006" and still matches, but a
        // non-primitive "type" throws here.
        val typeString = typeJson?.asString
        // The whole element, not just its payload, is parsed again by a fresh Gson, so each branch
        // returns a new object. Example: {"type":"2019",...} takes the live-info branch.
        when (typeString) {
            "1006" -> {
                return Gson().fromJson(jsonElement,
                        BannerLineDataType().type)
            }
            "1011" -> {
                return Gson().fromJson(jsonElement,
                        SubNavLineDataType().type)
            }
            "1005", "2019" -> {
                return Gson().fromJson(jsonElement,
                        LiveInfoLineDataType().type)
            }
        }
        // missing or unknown type: empty line
        return LineData()
    }
}
