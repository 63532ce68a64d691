/*
 * Hosts the home page's category pager. Its presenter is created in onCreateView, and
 * onViewCreated asks it to show the default categories and the subscription info. The presenter
 * answers through refreshNavList, which builds a fresh pager adapter over the category list, and
 * onHomeItemsLoaded, which shows live-notice tips. Visibility changes also switch the statistics
 * reporter on or off.
 */
package com.yy.mobile.ui.homepage

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.util.ArraySet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import com.yy.mobile.data.main.LiveInfoData
import com.yy.mobile.data.nav.LiveNavInfo
import com.yy.mobile.logs.MLog
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.presenter.homepage.HomeFragmentPresenter
import com.yy.mobile.statistic.HiidoReportHelper
import com.yy.mobile.ui.follow.LiveNoticeTipsLayout
import com.yy.mobile.ui.widget.pager.SelectedViewPager

/**
 * 首页Fragment
 */
class HomeFragment: Fragment(), IHomeView {

    private lateinit var rootView: View
    /**
     * Public and lateinit: it is set in onCreateView, so it cannot be read before the view exists.
     */
    lateinit var presenter: HomeFragmentPresenter

    companion object {
        const val TAG : String = "HomeFragment"
    }

    /**
     * Inflate layout
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.hp_fragment_home_layout, null)
        presenter = HomeFragmentPresenter(this)
        return rootView
    }

    /**
     * onViewCreated
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPresenter()
    }

    /**
     * 初始化presenter
     * 加载分类列表
     * 并展示
     */
    private fun initPresenter() {
        // Both calls depend on the presenter created in onCreateView, and their results come back
        // through the IHomeView callbacks.
        presenter.showDefaultNav()
        presenter.requestSubscribeInfo()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The reporter's on/off switch follows this fragment's visibility. The method does not
        // touch any views, so it works even before onCreateView.
        HiidoReportHelper.enabled = isVisibleToUser
        MLog.info("exposure", "setUserVisibleHint， HomeFragment userVisible = $userVisibleHint")
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.release()
    }


    override fun refreshNavList(list: List<LiveNavInfo>) {
        MLog.info(TAG, "refreshNavList: list = $list")
        rootView.findViewById<ProgressBar>(R.id.home_loading_progress).visibility = View.GONE
        // A new adapter is built on every call. It uses childFragmentManager because the page
        // fragments are nested inside this one.
        val adapter = HomePagerAdapter(childFragmentManager)
        rootView.findViewById<SelectedViewPager>(R.id.pager).adapter = adapter
        adapter.navInfos = list as MutableList<LiveNavInfo>
        adapter.notifyDataSetChanged()
        // Keeps one page built on each side of the current one.
        rootView.findViewById<SelectedViewPager>(R.id.pager).offscreenPageLimit = 1
        rootView.findViewById<SelectedViewPager>(R.id.pager).setCurrentItem(adapter.getSelectedIndex(), true)
    }

    override fun onHomeItemsLoaded(homeItemInfos: List<LiveInfoData>, subscribeLivingUid: ArraySet<Long>) {
        // The tips show once: the presenter asks for them only until they were shown.
        LiveNoticeTipsLayout(R.id.live_notice_tips_stub, rootView).showNotices(homeItemInfos)
        // The flag is set after every call, whatever the list holds.
        presenter.hasShowSubscribeTips = true
    }
}
