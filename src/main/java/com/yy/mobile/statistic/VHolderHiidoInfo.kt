/*
 * Holds the values of one statistics report for a list item. The nested Builder collects them
 * through chained setters and then copies them into a new instance. The four constructor values
 * are fixed when the Builder is created. Every other field starts at zero, null or, for extraInfo,
 * an empty string until a with or set method changes it. Each build call copies the builder's
 * current values into a fresh object, so one builder can produce several reports.
 */
package com.yy.mobile.statistic

import com.yy.mobile.data.nav.LiveNavInfo

class VHolderHiidoInfo(var navInfo: LiveNavInfo?,
                       var subNavBiz: String?,
                       var from: String?,
                       var moduleId: Int) {
    var tabType: Int = 0
    var position: Int = 0

    var startTime: Long = 0
    var endTime: Long = 0
    var channelId: Long = 0
    var title: String? = null
    var index: Int = 0
    var source: String? = null
    var count: Int = 0
    var columnIndex: Int = 0
    /**
     * Starts as an empty string rather than null, here and in the Builder.
     */
    var extraInfo: String? = ""
    var uid: Long = 0
    var topSid: Long = 0
    var subSid: Long = 0
    /**
     * build never assigns token, so it stays null unless set directly on the built instance.
     */
    var token: String? = null

    class Builder(navInfo: LiveNavInfo?,
                  subNavBiz: String?,
                  from: String?,
                  moduleId: Int) {
        var tabType: Int = 0
        var position: Int = 0
        var startTime: Long = 0
        var endTime: Long = 0
        var channelId: Long = 0
        var title: String? = null
        var index: Int = 0
        var source: String? = null
        var count: Int = 0
        var columnIndex: Int = 0
        var extraInfo: String? = ""
        /**
         * These three are private and can only be set through setUid, setSid and setSsid. Note
         * that setSid writes topSid and setSsid writes subSid.
         */
        private var uid: Long = 0
        private var topSid: Long = 0
        private var subSid: Long = 0

        var navInfo: LiveNavInfo? = null
        var subNavBiz: String? = null
        var from: String? = null
        var moduleId: Int = 0

        fun withTabType(tabType: Int): Builder {
            this.tabType = tabType
            return this
        }
        fun withPosition(position: Int): Builder {
            this.position = position
            return this
        }
        fun withStartTime(startTime: Long): Builder {
            this.startTime = startTime
            return this
        }
        fun withEndTime(endTime: Long): Builder {
            this.endTime = endTime
            return this
        }
        fun withChannelId(channelId: Long): Builder {
            this.channelId = channelId
            return this
        }
        fun withTitle(title: String?): Builder {
            this.title = title
            return this
        }
        fun withIndex(index: Int): Builder {
            this.index = index
            return this
        }
        fun withSource(source: String?): Builder {
            this.source = source
            return this
        }
        fun withCount(count: Int): Builder {
            this.count = count
            return this
        }
        fun withColumnIndex(columnIndex: Int): Builder {
            this.columnIndex = columnIndex
            return this
        }
        fun withExtraInfo(extraInfo: String?): Builder {
            this.extraInfo = extraInfo
            return this
        }
        fun setSid(sid: Long): Builder {
            this.topSid = sid
            return this
        }
        fun setSsid(ssid: Long): Builder {
            this.subSid = ssid
            return this
        }
        fun setUid(uid: Long): Builder {
            this.uid = uid
            return this
        }

        /**
         * Kotlin runs property initializers and init blocks in source order. This block must
         * therefore stay below the declarations of navInfo, subNavBiz, from and moduleId, or their
         * defaults would overwrite the constructor values.
         */
        init {
            this.navInfo = navInfo
            this.subNavBiz = subNavBiz
            this.from = from
            this.moduleId = moduleId
        }

        /**
         * Creates a new instance on every call and copies every builder field except token, so
         * later changes to the builder do not affect objects already built.
         */
        fun build(): VHolderHiidoInfo {
            val vHolderHiidoInfo = VHolderHiidoInfo(navInfo, subNavBiz, from, moduleId)
            vHolderHiidoInfo.startTime = startTime
            vHolderHiidoInfo.endTime = endTime
            vHolderHiidoInfo.channelId = channelId
            vHolderHiidoInfo.title = title
            vHolderHiidoInfo.index = index
            vHolderHiidoInfo.source = source
            vHolderHiidoInfo.tabType = tabType
            vHolderHiidoInfo.position = position
            vHolderHiidoInfo.columnIndex = columnIndex
            vHolderHiidoInfo.count = count
            vHolderHiidoInfo.extraInfo = extraInfo
            vHolderHiidoInfo.uid = uid
            vHolderHiidoInfo.topSid = topSid
            vHolderHiidoInfo.subSid = subSid
            return vHolderHiidoInfo
        }
    }
}
