/*
 * Builds the common query parameters sent with list requests: device and OS details, login uid,
 * carrier and network type, device ids from the Hiido SDK, and optional paging fields.
 * buildRequestParams is the entry point and calls getIspType, getNetType and getHashedImei.
 * getIspType relies on getOperatorName, which stores the SIM operator code in simOperator once a
 * non-empty value is read. Every lookup goes through ContextHolder's context, so that context must
 * be set before any call.
 */
package com.yy.mobile.utils

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager

import com.yy.hiidostatis.api.HiidoSDK
import com.yy.mobile.constant.LivingCoreConstant

object RequestParamsUtil {
    @Volatile
    private var simOperator: String? = null
    /**
     * Returns a new mutable map on each call, so callers may add keys. pagesize is fixed at 20;
     * loadType is added only when non-empty, and page only when above zero, so a null or 0 page
     * leaves it out.
     */
    fun buildRequestParams(loadType: String?, page: Int?): MutableMap<String, String> {
        val params = HashMap<String, String>()
        params["os"] = "android"
        params["osVersion"] = Build.VERSION.RELEASE
        params["yyVersion"] = "0.0.0"
        params["model"] = Build.MODEL
        params["ispType"] = getIspType().toString()
        params["netType"] = getNetType()
        params["channel"] = "official"
        params["uid"] = LoginUtil.getUid()
        params["imei"] = getHashedImei()
        params["sdkVersion"] = ("0.0.0")
        params["mac"] = HiidoSDK.instance().getMac(ContextHolder.instance.getContext())
        params["hdid"] = HiidoSDK.instance().getHdid(ContextHolder.instance.getContext())
        params["pagesize"] = "20"
        if (loadType != null && loadType.isNotEmpty()) {
            params["loadType"] = loadType
        }

        if (page != null && page > 0) {
            params["page"] = page.toString()
        }
        return params
    }

    /**
     * Maps the carrier name to code 1, 2 or 3, or 4 for anything else, including the unknown name;
     * throws NullPointerException when ContextHolder has no context.
     */
    fun getIspType(): Int {
        val operatorName =
            ContextHolder.instance.getContext()?.let { getOperatorName(it) } ?: throw NullPointerException()
        if (operatorName == LivingCoreConstant.CARRIER_CMCC_NAME) {
            return 1
        } else if (operatorName == LivingCoreConstant.CARRIER_UNICOM_NAME) {
            return 2
        } else if (operatorName == LivingCoreConstant.CARRIER_CTL_NAME) {
            return 3
        }
        return 4
    }

    /**
     * Matches the operator code by prefix: each group of prefixes maps to one carrier constant,
     * and an unmatched or empty code gives the unknown name. An empty code leaves the cache empty,
     * so the next call queries again.
     */
    fun getOperatorName(c: Context): String {
        if (StringUtil.isNullOrEmpty(simOperator)) {
            simOperator = querySimOperator(c)
        }
        if (FP.isEmptyCharSequence(simOperator)) {
            return LivingCoreConstant.CARRIER_UNKNOWN_NAME
        } else if (simOperator!!.startsWith("46003") || simOperator!!.startsWith(
                "46005"
            )
        ) {
            return LivingCoreConstant.CARRIER_CTL_NAME
        } else if (simOperator!!.startsWith("46001") || simOperator!!.startsWith(
                "46006"
            )
        ) {
            return LivingCoreConstant.CARRIER_UNICOM_NAME
        } else {
            return if (simOperator!!.startsWith("46000") || simOperator!!.startsWith(
                    "46002"
                )
                || simOperator!!.startsWith("46007") || simOperator!!.startsWith(
                    "46020"
                )
            ) LivingCoreConstant.CARRIER_CMCC_NAME else LivingCoreConstant.CARRIER_UNKNOWN_NAME
        }
    }

    private fun querySimOperator(c: Context): String {
        val tm = c.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return tm.simOperator
    }

    fun getNetType(): String {
        val connectivityManager =
            ContextHolder.instance.getContext()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        // Returns "2" only when Wi-Fi is connected. Mobile data, no network and no Wi-Fi on the
        // device all report "1".
        return if (networkInfo?.isConnected == true) "2" else "1";
    }

    /**
     * Returns an empty string for a null or empty device id, otherwise the id passed through
     * SHAUtils.sha256, so only the hashed form goes into the imei parameter.
     */
    private fun getHashedImei(): String {
        val imei = HiidoSDK.instance().getDeviceId(ContextHolder.instance.getContext())
        if (imei?.isEmpty() == true) {
            return ""
        }
        return if (imei == null) {
            ""
        } else SHAUtils.sha256(imei)
    }
}
