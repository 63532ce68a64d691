/*
 * Lets the user switch the URL environment between production and test, and open the main settings
 * screen. The radio group drives UrlSettings: checking cb_product switches to production, and
 * checking any other button resets to test. The starting radio state is read back from
 * UrlSettings.baseUrl. The access-code button is enabled only while login is unavailable, and
 * clicking it sets accessCodeSent.
 */
package com.yy.mobile.ui.smallsetting

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup

import com.yy.mobile.api.HPBasicActionHandler
import com.yy.mobile.constant.UrlSettings
import com.yy.mobile.logs.MLog
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.utils.LoginUtil

class SmallSettingActivity : AppCompatActivity() {

    private var accessCodeSent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hp_activity_small_env)
        // The listener is registered before the initial isChecked assignments below, so those
        // assignments fire it and reapply the detected environment.
        findViewById<RadioGroup>(R.id.rg_small_env_setting).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                if (checkedId == R.id.cb_product) {
                    MLog.info("SmallInitialize", "small product")
                    applyEnvironment(false)
                } else {
                    MLog.info("SmallInitialize", "small test")
                    applyEnvironment(true)
                }
            }
        })



        // With a production base URL, checking cb_product fires the listener and calls
        // switchToProdEnvironment. With a "wtest" URL, checking cb_test calls
        // resetToTestEnvironment instead.
        findViewById<RadioButton>(R.id.cb_product).isChecked = !isTestEnvironment()

        findViewById<RadioButton>(R.id.cb_test).isChecked = isTestEnvironment()

        findViewById<Button>(R.id.btn_main_env).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                HPBasicActionHandler.handleEnterSetting()
            }

        })
        initAccessCodeButton();
    }

    private fun initAccessCodeButton() {
        // This is read once at creation, so a later change in login state does not update the
        // button.
        findViewById<Button>(R.id.btn_get_access_code).isEnabled = !LoginUtil.isLoginAvailable
        findViewById<Button>(R.id.btn_get_access_code).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                accessCodeSent = true;
            }

        })

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Any base URL containing "wtest" anywhere counts as test; every other URL counts as
     * production.
     */
    private fun isTestEnvironment(): Boolean {
        return UrlSettings.baseUrl.contains("wtest")
    }

    private fun applyEnvironment(test: Boolean) {
        if (test) UrlSettings.resetToTestEnvironment() else UrlSettings.switchToProdEnvironment()
    }

}
