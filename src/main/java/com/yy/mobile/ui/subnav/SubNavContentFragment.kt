/*
 * Extends HomeContentFragment for multi-line sub-navigation content. newInstance packs the nav
 * info, sub-nav item and position into the base class's argument keys. setupAdapter then replaces
 * the base adapter with a HomeContentAdapter. That adapter wraps a MultiLinePresenter configured
 * with the inherited navInfo, the sub-nav's biz and TAG as its type.
 */
package com.yy.mobile.ui.subnav

import android.os.Bundle
import android.support.v7.widget.RecyclerView

import com.yy.mobile.data.nav.LiveNavInfo
import com.yy.mobile.data.nav.SubLiveNavItem
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.presenter.MultiLinePresenter
import com.yy.mobile.ui.homepage.HomeContentFragment
import com.yy.mobile.ui.viewholder.HomeContentAdapter

/**
 * 多列
 *
 */
class SubNavContentFragment : HomeContentFragment() {

    companion object {
        const val TAG = "SubNavContentFragment"

        /**
         * Stores navInfo, subLiveNavItem and position as fragment arguments under the three KEY_*
         * keys of HomeContentFragment.
         */
        fun newInstance(navInfo: LiveNavInfo, subLiveNavItem: SubLiveNavItem, position: Int): HomeContentFragment {
            val fragment = SubNavContentFragment()
            val args = Bundle()
            args.putParcelable(KEY_NAV_INFO, navInfo)
            args.putParcelable(KEY_SUB_NAV_INFO, subLiveNavItem)
            args.putInt(KEY_POSITION_IN_PARENT, position)
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * super runs first, then the adapter it set on rv_home_content_recyclerview is overwritten.
     * navInfo and subLiveNavInfo come from HomeContentFragment and must already be set.
     */
    override fun setupAdapter() {
        super.setupAdapter()
        // view!! throws if this runs before the fragment's view exists.
        this.view!!.findViewById<RecyclerView>(R.id.rv_home_content_recyclerview).adapter =
                HomeContentAdapter(MultiLinePresenter().withNavInfo(navInfo).withBiz(subLiveNavInfo.biz).withType(TAG),
                        "")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
