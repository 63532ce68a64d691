package com.yy.mobile.ui.widget.pager

import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

/**
 * Base of the tab pager adapters: one fragment per page. A new adapter on the same pager drops the
 * old pages' fragments.
 */
abstract class PagerSelectedAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm)
