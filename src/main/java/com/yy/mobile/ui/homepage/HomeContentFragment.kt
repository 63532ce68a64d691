/*
 * Shows one home-page tab as a two-column grid of mixed home items that can be pulled to refresh
 * and pushed to load more. newInstance stores the nav info, sub-nav item and position in the
 * arguments. onCreate reads them back, onCreateView creates the presenter, and onViewCreated
 * builds the list and starts the first load. HomeContentPresenter does the requests and calls back
 * through the view interface (updateList, finishLoad, showLoading, showNoData,
 * showRecommendDialog). Each of those callbacks looks views up from rootView, so they need
 * onCreateView to have run first.
 */
package com.yy.mobile.ui.homepage

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import com.yy.mobile.constant.LivingCoreConstant
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.data.meipai.MPRecommendDialogData
import com.yy.mobile.data.nav.LiveNavInfo
import com.yy.mobile.data.nav.SubLiveNavItem
import com.yy.mobile.logs.MLog
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.presenter.MultiLinePresenter
import com.yy.mobile.presenter.homepage.HomeContentPresenter
import com.yy.mobile.ui.viewholder.HomeContentAdapter
import com.yy.mobile.ui.viewholder.LiveModuleItemDecoration
import com.yy.mobile.ui.widget.RecommendAuthorDialog
import com.yy.mobile.ui.widget.smartrefreshlayout.SmartRefreshLayout
import com.yy.mobile.ui.widget.smartrefreshlayout.api.RefreshLayout
import com.yy.mobile.ui.widget.smartrefreshlayout.listener.OnRefreshLoadMoreListener
import com.yy.mobile.utils.LoadType

/**
 * homecontent 的fragment
 */
open class HomeContentFragment: Fragment(), IHomeContentViewExtend {

    /**
     * LiveNavInfo
     */
    protected lateinit var navInfo : LiveNavInfo

    /**
     * Like navInfo, this is set only in parseArguments, so the fragment must be created with
     * arguments (as newInstance does) before setupAdapter or loadData read it.
     */
    protected lateinit var subLiveNavInfo : SubLiveNavItem

    /**
     * Stays -1 when the fragment has no arguments.
     */
    private var positionInParent : Int = -1

    private lateinit var rootView : View

    private lateinit var presenter: HomeContentPresenter

    companion object {
        const val TAG : String = "HomeContentFragment"
        const val KEY_NAV_INFO : String = "key_nav_info"
        const val KEY_SUB_NAV_INFO : String = "key_sub_nav_info"
        const val KEY_POSITION_IN_PARENT : String = "key_position_in_parent"

        /**
         * 创建带参数的fragment
         */
        fun newInstance(navInfo: LiveNavInfo, subLiveNavItem: SubLiveNavItem, position: Int): HomeContentFragment {
            // The three bundle keys here must match the ones parseArguments reads in onCreate.
            val fragment = HomeContentFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_NAV_INFO, navInfo)
            bundle.putParcelable(KEY_SUB_NAV_INFO, subLiveNavItem)
            bundle.putInt(KEY_POSITION_IN_PARENT, position)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseArguments(arguments)
    }

    /**
     * onCreateView
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.hp_fragment_home_content, null)
        // The presenter is created here, before onViewCreated, because initViews and showLoading
        // already rely on it through loadData.
        presenter = HomeContentPresenter(this)
        return rootView
    }

    /**
     * onViewCreated
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress bar shows and the refresh layout is hidden until a callback from the
        // presenter changes them.
        showLoading(true)
        initViews()

    }

    private fun initEmptyState() {
    }

    /**
     * 初始化VIEW
     */
    private fun initViews() {
        // The span lookup built here reads the adapter set by setupAdapter. Both are in place
        // before the first layout pass, which comes after this method returns.
        setupRecyclerView()
        setupAdapter()
        rootView.findViewById<RecyclerView>(R.id.rv_home_content_recyclerview).addItemDecoration(LiveModuleItemDecoration(20))
        // TYPE_TWO is used for the first load and for pull-to-refresh. TYPE_THREE is used only for
        // the retry from the no-data icon.
        loadData(LoadType.TYPE_TWO)//初始刷新
        rootView.findViewById<SmartRefreshLayout>(R.id.srl_home_refresh).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            //加载更多
            override fun onLoadMore(refreshLayout: RefreshLayout?) {
                Toast.makeText(context, "老哥我需要更多的数据", Toast.LENGTH_SHORT).show()
                loadMore()//加载更多的组件数据
            }

            //刷新
            override fun onRefresh(refreshLayout: RefreshLayout?) {
                Toast.makeText(context, "老哥我想刷新", Toast.LENGTH_SHORT).show()
                // The refresh spinner is told to close after 2000 ms right away, before the reload
                // is even asked for, so it does not wait for the data.
                rootView.findViewById<SmartRefreshLayout>(R.id.srl_home_refresh).finishRefresh(2000)
                loadData(LoadType.TYPE_TWO)
            }
        })
        rootView.findViewById<ImageView>(R.id.no_data_icon).setOnClickListener {
            // The order matters: both calls write the refresh layout's visibility, and
            // showLoading(true) comes last so the layout ends up invisible with the spinner
            // showing.
            showNoData(false)
            showLoading(true)
            loadData(LoadType.TYPE_THREE)
        }
    }

    private fun setupRecyclerView() {
        val gridLayoutManager = GridLayoutManager(context, 2)
        // Splits the grid into rows. Items of the listed types take one of the two spans, so two
        // of them fit side by side, and every other type fills the row. For example, types 1, 2, 5
        // give one row holding 1 and 2, then a full-width row for 5.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val adapter = rootView.findViewById<RecyclerView>(R.id.rv_home_content_recyclerview).adapter as HomeContentAdapter
                val bean = adapter.items[position] as LineDataMultiType
                // 这些类型各占一列，其余占满两列
                return when (bean.type) {
                    1,
                    2,
                    4,
                    8,
                    LivingCoreConstant.CODE_10002 -> 1
                    else -> 2
                }
            }

        }
        rootView.findViewById<RecyclerView>(R.id.rv_home_content_recyclerview).layoutManager = gridLayoutManager
        rootView.findViewById<RecyclerView>(R.id.rv_home_content_recyclerview).setOnTouchListener(object : View.OnTouchListener{
            // Starts at 0, so an ACTION_UP with no earlier DOWN gives a large gap and is not
            // treated as a click.
            var lastTouchDownTime: Long = 0
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when(event?.action) {
                    MotionEvent.ACTION_DOWN ->{
                        run {
                            lastTouchDownTime = System.currentTimeMillis()
                            MLog.info(TAG,  "$lastTouchDownTime")
                        }
                    }
                    MotionEvent.ACTION_UP ->{
                        run {
                            // A press counts as a click when it lasts 1000 ms or less. Down at t
                            // and up at t+800 pauses the countdown and fires performClick. Up at
                            // t+1200 does neither.
                            if(System.currentTimeMillis() - lastTouchDownTime <= 1000L) {
                                presenter.countdownPaused = true
                                MLog.info(TAG, "recyclerview perform clicked")
                                v?.performClick()
                            }
                        }
                    }
                }
                // Returning false leaves the touch to the RecyclerView, so scrolling still works.
                return false
            }
        })
        rootView.findViewById<RecyclerView>(R.id.rv_home_content_recyclerview).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Runs when performClick above is called, so a short tap sets the flag twice and
                // logs both messages.
                presenter.countdownPaused = true
                MLog.info(TAG, "recyclerview has be clicked")
            }
        })
    }

    /**
     * 加载数据，交给Presenter处理
     */
    fun loadData(loadType: String) {
        // Each load asks for the page data and for the recommended author. The second request is
        // how showRecommendDialog can be reached.
        presenter.requestHomePageData(loadType, navInfo, subLiveNavInfo)
        presenter.requestRecommendAuthor()
    }

    /**
     * 更新列表（刷新首页组件数据）
     */
    override fun updateList(isRefresh: Boolean, list: MutableList<LineDataMultiType>) {
        val adapter = rootView.findViewById<RecyclerView>(R.id.rv_home_content_recyclerview).adapter as HomeContentAdapter
        if (isRefresh) { //刷新
            // On refresh the adapter's items are replaced and the whole list is redrawn.
            adapter.setItems(list)
            adapter.notifyDataSetChanged()
        } else { //加载更多
            // The old size is read before appending, so it becomes the first inserted position.
            // With 10 items and 4 new ones, positions 10 to 13 are reported as inserted. An empty
            // list reports a range of 0.
            val presize = adapter.items.size
            adapter.appendItems(list)
            adapter.notifyItemRangeInserted(presize, list.size)
        }
    }

    /**
     * 上拉加载更多数据
     */
    fun loadMore() {
        presenter.requestMoreHomePageData()
    }

    /**
     * 刷新完成
     */
    override fun finishLoad(isLoadMore : Boolean, refreshDelayed : Int) {
        // The presenter decides which spinner to stop and how many milliseconds to wait before
        // stopping it.
        if(isLoadMore) {
            rootView.findViewById<SmartRefreshLayout>(R.id.srl_home_refresh).finishLoadMore(refreshDelayed)
        } else {
            rootView.findViewById<SmartRefreshLayout>(R.id.srl_home_refresh).finishRefresh(refreshDelayed)
        }
    }

    override fun showLoading(isLoading: Boolean) {
        rootView.findViewById<ProgressBar>(R.id.loading_progress).visibility = if(isLoading) View.VISIBLE else View.GONE
        // The layout is made INVISIBLE, not GONE, so it keeps its place while the progress bar
        // shows.
        rootView.findViewById<SmartRefreshLayout>(R.id.srl_home_refresh).visibility = if(isLoading) View.INVISIBLE else View.VISIBLE
    }

    override fun showNoData(isShow : Boolean){
        rootView.findViewById<ImageView>(R.id.no_data_icon).visibility = if(isShow) View.VISIBLE else View.GONE
        rootView.findViewById<SmartRefreshLayout>(R.id.srl_home_refresh).visibility = if(isShow) View.INVISIBLE else View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released when the fragment is destroyed, not when its view is.
        presenter.release()
    }

    override fun showRecommendDialog(dialogData: MPRecommendDialogData) {
        MLog.info(TAG, "showRecommendAuthorDialog: $dialogData")
        val dialog = RecommendAuthorDialog()
        dialog.setDialogData(dialogData)
        // The dialog is shown with the activity's platform fragment manager, not
        // childFragmentManager.
        dialog.show(activity?.fragmentManager, "RecommendAuthorDialog")
    }

    /**
     * 解析参数
     */
    private fun parseArguments(bundle : Bundle?) {
        bundle?.let {
            // Only runs when the bundle is not null. Without a bundle both lateinit fields stay
            // unset.
            navInfo = it.getParcelable(KEY_NAV_INFO)
            subLiveNavInfo = it.getParcelable(KEY_SUB_NAV_INFO)
            positionInParent = it.getInt(KEY_POSITION_IN_PARENT)
        }
    }

    /**
     * 为列表设置多行适配器
     */
    open fun setupAdapter() {
        // Open so subclasses can install a different adapter. It reads navInfo and subLiveNavInfo,
        // so it must run after parseArguments.
        rootView.findViewById<RecyclerView>(R.id.rv_home_content_recyclerview).adapter = HomeContentAdapter(
                MultiLinePresenter().withNavInfo(navInfo).withBiz(subLiveNavInfo.biz).withType(TAG), "")
    }
}
