/*
 * Gives the host one lazily created HomeFragment, which both methods share.
 */
package com.yy.mobile.impl

import android.support.v4.app.Fragment
import com.yy.mobile.api.Host2HPFragmentAction
import com.yy.mobile.ui.homepage.HomeFragment

/**
 * Host 传过来的fragment 实现类
 */
class Host2HPFragmentImpl : Host2HPFragmentAction {

    private val homeFragmentLazy = lazy {
        HomeFragment()
    }

    private val homeFragment: HomeFragment
        get() = homeFragmentLazy.value

    override fun getYYHomeFragment(): Fragment {
        return homeFragment
    }

    /**
     * Reading homeFragment here creates the fragment if getYYHomeFragment was never called, then
     * asks its presenter for nav data.
     */
    override fun refreshYYHomepage() {
        homeFragment.presenter.requestNavData()
    }

}
