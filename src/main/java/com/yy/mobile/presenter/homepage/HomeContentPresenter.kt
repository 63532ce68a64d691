/*
 * Presents homepage content by fetching rows from HomepageDataModule on the io scheduler,
 * reshaping them through Function mappers and pushing the results to an optional view on the main
 * thread. A first load keeps the rows up to the first one that needs paging and caches every later
 * row. Later load-more calls then page through that row and each cached row in turn. Paging state
 * (hasMore, lastLineData, cachedLines) is shared between the two homepage mappers, so a fresh
 * requestHomePageData resets what requestMoreHomePageData continues. A separate recommend-author
 * request starts a timer that may show a dialog, and release() drops the view and disposes every
 * subscription.
 */
package com.yy.mobile.presenter.homepage

import com.yy.mobile.constant.LivingCoreConstant
import com.yy.mobile.data.base.HomepageData
import com.yy.mobile.data.follow.FollowTitle
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.data.meipai.MPBaseNetData
import com.yy.mobile.data.meipai.MPLineData
import com.yy.mobile.data.meipai.MPLiveInfoData
import com.yy.mobile.data.meipai.MPRecommendData
import com.yy.mobile.data.meipai.MPRecommendDesc
import com.yy.mobile.data.meipai.MPRecommendDialogData
import com.yy.mobile.data.nav.LiveNavInfo
import com.yy.mobile.data.nav.SubLiveNavItem
import com.yy.mobile.logs.MLog
import com.yy.mobile.model.HomepageDataModule
import com.yy.mobile.ui.homepage.IHomeContentViewExtend
import com.yy.mobile.utils.RxUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class HomeContentPresenter(view: IHomeContentViewExtend?) {

    var view: IHomeContentViewExtend? = view
    /**
     * Holds every subscription made by the request methods so release() can dispose them; entries
     * are never removed, so the list grows with each request.
     */
    private val disposables = mutableListOf<Disposable>()
    private val dataModule = HomepageDataModule()
    /**
     * True while lastLineData or a cached row still has pages to fetch; requestMoreHomePageData
     * only hits the network when this is set.
     */
    private var hasMore = false
    private var lastLineData: MPLineData<HomepageData>? = null
    /**
     * Rows held back from the first load, in response order, with their data cleared and page
     * reset to 0 so each is fetched from its start when its turn comes.
     */
    private var cachedLines = mutableListOf<MPLineData<HomepageData>>()

    fun requestHomePageData(loadType: String, navInfo: LiveNavInfo, subNav: SubLiveNavItem) {
        val disposable = dataModule.fetchMPHomepageData(loadType, navInfo, subNav)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(homePageMapper)
            .subscribe({
                // The title row counts only rows whose data is MPLiveInfoData, computed before the
                // title itself is added.
                if ("subscribe" == navInfo.biz) {//特殊处理订阅情况
                    MLog.info(TAG, "requestHomePageData: current is in subscribe")
                    val titleLineData = LineDataMultiType(LivingCoreConstant.CODE_101,
                            FollowTitle(it.count { row -> row.data is MPLiveInfoData }))

                    // The title row is inserted before the empty check, so the subscribe nav never
                    // reaches showNoData(true) on an empty response.
                    it.add(0, titleLineData)
                }
                if (it.isEmpty()) {
                    view?.showNoData(true)
                    return@subscribe
                }
                MLog.info(TAG, "requestHomePageData: data = $it")
                view?.showLoading(false)
                view?.showNoData(false)
                view?.updateList(true, it)
            }, {
                MLog.error(TAG, "requestHomePageData: t = $it")
                view?.showNoData(true)
            })

        disposables.add(disposable)
    }

    fun requestRecommendAuthor() {
        val disposable = dataModule.fetchRecommendAuthors().map(recommendMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    MLog.info(TAG, "requestRecommendAuthor: $it")
                    if (it.shouldShow) {
                        //有数据显示
                        startCountdown(it)
                    }
                }, RxUtils.errorConsumer(TAG))

        disposables.add(disposable)
    }

    /**
     * Read only when the timer fires, so pausing after startCountdown still suppresses the dialog,
     * and unpausing later does not re-show it.
     */
    var countdownPaused = false

    private fun startCountdown(data: MPRecommendDialogData) {
        // Waits noClickTime seconds, then shows the dialog once; for example a noClickTime of 5
        // fires 5 seconds after the recommend response arrives.
        val disposable = Observable.timer(data.noClickTime.toLong(), TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (!countdownPaused) {
                    view?.showRecommendDialog(data)
                }
            }, {
                MLog.error(TAG, "startCountdown: t = $it")
            })
        disposables.add(disposable)
    }

    /**
     * This map runs after observeOn, so it executes on the main thread.
     */
    private val homePageMapper = Function<MPBaseNetData, MutableList<LineDataMultiType>> {
        MLog.info(TAG, "dataMapper: $it")
        //过滤不必要的lineData
        it.data.removeAll { line -> line.type in listOf(LivingCoreConstant.CODE_109, 106, 2, 105, 110) }
        // A fresh load starts paging anew
        hasMore = false
        cachedLines.clear()
        // Iterating a copy lets rows be removed from it.data inside the loop. Example: rows [A,
        // B(needs more), C, D] leave [A, B] shown, lastLineData = B, and C and D cached.
        for (line in it.data.toList()) {
            if (hasMore) {
                // Lines after the one that needs paging are cached and loaded later
                it.data.remove(line)
                cachedLines.add(line.apply {
                    data.clear()
                    page = 0
                })
            } else if (line.needLoadMore()) {
                lastLineData = line
                hasMore = true
            }
        }
        // With nothing to page the footer ends the list at once; an empty list stays empty.
        if (!hasMore && it.data.isNotEmpty()) {
            it.data.add(MPLineData<HomepageData>().apply {
                this.type = LivingCoreConstant.CODE_109
            })
        }
        LineDataMultiType.mpConvert(it.data)
    }

    /**
     * This map sits before subscribeOn and observeOn, so it runs on the io scheduler.
     */
    private val moreHomePageMapper = Function<MPBaseNetData, MutableList<LineDataMultiType>> {
        MLog.info(TAG, "moreDataMapper: $it")
        lastLineData = it.data.getOrNull(0)//更新needloadmore标记
        // When the fetched line has no further page, paging moves to the next cached row. Example:
        // with cache [C, D], C becomes lastLineData and the cache becomes [D]. Only an empty cache
        // ends paging.
        if (lastLineData == null || !lastLineData!!.needLoadMore()) {
            if (cachedLines.isEmpty()) {
                hasMore = false
            } else {
                lastLineData = cachedLines[0]
                cachedLines.removeAt(0)
            }
        }
        // The CODE_109 footer is appended only on the response that ends paging.
        if (!hasMore) {
            it.data.add(MPLineData<HomepageData>().apply {
                this.type = LivingCoreConstant.CODE_109
            })
        }
        LineDataMultiType.mpConvert(it.data)
    }

    /**
     * Builds the dialog data by row type: CODE_10007 gives the live list, CODE_10008's first entry
     * gives title and timing, CODE_10009 gives descriptions, and other types are ignored.
     */
    private val recommendMapper = Function<MPBaseNetData, MPRecommendDialogData> {
        MLog.info(TAG, "recommendAuthorMapper: $it")
        val result = MPRecommendDialogData()
        for (lineDataBean in it.data) {
            when (lineDataBean.type) {
                LivingCoreConstant.CODE_10007 -> result.liveList = lineDataBean.data as List<MPLiveInfoData>
                LivingCoreConstant.CODE_10008 -> {
                    val recommendData = (lineDataBean.data as List<MPRecommendData>).getOrNull(0)
                    // An empty CODE_10008 list marks noData and leaves title and timing fields at
                    // their defaults.
                    result.noData = recommendData == null
                    if (recommendData != null) {
                        result.title = recommendData.title
                        result.noClickTime = recommendData.noClickTime
                        result.popupTimes = recommendData.times
                        result.countdown = recommendData.countdown
                    }
                }
                LivingCoreConstant.CODE_10009 -> result.descList = lineDataBean.data as List<MPRecommendDesc>

            }
        }
        return@Function result
    }

    fun requestMoreHomePageData() {
        // Success, error and the no-paging case all end with the same finishLoad(true, 100) call.
        if (hasMore && lastLineData != null) {
            val disposable = dataModule.fetchMoreMPHomepageData(lastLineData!!)
                .map(moreHomePageMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    MLog.info(TAG, "requestMoreHomePageData: $it")
                    // An empty mapped page is not sent to the view, but finishLoad still runs.
                    if (it.isNotEmpty()) {
                        view?.updateList(false, it)
                    }
                    view?.finishLoad(true, 100)
                }, {
                    MLog.error(TAG, "requestMoreHomePageData: error = $it")
                    view?.finishLoad(true, 100)
                })
            disposables.add(disposable)
        } else {
            view?.finishLoad(true, 100)
        }
    }

    fun release() {
        // Clearing the view first means callbacks that still arrive only hit null-safe calls and
        // reach no view.
        view = null
        for (disposable in disposables) {
            RxUtils.dispose(disposable)
        }
    }

    companion object {
        const val TAG = "HomeContentPresenter"
    }

}
