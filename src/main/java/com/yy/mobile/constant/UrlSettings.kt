package com.yy.mobile.constant

/**
 * URL configuration for the LivingCore module, switchable between environments.
 */
object UrlSettings {
    // Call switchToDevEnvironment() / switchToProdEnvironment() at runtime to swap the URLs at once.

    private val testHostPrimary = "wtest-mp.example"
    private val testHostSecondary = "wtest-mp.example"
    private val prodHostPrimary = "w-mp.example"
    private val prodHostSecondary = "w-mp.example"
    // ==================== Configurable Base URLs ====================

    /** Main base URL */
    var baseUrl = "http://w-mp.example"

    /** Plugins URL */
    var pluginsUrl = baseUrl + "/link/plugins"

    /** Navs URL */
    var navsUrl = "http://w-mp.example/navs/"

    /** Switch info URL */
    var switchInfoUrl = "http://w-mp.example/switch/info?typeKey=idx"

    /** Nav base URL for serv 1 */
    var navBaseUrl = "http://w-mp.example"

    /** Nav base URL for serv 2 and for unknown serv */
    var navFallbackUrl = "http://w-mp.example"

    /** Nav base URL for serv 3 and 4 */
    var mobileBaseUrl = "http://d.3g.example"

    /** Preview list URL */
    var previewListUrl = "http://w-mp.example/previewV2/infoList"

    /** Preview v2 base URL */
    var previewV2Url = "http://w-mp.example/mob/preview/v2/"

    /** Topic info list URL */
    var topicListUrl = "http://w-mp.example/topic/infoList"

    /** Topic data URL */
    var topicDataUrl = "http://w-mp.example/mob/v2/topic/data"

    /** Topic share base URL */
    var topicShareUrl = "http://w.3g.example/s/topicv2/share_"

    /** Navigation biz URL */
    var navBizUrl = "http://w-mp.example/nav/biz"


    /** Area config URL */
    var areaConfigUrl = "http://res.3g.example/config/m/android/area.json"

    var idxConfigUrl = "http://res.3g.example/config/m/android/idx.json"

    /** Live anchor URL */
    var liveAnchorUrl = "http://w-mp.example/channel/v2/liveAnchor?"

    /** Extended icon config URL */
    var extendedIconUrl = "http://w-mp.example/coping/extendedIcon"

    /** Official account list URL */
    var officialListUrl = "http://aq.example/p/school/officialList.do"

    /** Auth apply capability URL */
    var authApplyUrl = "http://order.example/order/mobile/getAuthApplyCapable.action"

    /** Play assemble URL */
    var playAssembleUrl = "http://w-mp.example/play/assemble/"

    /** Anchor info web page URL */
    var anchorInfoUrl = "https://web.example/livePlay/anchor-info.html"

    /** Signin reward web page URL */
    var signinRewardUrl = "http://web.example/sy_signin_reward/index.html"

    /** Recommended anchor pop-up URL */
    var recomAnchorPopupUrl = "http://w-mp.example/nav/recomAnchorPopup/idx/"

    // ==================== Environment Switchers ====================

    /** Re-applies the test environment URLs. */
    fun resetToTestEnvironment() {
        applyTestEnvironment()
        pluginsUrl = baseUrl + "/link/plugins"
    }

    /** Switch URLs to development environment. */
    fun switchToDevEnvironment() {
        // officialListUrl and authApplyUrl keep one value in every environment. Fields are set
        // one by one without locking, so a concurrent reader can see a mix of old and new URLs.
        baseUrl = "http://wtest-mp.example"
        navsUrl = "http://wtest-mp.example/navs/"
        switchInfoUrl = "http://wtest-mp.example/switch/info?typeKey=idx"
        navBaseUrl = "http://wtest-mp.example"
        navFallbackUrl = "http://wtest-mp.example"
        mobileBaseUrl = "http://ddev.3g.example"
        previewListUrl = "http://wtest-mp.example/previewV2/infoList"
        previewV2Url = "http://wtest-mp.example/mob/preview/v2/"
        topicListUrl = "http://wtest-mp.example/topic/infoList"
        topicDataUrl = "http://wtest-mp.example/mob/v2/topic/data"
        topicShareUrl = "http://wdev.3g.example/s/topicv2/share_"
        navBizUrl = "http://wtest-mp.example/nav/biz"
        areaConfigUrl = "http://resdev.3g.example/config/m/android/area.json"
        idxConfigUrl = "http://resdev.3g.example/config/m/android/idx.json"
        liveAnchorUrl = "http://wtest-mp.example/channel/v2/liveAnchor?"
        extendedIconUrl = "http://wtest-mp.example/coping/extendedIcon"
        playAssembleUrl = "http://wtest-mp.example/play/assemble/"
        anchorInfoUrl = "https://webdev.example/livePlay/anchor-info.html"
        signinRewardUrl = "http://webtest.example/sy_signin_reward/index.html"
        pluginsUrl = baseUrl + "/link/plugins"
        recomAnchorPopupUrl = "http://wtest-mp.example/nav/recomAnchorPopup/idx/"
    }

    /** Switch URLs to production environment. */
    fun switchToProdEnvironment() {
        // Like the dev switch, this leaves officialListUrl and authApplyUrl unchanged.
        baseUrl = "http://w-mp.example"
        navsUrl = "http://w-mp.example/navs/"
        switchInfoUrl = "http://w-mp.example/switch/info?typeKey=idx"
        navBaseUrl = "http://w-mp.example"
        navFallbackUrl = "http://w-mp.example"
        mobileBaseUrl = "http://d.3g.example"
        previewListUrl = "http://w-mp.example/previewV2/infoList"
        previewV2Url = "http://w-mp.example/mob/preview/v2/"
        topicListUrl = "http://w-mp.example/topic/infoList"
        topicDataUrl = "http://w-mp.example/mob/v2/topic/data"
        topicShareUrl = "http://w.3g.example/s/topicv2/share_"
        navBizUrl = "http://w-mp.example/nav/biz"
        areaConfigUrl = "http://res.3g.example/config/m/android/area.json"
        idxConfigUrl = "http://res.3g.example/config/m/android/idx.json"
        liveAnchorUrl = "http://w-mp.example/channel/v2/liveAnchor?"
        extendedIconUrl = "http://w-mp.example/coping/extendedIcon"
        playAssembleUrl = "http://w-mp.example/play/assemble/"
        anchorInfoUrl = "https://web.example/livePlay/anchor-info.html"
        signinRewardUrl = "http://web.example/sy_signin_reward/index.html"
        pluginsUrl = baseUrl + "/link/plugins"
        recomAnchorPopupUrl = "http://w-mp.example/nav/recomAnchorPopup/idx/"
    }

    /**
     * Like the two public switches, this also resets pluginsUrl and recomAnchorPopupUrl.
     * officialListUrl and authApplyUrl keep one value in every environment.
     */
    private fun applyTestEnvironment() {
        navsUrl = "http://wtest-mp.example/navs/"
        switchInfoUrl = "http://wtest-mp.example/switch/info?typeKey=idx"
        baseUrl = "http://wtest-mp.example"
        navBaseUrl = "http://wtest-mp.example"
        navFallbackUrl = "http://wtest-mp.example"
        mobileBaseUrl = "http://dtest.3g.example"
        previewListUrl = "http://wtest-mp.example/previewV2/infoList"
        previewV2Url = "http://wtest-mp.example/mob/preview/v2/"
        topicListUrl = "http://wtest-mp.example/topic/infoList"
        topicDataUrl = "http://wtest-mp.example/mob/v2/topic/data"
        topicShareUrl = "http://wtest.3g.example/s/topicv2/share_"
        navBizUrl = "http://wtest-mp.example/nav/biz"
        areaConfigUrl = "http://restest.3g.example/config/m/android/area.json"
        idxConfigUrl = "http://restest.3g.example/config/m/android/idx.json"
        liveAnchorUrl = "http://wtest-mp.example/channel/v2/liveAnchor?"
        extendedIconUrl = "http://wtest-mp.example/coping/extendedIcon"
        playAssembleUrl = "http://wtest-mp.example/play/assemble/"
        anchorInfoUrl = "https://webtest.example/livePlay/anchor-info.html"
        signinRewardUrl = "http://webtest.example/sy_signin_reward/index.html"
        // Must stay after the baseUrl assignment above, because it copies baseUrl's current value.
        pluginsUrl = baseUrl + "/link/plugins"
        recomAnchorPopupUrl = "http://wtest-mp.example/nav/recomAnchorPopup/idx/"
    }

    /**
     * Must stay after all property initializers. Kotlin runs initializers and init blocks in
     * source order, so if it were placed earlier, the production defaults would overwrite its
     * values.
     */
    init {
        applyTestEnvironment()
    }
}
