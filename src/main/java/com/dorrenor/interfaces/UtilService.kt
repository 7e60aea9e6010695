package com.dorrenor.interfaces

import retrofit2.Call
import retrofit2.http.GET

/**
 * @description 工具集
 */
interface UtilService {

    /**
     * @description 获取IP信息
     */
    @GET("https://api.ip.sb/geoip/")
    fun getIpInfo(): Call<String>
}
