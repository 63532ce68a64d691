/*
 * Checks URL building in the test, prod and dev environments, and checks count formatting.
 * UrlSettings is global, so every environment switch is undone in finally.
 */
package com.yy.mobile.constant

import com.yy.mobile.data.base.HomepageData
import com.yy.mobile.data.meipai.MPLineData
import com.yy.mobile.data.nav.LiveNavInfo
import com.yy.mobile.data.nav.SubLiveNavItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LivingCoreConstantTest {
    /**
     * The host in the URLs below follows the SubLiveNavItem's serv, not this nav's.
     */
    private val nav = LiveNavInfo(1, "yylive")

    /** Nav URLs for serv 1, 3 and an unlisted 7, the paged one for serv 4, then the line URL. */
    private fun urls() = listOf(1, 3, 7).map { LivingCoreConstant.buildNavUrl(nav, SubLiveNavItem(it, "idx")) } +
        LivingCoreConstant.buildNavUrlWithIndex(nav, SubLiveNavItem(4, "game"), 2, 1) +
        LivingCoreConstant.buildLineUrl(MPLineData<HomepageData>(biz = "yylive", subbiz = "game", id = 7))

    @Test
    fun buildsNavUrlsOnTheServersOfTheCurrentEnvironment() {
        try {
            // Serv 1 and the unlisted 7 share one host, and serv 3 and 4 share another. Paths read
            // /nav/biz/subbiz/, with the page index 2 or the line id 7 as an extra segment.
            assertEquals(listOf("http://wtest-mp.example/nav/yylive/idx/", "http://dtest.3g.example/nav/yylive/idx/",
                "http://wtest-mp.example/nav/yylive/idx/", "http://dtest.3g.example/nav/yylive/game/2/",
                "http://wtest-mp.example/nav/yylive/game/7/"), urls())
            UrlSettings.switchToProdEnvironment()
            assertEquals(listOf("http://w-mp.example/nav/yylive/idx/", "http://d.3g.example/nav/yylive/idx/",
                "http://w-mp.example/nav/yylive/idx/", "http://d.3g.example/nav/yylive/game/2/",
                "http://w-mp.example/nav/yylive/game/7/"), urls())
            UrlSettings.switchToDevEnvironment()
            assertEquals("http://ddev.3g.example/nav/yylive/game/2/", urls()[3])
            // A null nav gives an empty string instead of an exception.
            assertEquals("", LivingCoreConstant.buildNavUrlWithIndex(null, SubLiveNavItem(1, "idx"), 2, 1))
        } finally {
            UrlSettings.resetToTestEnvironment()
        }
    }

    @Test
    fun formatsCountsInWanFromTenThousandUp() {
        val locale = Locale.getDefault()
        // Pins the default locale for the decimal point being asserted; finally restores it.
        Locale.setDefault(Locale.US)
        try {
            // Below 10000 a count prints as it is. From 10000 it is divided by 10000 and shown to
            // one decimal, so 12345 gives 1.2 and 123456789 gives 12345.7; formatWanCount also
            // appends 万, so 56789 gives 5.7万.
            assertEquals(listOf("9999", "1.0", "1.2", "12345.7"), listOf(9999L, 10000L, 12345L, 123456789L).map { LivingCoreConstant.formatCount(it) })
            assertEquals(listOf("7777", "5.7万"), listOf(7777L, 56789L).map { LivingCoreConstant.formatWanCount(it) })
        } finally {
            Locale.setDefault(locale)
        }
    }
}
