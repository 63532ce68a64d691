package com.yy.mobile.data.main

/**
 * Base of every entry of the older homepage format.
 */
open class HomepageData
