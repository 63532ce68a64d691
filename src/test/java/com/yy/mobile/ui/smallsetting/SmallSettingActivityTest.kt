/*
 * Checks SmallSettingActivity. It opens with the test environment checked and the access-code
 * button disabled, and the main-environment button calls the host's enterSettingPage. Its radio
 * buttons rewrite the URLs in UrlSettings between production and test, and the choice outlives the
 * activity instance.
 */
package com.yy.mobile.ui.smallsetting

import android.view.View
import android.widget.RadioButton
import com.yy.mobile.RecordingHost
import com.yy.mobile.constant.UrlSettings
import com.yy.mobile.plugin.pluginunionhomepage.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmallSettingActivityTest {

    @Test
    fun switchesTheUrlsBetweenTestAndProductionAndShowsTheCurrentOne() {
        val host = RecordingHost().listen()
        val first = Robolectric.buildActivity(SmallSettingActivity::class.java).setup().get()
        assertTrue(first.findViewById<RadioButton>(R.id.cb_test).isChecked)
        assertFalse(first.findViewById<View>(R.id.btn_get_access_code).isEnabled)
        first.findViewById<View>(R.id.btn_main_env).performClick()
        assertEquals(listOf("enterSettingPage"), host.calls)

        first.findViewById<RadioButton>(R.id.cb_product).performClick()
        // Checking production rewrites all three URLs at once, and they are read straight from
        // UrlSettings.
        assertEquals(listOf("http://w-mp.example/navs/", "http://w-mp.example/link/plugins", "http://w-mp.example/nav/recomAnchorPopup/idx/"),
            listOf(UrlSettings.navsUrl, UrlSettings.pluginsUrl, UrlSettings.recomAnchorPopupUrl))
        // A newly built activity shows production checked, so the choice is kept outside the
        // activity.
        val reopened = Robolectric.buildActivity(SmallSettingActivity::class.java).setup().get()
        assertTrue(reopened.findViewById<RadioButton>(R.id.cb_product).isChecked)

        // Ending on the test setting leaves things as this test found them when it started.
        reopened.findViewById<RadioButton>(R.id.cb_test).performClick()
        assertEquals("http://wtest-mp.example/navs/", UrlSettings.navsUrl)
        // Switching back also resets mobileBaseUrl, not only the nav URLs.
        assertEquals("http://dtest.3g.example", UrlSettings.mobileBaseUrl)
    }
}
