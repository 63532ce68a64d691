package com.yy.mobile.ui.widget.pager

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet

/**
 * The home page's tab pager.
 */
class SelectedViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs)
