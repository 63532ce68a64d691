/*
 * Loads the home page's navigation tabs and subscription feed from HomepageDataModule and passes
 * them to an IHomeView. Each request runs on the io scheduler and delivers its result on the
 * Android main thread. Every subscription goes into one CompositeDisposable, and release() clears
 * the view and disposes that container, so later callbacks hit a null view and do nothing. If the
 * navigation request fails or returns nothing, a list parsed from an embedded JSON string is shown
 * instead, so the view always gets at least one tab.
 */
package com.yy.mobile.presenter.homepage

import android.support.v4.util.ArraySet

import com.google.gson.Gson
import com.yy.mobile.data.main.LiveInfoData
import com.yy.mobile.data.nav.LiveNavInfo
import com.yy.mobile.data.nav.LiveNavRowData
import com.yy.mobile.data.nav.SubLiveNavItem
import com.yy.mobile.logs.MLog
import com.yy.mobile.model.HomepageDataModule
import com.yy.mobile.ui.homepage.IHomeView
import com.yy.mobile.utils.LoadType
import com.yy.mobile.utils.LoginUtil
import com.yy.mobile.utils.RxUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class HomeFragmentPresenter(private var view: IHomeView?) {
    private val model = HomepageDataModule()
    private val disposables = CompositeDisposable()
    /**
     * Public flag set from outside; while it is true, requestSubscribeInfo only logs and sends no
     * request.
     */
    var hasShowSubscribeTips = false

    companion object {
        const val TAG = "HomeFragmentPresenter"
    }

    /**
     * 获取导航栏数据
     */
    fun requestNavData() {
        disposables.add(model.fetchLiveNavRows()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ navData ->
                    if (navData.data.isEmpty()) {
                        // An empty server list is treated the same as an error and replaced by the
                        // four embedded tabs.
                        view?.refreshNavList(loadFallbackNavList())
                    } else {
                        view?.refreshNavList(navData.data)
                    }
                }, {
                    MLog.error(TAG, "requestNavData: error = ${it.localizedMessage}")
                    view?.refreshNavList(loadFallbackNavList())
                }))
    }

    fun showDefaultNav() {
        view?.refreshNavList(createDefaultNavList())
    }

    /**
     * 请求订阅Tab的信息
     */
    fun requestSubscribeInfo() {
        if (LoginUtil.isLoginAvailable && !hasShowSubscribeTips) {
            disposables.add(model.fetchSubscribeData(LiveNavInfo(2, "subscribe"),
                    SubLiveNavItem(2, "idx"), if (hasShowSubscribeTips) LoadType.TYPE_TWO else LoadType.TYPE_ONE)
                    .map { it.data[0] }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it.data.isNotEmpty()) {
                            // Only the first item's type is checked, and this decides whether the
                            // whole row is treated as live items; otherwise nothing reaches the
                            // view.
                            if (it.data[0] is LiveInfoData) {
                                // Collects the streamers' uids; a repeated uid is stored once.
                                val idSet = ArraySet<Long>()
                                for (item in it.data) {
                                    idSet.add((item as LiveInfoData).uid)
                                }
                                view?.onHomeItemsLoaded(it.data as List<LiveInfoData>, idSet)
                            }
                        }
                    }, RxUtils.errorConsumer(TAG)))
        } else {
            MLog.info(TAG, "requestSubscribeInfo: ${LoginUtil.isLoginAvailable}, hasShowSubscribeTips = $hasShowSubscribeTips")
        }
    }

    /**
     * 加载后备的导航数据，防止网络问题导致无法正常获取数据
     */
    fun loadFallbackNavList(): List<LiveNavInfo> {
        val json = """
            {"code":0,"message":"success","data":[{"id":76,"name":"推荐","platform":11,"biz":"index","url":"","sort":10,"selected":1,"pic":""},{"id":79,"name":"歌舞","platform":11,"biz":"singdance","url":"","sort":9,"selected":0,"pic":""},{"id":78,"name":"户外","platform":11,"biz":"outdoor","url":"","sort":8,"selected":0,"pic":""},{"id":77,"name":"脱口秀","platform":11,"biz":"talk","url":"","sort":7,"selected":0,"pic":""}]}
        """.trimIndent()
        // The embedded rows have sort values 10 down to 7, and only the first has selected set to
        // 1.
        return Gson().fromJson(json, LiveNavRowData::class.java).data
    }

    private fun createDefaultNavList(): List<LiveNavInfo> {
        // One tab with id 0, shown by showDefaultNav without any request.
        return listOf(LiveNavInfo(0, "yylive"))
    }

    fun release() {
        view = null
        // After dispose, any disposable added later is disposed at once, so the presenter cannot
        // be reused.
        disposables.dispose()
    }
}
