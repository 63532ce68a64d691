/*
 * Calls each HiidoReportHelper entry point once and compares what the HiidoSDK double recorded as
 * uid, event id, label and property values. Any change to an id, a label or a key mapping shows up
 * here.
 */
package com.yy.mobile.statistic

import com.yy.hiidostatis.api.HiidoSDK
import com.yy.mobile.data.nav.LiveNavInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HiidoReportHelperTest {

    @Test
    fun reportsEachEventUnderItsIdsWithItsKeys() {
        // The SDK instance is shared across tests, so earlier events are cleared first.
        val events = HiidoSDK.instance().reportedEvents.apply { clear() }
        val nav = LiveNavInfo(1, "yylive")
        HiidoReportHelper.sendHPVHolderClick(VHolderHiidoInfo.Builder(nav, "game", "HomeContentFragment", 1)
            .setSid(0).setSsid(22).setUid(33).build())
        HiidoReportHelper.sendHPVHolderClick(VHolderHiidoInfo.Builder(nav, "idx", null, 1)
            .setSid(11).setSsid(22).withPosition(-1).build())
        HiidoReportHelper.sendMoreVHolderExposure(VHolderHiidoInfo.Builder(LiveNavInfo(), "game", null, 1).build())
        HiidoReportHelper.reportPageStat(null, 5, 6)
        HiidoReportHelper.reportUidPair(1, 2)

        // The first two lines show the mapping. key1 takes ssid 22 when sid is 0, and sid 11
        // otherwise. key2 is empty without a uid. key5 joins biz and the sub-page ("yylive_game")
        // but is biz alone for "idx". A position of -1 leaves key6 empty.
        assertEquals(listOf(
            "0 10301 0003 {key1=22, key2=33, key3=yylive, key5=yylive_game, key6=0, key7=}",
            "0 10301 0003 {key1=11, key2=, key3=yylive, key5=yylive, key6=, key7=}",
            "0 10302 0003 {key1=, key2=, key3=}",
            "0 10302 0004 {key1=, key2=5, key3=6}",
            "0 10501 0002 {key1=1, key2=2}"),
            events.map { "${it.uid} ${it.eventId} ${it.label} ${it.property.values}" })
    }
}
