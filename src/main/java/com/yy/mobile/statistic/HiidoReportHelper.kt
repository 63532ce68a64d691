/*
 * Builds analytics events for navigation, list item exposure and click, page entry, search keyword
 * and uid reports, and sends each one through the HiidoSDK times-event call. Each public report
 * method fills a map of keys such as key1 and key2 from its arguments, then picks a module id and
 * event id from StatisticConstants. It hands them to reportWithUid, which adds the logged-in uid
 * and passes everything to reportTimes for logging and sending. Zero ids and null strings are
 * mostly written as empty strings, so the keys still carry a value. joinNavName builds the
 * navigation label that several reports share.
 */
package com.yy.mobile.statistic

import com.yy.hiidostatis.api.HiidoSDK
import com.yy.hiidostatis.defs.obj.Property
import com.yy.mobile.data.nav.LiveNavInfo
import com.yy.mobile.data.nav.SubLiveNavItem
import com.yy.mobile.logs.MLog
import com.yy.mobile.utils.FP
import com.yy.mobile.utils.LoginUtil

object HiidoReportHelper {
    @JvmField
    val instance = this


    fun flushIfEnabled() {
        if (!enabled) return
    }

    /**
     * Only flushIfEnabled reads this flag; the report methods send whether it is true or false.
     */
    var enabled = true

    /**
     * A null properties map sends an empty Property. Otherwise each entry is copied as a string
     * pair before HiidoSDK reports the event.
     */
    private fun reportTimes(uid: Long, eventId: String, labelId: String, properties: Map<String, String>?){
        MLog.info("HiidoReportHelper", "report: uid = $uid, eventId = $eventId, labelId = " +
                "$labelId, properties = $properties")
        val statisContent = Property()
        properties?.forEach {
            statisContent.putString(it.key, it.value)
        }
        HiidoSDK.instance().reportTimesEvent(uid, eventId, labelId, statisContent)
    }

    private fun reportWithUid(eventId: String, labelId: String, map: Map<String, String>?) {
        // The uid passed to the SDK always comes from LoginUtil; the uids of the items being
        // reported go into the map instead.
        reportTimes(LoginUtil.getUid().toLong(), eventId, labelId, map)
    }

    fun reportNavInfo(info: LiveNavInfo?) {
        // A null info sends nothing. String interpolation turns a null biz into the text "null"
        // rather than an empty string.
        info?.let {
            val map = mutableMapOf<String, String>()
            map["key1"] = "${info.biz}"
            reportWithUid(StatisticConstants.hpvModuleId, StatisticConstants.hpvNavEventId, map)
        }
    }

    /**
     * one holder is exposures
     * key1: uid_topSid#
     * key3: 当前导航栏名称
     */
    private fun sendHPVHolderExposure(info: VHolderHiidoInfo) {
        // key1 takes the form uid_topSid#, where a zero part is left empty. For example, uid 5 and
        // topSid 0 give "5_#".
        val sb = StringBuffer()
        sb.append(if (info.uid != 0L) info.uid else "")
        sb.append("_")
        sb.append(if (info.topSid != 0L) info.topSid else "")
        sb.append("#")
        val map = mutableMapOf<String, String>()
        map["key1"] = "$sb"
        // key3 is live navigation name
        map["key3"] = joinNavName(info.navInfo?.biz, info.subNavBiz) ?: ""
        map["key5"] = "${info.position}"
        map["key5"] = joinNavName(info.navInfo?.biz, info.subNavBiz) ?: ""
        // key6 is token
        map["key6"] = info.token ?: ""
        reportWithUid(StatisticConstants.hpvModuleId, StatisticConstants.hpvExposureEventId, map)
    }

    fun sendHPVHolderClick(info: VHolderHiidoInfo) {
        val map = mutableMapOf<String, String>()
        // key1 is top sid, else sub sid
        map["key1"] = "${
            when {
                info.topSid != 0L -> info.topSid
                info.subSid != 0L -> info.subSid
                else -> ""
            }
        }"

        // key2 is uid
        map["key2"] = "${if (info.uid != 0L) info.uid else ""}"
        // key3 is live navigation top name
        map["key3"] = info.navInfo?.biz ?: ""
        // key5 is live navigation name
        map["key5"] = joinNavName(info.navInfo?.biz, info.subNavBiz) ?: ""
        // key6 is user position
        map["key6"] = "${if (info.position != -1) info.position else ""}"
        // key7 is token
        map["key7"] = info.token ?: ""
        reportWithUid(StatisticConstants.hpvModuleId, StatisticConstants.hpvClickEventId, map)
    }

    fun reportPageStat(from: String?, sid: Long, uid: Long) {
        val map = mutableMapOf<String, String>()
        // A null from is sent as an empty key1, while sid and uid are always written as numbers,
        // including 0.
        if (from == null) {
            map["key1"] = ""
        } else {
            map["key1"] = from
        }
        map["key2"] = "$sid"
        map["key3"] = "$uid"
        reportWithUid(StatisticConstants.moreModuleId, StatisticConstants.moreEnterEventId, map)
    }

    fun reportKeyword(keyword: String?) {
        val map = mutableMapOf<String, String>()
        // key1为关键字
        if (keyword == null) {
            map["key1"] = ""
        } else {
            map["key1"] = keyword
        }
        reportWithUid(StatisticConstants.moreModuleId, StatisticConstants.moreKeywordEventId, map)
    }

    /**
     * 更多页hpv曝光
     * key1是所选择的导航栏
     * key2是topSid或subSid
     * key3是uid
     */
    fun sendMoreVHolderExposure(info: VHolderHiidoInfo) {
        // This uses the same sid fallback as sendHPVHolderClick, but the keys are in a different
        // order: nav name, sid, then uid.
        val map = mutableMapOf<String, String>()
        // key1 is live navigation name
        map["key1"] = joinNavName(info.navInfo?.biz, info.subNavBiz) ?: ""
        // key2 is top sid, else sub sid
        map["key2"] = "${
            when {
                info.topSid != 0L -> info.topSid
                info.subSid != 0L -> info.subSid
                else -> ""
            }
        }"

        // key3 is uid
        map["key3"] = "${if (info.uid != 0L) info.uid else ""}"
        reportWithUid(StatisticConstants.moreModuleId, StatisticConstants.moreExposureEventId, map)
    }

    fun reportSubNavClick(navInfo: LiveNavInfo, subNavInfo: SubLiveNavItem) {
        val map = mutableMapOf<String, String>()
        // key1 is the joined navigation name
        map["key1"] = joinNavName(navInfo.biz, subNavInfo.biz) ?: ""
        reportWithUid(StatisticConstants.moreModuleId, StatisticConstants.moreNavEventId, map)
    }

    fun reportSimpleEvent() {
        // This passes a null map, so the event goes out with no properties.
        reportWithUid(StatisticConstants.eventModuleId, StatisticConstants.simpleEventId, null)
    }

    fun reportHolderInfo(info: VHolderHiidoInfo) {
        // Unlike the exposure and click reports, a zero uid is sent here as "0" rather than as an
        // empty string.
        val map = mutableMapOf<String, String>()
        // key1 is uid
        map["key1"] = "${info.uid}"
        reportWithUid(StatisticConstants.uidModuleId, StatisticConstants.uidHolderEventId, map)
    }

    fun reportUidPair(from: Long, to: Long) {
        val map = mutableMapOf<String, String>()
        map["key1"] = "$from"
        map["key2"] = "$to"
        reportWithUid(StatisticConstants.uidModuleId, StatisticConstants.uidPairEventId, map)
    }

    /**
     * This never returns null. A null biz gives "", a null sub or the sub "idx" gives biz alone,
     * and biz "live" with sub "game" gives "live_game".
     */
    fun joinNavName(biz: String?, sub: String?) : String? {
        biz ?: return ""
        sub ?: return biz
        return if ("idx" == sub) biz else "${biz}_$sub"
    }

    fun tokenOrIndex(token: String, index: Int): String {
        // When FP.isEmptyCharSequence finds the token empty, the index is returned as text
        // instead. For example, index 3 gives "3".
        return if (FP.isEmptyCharSequence(token)) index.toString() else token
    }
}
