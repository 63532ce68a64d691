/*
 * Shows the follow tab's content list by reusing HomeContentFragment and only swapping the
 * RecyclerView adapter. createFragment stores the nav info, the sub nav item and the position in
 * the arguments Bundle under the base class's keys. setupAdapter then builds a MultiLinePresenter
 * from the navInfo and subLiveNavInfo values.
 */
package com.yy.mobile.ui.follow

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View

import com.yy.mobile.data.nav.LiveNavInfo
import com.yy.mobile.data.nav.SubLiveNavItem
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.presenter.MultiLinePresenter
import com.yy.mobile.ui.homepage.HomeContentFragment
import com.yy.mobile.ui.viewholder.HomeContentAdapter

class FollowContentFragment : HomeContentFragment() {

    companion object {

        const val TAG = "FollowContentFragment"


        fun createFragment(navInfo: LiveNavInfo, subLiveNavItem: SubLiveNavItem, position: Int): HomeContentFragment {
            val fragment = FollowContentFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_NAV_INFO, navInfo)
            bundle.putParcelable(KEY_SUB_NAV_INFO, subLiveNavItem)
            bundle.putInt(KEY_POSITION_IN_PARENT, position)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Runs the base setup first and then replaces whatever adapter it installed. view!! requires
     * the fragment's view to exist at this point. The presenter gets navInfo, the biz of
     * subLiveNavInfo and TAG as its type, and the adapter gets an empty string as its second
     * argument.
     */
    override fun setupAdapter() {
        super.setupAdapter()
        view!!.findViewById<RecyclerView>(R.id.rv_home_content_recyclerview).adapter = HomeContentAdapter(MultiLinePresenter().withNavInfo(navInfo).withBiz(subLiveNavInfo.biz).withType(TAG), "")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
