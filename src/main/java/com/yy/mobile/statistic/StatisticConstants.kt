package com.yy.mobile.statistic

/**
 * The module and event id pairs that HiidoReportHelper passes to reportWithUid. Event ids repeat
 * across modules, so an event is identified only by its module and event id together.
 */
object StatisticConstants {
    /**
     * hpv
     */
    const val hpvModuleId = "10301"
    const val hpvNavEventId = "0001"
    const val hpvExposureEventId = "0002"
    const val hpvClickEventId = "0003"

    /**
     * more info
     */
    const val moreModuleId = "10302"
    const val moreEnterEventId = "0004"
    const val moreExposureEventId = "0003"
    const val moreKeywordEventId = "0002"
    const val moreNavEventId = "0001"

    /**
     * simple event
     */
    const val eventModuleId = "10401"
    const val simpleEventId = "0001"


    /**
     * uid
     */
    const val uidModuleId = "10501"
    const val uidHolderEventId = "0001"
    const val uidPairEventId = "0002"
}
