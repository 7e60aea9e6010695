/*
 * Declares one Retrofit call whose absolute URL overrides the base URL.
 */
package com.lanvotix.ktv.network.service

import retrofit2.Call
import retrofit2.http.GET

interface ApiService {

    /**
     * 获取IP地址信息
     */
    @GET("https://api.ip.sb/geoip/")
    fun getIpInfo(): Call<String>

}
