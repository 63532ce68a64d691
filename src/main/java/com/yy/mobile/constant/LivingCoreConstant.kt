/*
 * Holds shared status codes, carrier names and type numbers, and builds navigation URLs and count
 * labels from them. The URL builders pick a server base by the item's serv number and append biz,
 * subbiz and an optional index as path parts. Bases are read from UrlSettings on each call, so
 * results follow whichever environment was last applied there. Count formatting switches to tenths
 * of ten thousand once a value reaches the threshold.
 */
package com.yy.mobile.constant

import com.yy.mobile.data.base.HomepageData
import com.yy.mobile.data.meipai.MPLineData
import com.yy.mobile.data.nav.LiveNavInfo
import com.yy.mobile.data.nav.SubLiveNavItem

/**
 * Constants for the LivingCore module
 */
object LivingCoreConstant {
    const val CODE_100: Int = 100
    const val CODE_1001: Int = 1001
    const val CODE_1005: Int = 1005
    const val CODE_1006: Int = 1006
    const val CODE_1007: Int = 1007
    const val CODE_1008: Int = 1008
    const val CODE_1011: Int = 1011
    const val CODE_2019: Int = 2019
    const val CODE_20251: Int = 20251
    const val CODE_2026: Int = 2026
    const val CODE_101: Int = 101
    const val CODE_108: Int = 108
    const val CODE_109: Int = 109
    const val CODE_10001: Int = 10001
    const val CODE_10002: Int = 10002
    const val CODE_10007: Int = 10007
    const val CODE_10008: Int = 10008
    const val CODE_10009: Int = 10009
    const val CODE_10010: Int = 10010
    const val CODE_200: Int = 200
    const val CARRIER_CMCC_NAME: String = "CMCC"
    const val CARRIER_CTL_NAME: String = "CTL"
    const val CARRIER_UNICOM_NAME: String = "UNICOM"
    const val CARRIER_UNKNOWN_NAME: String = "Unknown"

    const val TYPE_PRIMARY: Int = 1

    const val TYPE_SECONDARY: Int = 2

    const val TYPE_MOBILE: Int = 3

    const val TYPE_MOBILE_ALT: Int = 4

    const val TYPE_SPECIAL: Int = 8

    const val TYPE_EXTRA: Int = 9



    /**
     * Private, so callers reach it only through getExtraType; isKnownType also accepts it.
     */
    private const val extraType = 21

    private const val defaultLimit = 19

    const val INDEX_KEY: String = "idx"

    /**  万 */
    const val WAN_THRESHOLD = 10000

    /**
     * 构建Nav URL: {serverBase}/nav/{biz}/{subbiz}/
     */
    fun buildNavUrl(
        info: LiveNavInfo?,
        item: SubLiveNavItem?
    ): String {
        if (info == null || item == null) {
            // A null argument yields a fixed test-host URL that does not follow UrlSettings
            // environment switches.
            return "http://wtest-mp.example/nav/yylive/idx/"
        }
        return getBaseUrlForServer(item.serv) + "/nav/" + info.biz + "/" + item.biz + "/"
    }

    /**
     * 构建带分页的Nav URL: {serverBase}/nav/{biz}/{subbiz}/{idx}/
     */
    fun buildNavUrlWithIndex(
        info: LiveNavInfo?,
        item: SubLiveNavItem?,
        index: Int,
        page: Int
    ): String {
        if (info == null || item == null) {
            // Unlike buildNavUrl, null input gives an empty string here, so callers must check
            // before requesting.
            return ""
        }
        // Only index goes into the path: biz "yylive", subbiz "idx" and index 2 give
        // ".../nav/yylive/idx/2/".
        return getBaseUrlForServer(item.serv) + "/nav/" + info.biz + "/" + item.biz + "/" + index + "/"
    }

    fun buildLineUrl(
        lineData : MPLineData<HomepageData>
    ) : String {
        // Both biz and subbiz must be non-empty. For example, biz "yylive", subbiz "idx" and id 7
        // give ".../nav/yylive/idx/7/". The host follows UrlSettings' environment.
        if (lineData.biz.isNotEmpty() and lineData.subbiz.isNotEmpty()) {
            return UrlSettings.navBaseUrl + "/nav/" + lineData.biz + "/" + lineData.subbiz + "/" +lineData.id+"/"
        }
        // Used when either biz or subbiz is empty; the path is fixed but the host still follows
        // navBaseUrl.
        return UrlSettings.navBaseUrl + "/nav/yylive/idx/103149/"
    }

    private fun getBaseUrlForServer(serv: Int): String {
        // Serv 3 and 4 share the mobile base; serv 2 and any unlisted value, such as 0, use the
        // fallback base.
        return when (serv) {
            1 -> UrlSettings.navBaseUrl
            2 -> UrlSettings.navFallbackUrl
            3 -> UrlSettings.mobileBaseUrl
            4 -> UrlSettings.mobileBaseUrl
            else -> UrlSettings.navFallbackUrl
        }
    }

    /**
     * 判断是否为已知类型
     */
    fun isKnownType(type: Int): Boolean {
        // Seven values pass: 1, 2, 3, 4, 8, 9 and the private 21; every other number returns
        // false.
        return type == TYPE_MOBILE_ALT || type == TYPE_PRIMARY || type == TYPE_SECONDARY || type == TYPE_SPECIAL || type == TYPE_EXTRA || type == TYPE_MOBILE || type == extraType
    }

    /**
     * 判断是否为类型 1、4、8
     */
    fun isSpecialType(type: Int): Boolean {
        return type == TYPE_PRIMARY || type == TYPE_MOBILE_ALT || type == TYPE_SPECIAL
    }

    /**
     * 格式化数量（万）
     *
     */
    fun formatWanCount(num: Long): String {
        // For example, 9999 gives "9999" with no suffix, while 12345 gives "1.2" followed by the
        // suffix.
        return formatCount(num) + if (num < WAN_THRESHOLD) "" else "万"
    }

    fun formatCount(num: Long): String {
        if (num < WAN_THRESHOLD) {
            return num.toString()
        } else {
            // String.format uses the default locale, so the decimal separator can be a comma on
            // some devices.
            return String.format("%.1f", (num / 10000.0))
        }
    }

    fun getDefaultLimit(): Int {
        return defaultLimit
    }

    fun getExtraType(): Int {
        return extraType
    }
}
