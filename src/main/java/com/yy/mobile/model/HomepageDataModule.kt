/*
 * Builds Retrofit services that fetch navigation rows, homepage list pages, subscription data and
 * recommended authors, each as an RxJava Observable. Each public method builds its own Gson with
 * the type adapters its response needs and wraps it in a converter factory. It passes that factory
 * with a target URL to createRetrofit, then calls the generated service with params from
 * RequestParamsUtil. All Retrofit instances share the one OkHttpClient held in the companion
 * object, which logs full request and response bodies.
 */
package com.yy.mobile.model

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.yy.mobile.constant.LivingCoreConstant
import com.yy.mobile.constant.UrlSettings
import com.yy.mobile.data.base.HomepageData
import com.yy.mobile.data.main.BaseNetData
import com.yy.mobile.data.main.LineData
import com.yy.mobile.data.meipai.MPBaseNetData
import com.yy.mobile.data.meipai.MPLineData
import com.yy.mobile.data.nav.LiveNavInfo
import com.yy.mobile.data.nav.LiveNavRowData
import com.yy.mobile.data.nav.SubLiveNavItem
import com.yy.mobile.http.BaseNetDataErrorJsonAdapter
import com.yy.mobile.http.HomepageDataJsonAdapter
import com.yy.mobile.http.IHomepageDataService
import com.yy.mobile.http.IMPHomepageDataService
import com.yy.mobile.http.MPHomepageDataJsonAdapter
import com.yy.mobile.http.MoreHomepageDataJsonAdapter
import com.yy.mobile.logs.MLog
import com.yy.mobile.utils.RequestParamsUtil
import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class HomepageDataModule {
    /**
     * 拉取所有的导航栏数据
     */
    fun fetchLiveNavRows(): Observable<LiveNavRowData> {

        // Unlike every other fetch here, this one uses a plain GsonConverterFactory with no custom
        // type adapters.
        val url = UrlSettings.navsUrl

        val gsonFactory = GsonConverterFactory.create()

        val retrofit = createRetrofit(url,gsonFactory)

        val service = retrofit.create(IHomepageDataService::class.java)

        val params = RequestParamsUtil.buildRequestParams(null, null)
        // The request runs only when the returned Observable is subscribed.
        return service.getLiveNavRows(params)

    }
    /**
     * 拉取LiveNavInfo对应的list数据
     */
    fun fetchHomepageData(loadType: String, navInfo: LiveNavInfo?, subNav: SubLiveNavItem?): Observable<BaseNetData> {

        // Gson matches adapters by the full generic type, so HomepageDataJsonAdapter handles each
        // element declared exactly as LineData<HomepageData>.
        val lineDataType = object : TypeToken<LineData<com.yy.mobile.data.main.HomepageData>>() {}.type

        val gson = GsonBuilder().registerTypeAdapter(lineDataType, HomepageDataJsonAdapter())
                .create()

        // This URL becomes the Retrofit base URL, so a new Retrofit and service are built on every
        // call.
        val url = LivingCoreConstant.buildNavUrl(navInfo, subNav)

        val gsonFactory = GsonConverterFactory.create(gson)

        val retrofit = createRetrofit(url, gsonFactory)

        val service = retrofit.create(IHomepageDataService::class.java)

        val params = RequestParamsUtil.buildRequestParams(loadType, null)

        return service.fetchHomepageData(params)
    }
    /**
     * 拉取LiveNavInfo对应的list数据，多条线
     */
    fun fetchMPHomepageData(loadType: String, navInfo: LiveNavInfo?, subNav: SubLiveNavItem?): Observable<MPBaseNetData> {

        // Same rule as above: only elements declared as MPLineData<HomepageData> go through
        // MPHomepageDataJsonAdapter.
        val lineDataType = object : TypeToken<MPLineData<HomepageData>>() {}.type

        val gson = GsonBuilder().registerTypeAdapter(lineDataType, MPHomepageDataJsonAdapter())
                .create()

        val url = LivingCoreConstant.buildNavUrl(navInfo, subNav)

        val gsonFactory = GsonConverterFactory.create(gson)

        val retrofit = createRetrofit(url, gsonFactory)

        val service = retrofit.create(IMPHomepageDataService::class.java)

        val params = RequestParamsUtil.buildRequestParams(loadType, null)

        return service.fetchMPHomepageData(params)
    }

    /**
     * 拉取LiveNavInfo对应的list后续分页数据
     */
    fun fetchMoreHomepageData(navInfo: LiveNavInfo?, subNav: SubLiveNavItem?, page: Int, rowsIndex: Int): Observable<BaseNetData> {

        // This token uses main.HomepageData, whereas the MP methods use the imported base
        // HomepageData; to Gson these are two different types, so each adapter only sees its own.
        val lineDataType = object : TypeToken<LineData<com.yy.mobile.data.main.HomepageData>>() {}.type

        // BaseNetDataErrorJsonAdapter is registered for exactly BaseNetData, so a response read as
        // BaseNetData goes through it, while LineData elements still use HomepageDataJsonAdapter.
        val gson = GsonBuilder()
                .registerTypeAdapter(BaseNetData::class.java, BaseNetDataErrorJsonAdapter())
                .registerTypeAdapter(lineDataType, HomepageDataJsonAdapter())
                .create()

        // Page and rowsIndex are built into the URL here, and page is sent again in the params
        // below.
        val url = LivingCoreConstant.buildNavUrlWithIndex(navInfo, subNav, rowsIndex, page)

        val gsonFactory = GsonConverterFactory.create(gson)

        val retrofit = createRetrofit(url, gsonFactory)

        val service = retrofit.create(IHomepageDataService::class.java)

        // The load type is fixed here, unlike the caller-supplied loadType of the first-page
        // fetches.
        val params = RequestParamsUtil.buildRequestParams("2", page)

        return service.fetchHomepageDataPage(params)
    }
    /**
     * 拉取LiveNavInfo对应的list后续分页数据，多条线
     */
    fun fetchMoreMPHomepageData(lineData: MPLineData<HomepageData>): Observable<MPBaseNetData> {

        val lineDataType = object : TypeToken<MPLineData<HomepageData>>() {}.type

        // Here MPBaseNetData itself is parsed by MoreHomepageDataJsonAdapter, which
        // fetchMPHomepageData does not register.
        val gson = GsonBuilder()
                .registerTypeAdapter(MPBaseNetData::class.java, MoreHomepageDataJsonAdapter())
                .registerTypeAdapter(lineDataType, MPHomepageDataJsonAdapter())
                .create()

        val url = LivingCoreConstant.buildLineUrl(lineData)

        val gsonFactory = GsonConverterFactory.create(gson)

        val retrofit = createRetrofit(url, gsonFactory)

        val service = retrofit.create(IMPHomepageDataService::class.java)

        // The page sent is lineData.page as it stands; this method does not advance it.
        val params = RequestParamsUtil.buildRequestParams(null, lineData.page)

        return service.fetchMPHomepageDataPage(params)
    }

    /**
     * 拉取订阅主播数据
     */
    fun fetchSubscribeData(navInfo: LiveNavInfo?, subNav: SubLiveNavItem?, loadType: String): Observable<BaseNetData> {
        val lineDataType = object : TypeToken<LineData<com.yy.mobile.data.main.HomepageData>>() {}.type

        val gson = GsonBuilder().registerTypeAdapter(lineDataType, HomepageDataJsonAdapter())
                .create()

        val url = LivingCoreConstant.buildNavUrl(navInfo, subNav)

        val gsonFactory = GsonConverterFactory.create(gson)

        val retrofit = createRetrofit(url,gsonFactory)

        val service = retrofit.create(IHomepageDataService::class.java)

        // This follows the same path as fetchHomepageData and differs only in passing -1 as the
        // page argument.
        val params = RequestParamsUtil.buildRequestParams(loadType, -1)
        return service.fetchHomepageData(params)
    }

    /**
     * 拉取推荐作者信息
     */
    fun fetchRecommendAuthors(): Observable<MPBaseNetData> {

        val lineDataType = object : TypeToken<MPLineData<HomepageData>>() {}.type
        
        val gson = GsonBuilder().registerTypeAdapter(lineDataType, MPHomepageDataJsonAdapter())
                .create()

        // Unlike the other MP fetches, the URL is a fixed setting rather than one built from nav
        // data.
        val url = UrlSettings.recomAnchorPopupUrl

        val gsonFactory = GsonConverterFactory.create(gson)

        val retrofit = createRetrofit(url,gsonFactory)

        val service = retrofit.create(IMPHomepageDataService::class.java)

        val params = RequestParamsUtil.buildRequestParams("", null)
        return service.fetchMPHomepageDataExtra(params)
    }

    /**
     * Retrofit.Builder.baseUrl throws IllegalArgumentException for a malformed URL or one whose
     * path does not end with a slash, so every URL passed in must meet that rule.
     */
    private fun createRetrofit(url: String, gsonConverterFactory: GsonConverterFactory): Retrofit {
        return Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }
    companion object {

        const val TAG = "HomepageDataModule"

        /**
         * Logs headers and full bodies through MLog under TAG. It must stay declared above client,
         * because companion properties initialize in order and client reads it when built.
         */
        private val loggingInterceptor = HttpLoggingInterceptor { message ->
            MLog.info(TAG, "retrofitCallback = " + message)
        }.apply { level = HttpLoggingInterceptor.Level.BODY }

        /**
         * Exposes the same client that createRetrofit uses, so other code that uses it also gets
         * the body logging.
         */
        val okHttpClient: OkHttpClient
            get() = client


        private val client = OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .build()
    }

}
