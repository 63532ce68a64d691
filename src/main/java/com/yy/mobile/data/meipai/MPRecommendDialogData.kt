/*
 * A plain holder filled field by field. shouldShow needs at least one live and noData false, and
 * randomLive picks again on every read, so two reads can differ.
 */
package com.yy.mobile.data.meipai

/**
 * What the recommend dialog shows, gathered from the 10007, 10008 and 10009 lines.
 */
class MPRecommendDialogData {
    var liveList: List<MPLiveInfoData> = listOf()
    var noData: Boolean = false
    var title: String = ""
    var noClickTime: Int = 0
    var popupTimes: Int = 0
    var countdown: Long = 0
    var descList: List<MPRecommendDesc> = listOf()

    val shouldShow: Boolean
        get() = liveList.isNotEmpty() && !noData

    /**
     * List.random() throws NoSuchElementException on an empty list, so check shouldShow or
     * liveList first.
     */
    val randomLive: MPLiveInfoData
        get() = liveList.random()

    override fun toString(): String {
        return "MPRecommendDialogData(liveList=$liveList, noData=$noData, title='$title', noClickTime=$noClickTime, popupTimes=$popupTimes, countdown=$countdown, descList=$descList)"
    }
}
