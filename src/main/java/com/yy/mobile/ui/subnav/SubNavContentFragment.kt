package com.yy.mobile.ui.subnav

import android.os.Bundle
import android.support.v7.widget.RecyclerView

import com.yy.mobile.data.nav.LiveNavInfo
import com.yy.mobile.data.nav.SubLiveNavItem
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter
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
        const val TAG3 = "SubNavContentFragment"
        const val KEY_NAV_INFO3 = "key_nav_info"
        const val KEY_SUB_NAV_INFO3 = "key_sub_nav_info"
        const val KEY_POSITION_IN_PARENT3 = "key_position_in_parent"

        /**
         * Stores navInfo, subLiveNavItem and position as fragment arguments under the three KEY_*3
         * keys.
         */
        fun newInstance(navInfo: LiveNavInfo, subLiveNavItem: SubLiveNavItem, position: Int): HomeContentFragment {
            val fragment = SubNavContentFragment()
            val args = Bundle()
            args.putParcelable(KEY_NAV_INFO3, navInfo)
            args.putParcelable(KEY_SUB_NAV_INFO3, subLiveNavItem)
            args.putInt(KEY_POSITION_IN_PARENT3, position)
            fragment.arguments = args
            return fragment
        }

    }

    override fun setupAdapter() {
        // super runs first, so the adapter set below replaces whatever it attached.
        super.setupAdapter()
        // view!! throws if this runs before the fragment's view exists. The cast to
        // IMultiLinePresenter throws if MultiLinePresenter's builder returns another type.
        this.view!!.findViewById<RecyclerView>(R.id.rv_home_content_recyclerview).adapter =
                HomeContentAdapter(MultiLinePresenter().withNavInfo(navInfo).withBiz(subLiveNavInfo.biz).withType(TAG3) as IMultiLinePresenter,
                        "")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
