/*
 * Keeps a concurrent registry of OkHttp calls keyed by request id. Callers register a call with
 * addRequestId and later cancel it through cancelRequest by id match. The object also holds string
 * request-id constants.
 */
package com.dorrenor.manager

import com.dorrenor.utils.StrUtils
import okhttp3.Call
import java.util.concurrent.ConcurrentHashMap

object RequestManager {

    /**
     * A concurrent map lets calls be added from any thread and lets entries be removed while
     * cancelRequest iterates over it.
     */
    private val actLiveMap = ConcurrentHashMap<String, Call>()
    fun addRequestId(call: Call, requestId: String) {
        actLiveMap[requestId] = call
    }

    /**
     * Matching is by substring, so requestId "1006" cancels both "1006" and "1006_list". A null id
     * cancels nothing. Each match is removed from the map before its call is cancelled.
     */
    fun cancelRequest(requestId: String?) {
        println("actLiveMap" + actLiveMap.size)
        actLiveMap.forEach { (key, value) ->
            if (requestId != null) {
                println("actLiveMapKey = $key, Value = $value")
                if (!StrUtils.isEmpty(key) && key!!.contains(requestId)) {
                    actLiveMap.remove(key)
                    value?.cancel()
                }
            }
        }
    }

    /**
     * Drops every entry without cancelling the calls it held.
     */
    fun clear() {
        actLiveMap.clear()
    }

    /**
     * 首页动态
     */
    const val HOME_DYNAMIC_TOP = "1006"

    /**
     * 首页静态
     */
    const val HOME_STATIC_TOP = "1010"

    /**
     * 搜索分类
     */
    const val SEARCH_SORT = "1007"

    const val VARIETY_SORT = "1008"

    /**
     * 用户信息
     */
    const val USER_INFO_ID = "100001"

    /**
     * 搜索歌手列表
     */
    const val SEARCH_SINGER_LIST = "100003"

    /**
     * 搜索歌曲列表
     */
    const val SEARCH_SONG_LIST = "100002"

    /**
     * 搜索热门歌曲列表
     */
    const val SEARCH_HOT_SONG_LIST = "100004"

    /**
     * 搜索热门歌手列表
     */
    const val SEARCH_HOT_SINGER_LIST = "100005"

    /**
     * 专辑数据
     */
    const val SPECIAL_SONG_LIST = "1011"
}
