/*
 * Chooses the concrete generic type of one MP homepage line from its integer "type" field and
 * reparses the whole element with a fresh Gson and that TypeToken. Several codes share a target
 * type. A type that is missing or not listed gives an empty MPLineData, which still carries the
 * code so later steps can tell lines apart. Unlike the string-keyed adapter, this one matches
 * numbers.
 */
package com.yy.mobile.http

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.yy.mobile.constant.LivingCoreConstant
import com.yy.mobile.data.base.HomepageData
import com.yy.mobile.data.meipai.MPLineData
import java.lang.reflect.Type

class MPHomepageDataJsonAdapter : JsonDeserializer<MPLineData<HomepageData>> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MPLineData<HomepageData> {
        return parseMPHomepageData(json, typeOfT, context)
    }

    fun parseMPHomepageData(
        jsonElement: JsonElement?,
        type: Type?,
        jsonDeserializationContext: JsonDeserializationContext?
    ): MPLineData<HomepageData> {
        val jsonObject = jsonElement?.asJsonObject
        val typeJson = jsonObject?.get("type")
        // asInt also accepts a numeric string such as "10001", but a JSON null or a non-numeric
        // value throws; an absent field leaves typeInt null.
        val typeInt = typeJson?.asInt
        // A null typeInt equals none of the cases and falls through to the empty line with type 0.
        when (typeInt) {
            // The bare literal 10000 and the constant both send the element to the banner type.
            10000, LivingCoreConstant.CODE_10010 -> {
                return Gson().fromJson(jsonElement,
                        MPBannerLineDataType().type)
            }
            LivingCoreConstant.CODE_10001 -> {
                return Gson().fromJson(jsonElement,
                        MPNavigationLineDataType().type)
            }
            // These two codes share the live-info type, so their lines are parsed identically.
            LivingCoreConstant.CODE_10002, LivingCoreConstant.CODE_10007 -> {
                return Gson().fromJson(jsonElement,
                        MPLiveInfoLineDataType().type)
            }
            LivingCoreConstant.CODE_10008 -> {
                return Gson().fromJson(jsonElement,
                        MPRecommendLineDataType().type)
            }
            LivingCoreConstant.CODE_10009 -> {
                return Gson().fromJson(jsonElement,
                        MPRecommendDescLineDataType().type)
            }
        }
        // missing or unknown type: empty line of that type (0 when missing), so filters still see it
        return MPLineData(type = typeInt ?: 0)
    }
}
