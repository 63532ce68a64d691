/*
 * Declares Retrofit calls for homepage data, each returning an RxJava Observable and sending the
 * caller's map as query parameters.
 */
package com.yy.mobile.http

import com.yy.mobile.data.main.BaseNetData
import com.yy.mobile.data.nav.LiveNavRowData
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface IHomepageDataService {
    /**
     * "." resolves to the base URL itself, so these two calls differ only in name and query map.
     */
    @GET(".")
    fun fetchHomepageData(@QueryMap map: MutableMap<String, String>): Observable<BaseNetData>

    @GET(".")
    fun fetchHomepageDataPage(@QueryMap map: MutableMap<String, String>): Observable<BaseNetData>

    @GET("/navs")
    fun getLiveNavRows(@QueryMap map: MutableMap<String, String>): Observable<LiveNavRowData>
}
