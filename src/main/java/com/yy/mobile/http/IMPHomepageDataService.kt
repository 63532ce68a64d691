/*
 * Declares Retrofit calls for the MP homepage, returned as Observables with query parameters taken
 * from the caller's map.
 */
package com.yy.mobile.http

import com.yy.mobile.data.meipai.MPBaseNetData
import com.yy.mobile.data.nav.LiveNavRowData
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface IMPHomepageDataService {
    /**
     * "." targets the base URL itself; the three "." calls share that address and differ only by
     * query map.
     */
    @GET(".")
    fun fetchMPHomepageData(@QueryMap map: MutableMap<String, String>): Observable<MPBaseNetData>

    /**
     * The leading slash resolves against the host root and drops any path in the base URL.
     */
    @GET("/navs")
    fun getMPLiveNavRows(@QueryMap map: MutableMap<String, String>): Observable<LiveNavRowData>

    @GET(".")
    fun fetchMPHomepageDataPage(@QueryMap map: MutableMap<String, String>): Observable<MPBaseNetData>

    @GET(".")
    fun fetchMPHomepageDataExtra(@QueryMap map: MutableMap<String, String>): Observable<MPBaseNetData>
}
