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

    var enabled = true

    /**
     * A null properties map sends an empty Property, so the event is still reported.
     */
    private fun reportTimes(uid: Long, eventId: String, labelId: String, properties: Map<String, String>?){
        MLog.info("HiidoReportHelper", "report: uid = $uid, eventId = $eventId, labelId = " +
                "$labelId, properties = $properties")
        val hiidoSDK = HiidoSDK.instance()
        val statisContent = Property()
        val entries =  properties?.entries?.toTypedArray()
        entries?.forEach {
            statisContent.putString(it.key, it.value)
        }
        hiidoSDK.reportTimesEvent(uid, eventId, labelId, statisContent)
    }

    private fun reportWithUid(eventId: String, labelId: String, map: Map<String, String>?) {
        reportTimes(LoginUtil.getUid().toLong(), eventId, labelId, map)
    }

    fun reportNavInfo(info: LiveNavInfo?) {
        info?.let {
            val map = mutableMapOf<String, String>()
            map["key1"] = "${info.biz}"
            reportWithUid("10301", "0001", map)
        }
    }

    /**
     * one holder is exposures
     * key1: uid_topSid#
     * key3: 当前导航栏名称
     */
    private fun sendHPVHolderExposure(info: VHolderHiidoInfo) {
        // A zero uid or topSid becomes an empty string, keeping the "_" and "#" separators: uid
        // 123 with topSid 0 gives "123_#".
        val sb1 = StringBuffer()
        sb1.append(if (info.uid != 0L) info.uid else "")
        sb1.append("_")
        sb1.append(if (info.topSid != 0L) info.topSid else "")
        sb1.append("#")
        val key1 = "$sb1"
        val map = mutableMapOf<String, String>()
        map["key1"] = key1
        // key3 is live navigation name
        map["key3"] = joinNavName(info.navInfo?.biz, info.subNavBiz) ?: ""
        map["key5"] = "${info.position}"
        map["key5"] = joinNavName(info.navInfo?.biz, info.subNavBiz) ?: ""
        // key6 is token
        map["key6"] = info.token ?: ""
        reportWithUid("10301", "0002", map)
    }

    /**
     * A topSid of 0 falls back to subSid, and "" is sent when both are 0. A uid of 0 and a pos of
     * -1 are also sent as "".
     */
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
        reportWithUid("10301", "0003", map)
    }

    fun reportPageStat(from: String?, navTime: Long, int: Long) {
        val map1 = mutableMapOf<String, String>()
        // A null source is reported as "" rather than the text "null".
        if (from == null) {
            map1["key1"] = ""
        } else {
            map1["key1"] = "$from"
        }
        map1["key2"] = "$navTime"
        map1["key3"] = "$int"
        reportWithUid("10302", "0004", map1)
    }

    fun reportKeyword(keyword: String?) {
        val map = mutableMapOf<String, String>()
        // key1为关键字
        if (keyword == null) {
            map["key1"] = ""
        } else {
            map["key1"] = "$keyword"
        }
        reportWithUid("10302", "0002", map)
    }

    /**
     * 更多页hpv曝光
     * key1是所选择的导航栏
     * key2是topSid或subSid
     * key3是uid
     */
    fun sendMoreVHolderExposure(info: VHolderHiidoInfo) {
        // The nav name is joined as in joinNavName, so an "idx" sub nav reports only the top nav
        // name.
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
        reportWithUid("10302", "0003", map)
    }

    fun reportSubNavClick(navInfo: LiveNavInfo, subNavInfo: SubLiveNavItem) {
        val map = mutableMapOf<String, String>()
        // key1 is the joined navigation name
        map["key1"] = joinNavName(navInfo.biz, subNavInfo.biz) ?: ""
        reportWithUid("10302", "0001", map)
    }

    fun reportSimpleEvent() {
        reportWithUid("10401", "0001", null)
    }

    fun reportHolderInfo(info: VHolderHiidoInfo) {
        val map = mutableMapOf<String, String>()
        // key1 is uid
        map["key1"] = "${info.uid}"
        reportWithUid("10501", "0001", map)
    }

    fun reportUidPair(from: Long, to: Long) {
        val map = mutableMapOf<String, String>()
        map["key1"] = "$from"
        map["key2"] = "$to"
        reportWithUid("10501", "0002", map)
    }

    /**
     * Never returns null. A null biz gives "" even when sub is set; a null sub or "idx" gives biz
     * alone. For example, ("game", "lol") gives "game_lol" and ("game", "idx") gives "game".
     */
    fun joinNavName(biz: String?, sub: String?) : String? {
        biz ?: return ""
        sub ?: return biz
        return if ("idx" == sub) biz else "${biz}_$sub"
    }

    /**
     * An empty token falls back to the index as text, so ("", 3) gives "3".
     */
    fun tokenOrIndex(token: String, index: Int): String {
        return if (FP.isEmptyCharSequence(token)) index.toString() else token
    }
}
