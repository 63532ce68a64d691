package com.yy.mobile.data.main

/**
 * Base of every entry of the older homepage format; the widgets that show entries of either
 * format (the banner) take it as a com.yy.mobile.data.base.HomepageData.
 */
open class HomepageData : com.yy.mobile.data.base.HomepageData
