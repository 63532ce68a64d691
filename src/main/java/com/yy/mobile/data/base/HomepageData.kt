package com.yy.mobile.data.base

/**
 * Marks an entry that a LineData row can hold.
 */
interface HomepageData
