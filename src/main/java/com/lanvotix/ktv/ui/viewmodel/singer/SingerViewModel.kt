/*
 * Fetches singer category lists and paged singer lists, and hands each result to a
 * SingerTypeCallBack. Each public method starts from the common parameter map built by
 * ParameterUtils and adds its own keys. It then launches on mUiScope, where a suspend helper runs
 * the repository call on Dispatchers.IO. A response counts as successful only when status_code
 * equals "200". Any exception is caught by runCatching and reported as null data, a null message
 * and false. singerType marks the first category as selected, and searchSinger turns a category
 * code into request filters.
 */
package com.lanvotix.ktv.ui.viewmodel.singer

import com.lanvotix.ktv.ui.viewmodel.search.entity.SearchSingerEntity
import com.lanvotix.ktv.ui.viewmodel.singer.entity.SingerTypeEntity
import com.lanvotix.ktv.ui.viewmodel.singer.repository.SingerRepository
import com.dorrenor.base.BaseResultData
import com.dorrenor.base.BaseViewModel
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps no state besides the injected repository, and every request builds a fresh parameter map.
 */
class SingerViewModel(private val repository: SingerRepository) : BaseViewModel() {


    /**
     * Turns the category code in type into numbered filter triples (matchType, matchName,
     * matchValue) plus a searchtype. It then requests one page of 30 singers and passes the
     * outcome to callBack.callBack.
     */
    fun searchSinger(page: Int, type: String?, callBack: SingerTypeCallBack?){
        val parameter = ParameterUtils.getSignatureAllParameter(ParameterUtils.getCommonParameter())
        if (!StrUtils.isEmpty(type)) {
            // Codes 2 to 7 pair an area_type filter at index 0 with a type filter at index 1, so
            // each code picks one area and one type. For example, code 6 sends area_type in "2,3"
            // and type = "2".
            if (type == "0") {//热门
                parameter["filter[0].matchType"] = "="
                parameter["filter[0].matchName"] = "isHot"
                parameter["filter[0].matchValue"] = "1"
            } else if (type == "1") {
                parameter["filter[0].matchType"] = "right_like"
                parameter["filter[0].matchName"] = "strokes"
                parameter["filter[0].matchValue"] = ""
            } else if (type == "2") {
                parameter["filter[0].matchType"] = "="
                parameter["filter[0].matchName"] = "area_type"
                parameter["filter[0].matchValue"] = "1"
                parameter["filter[1].matchType"] = "="
                parameter["filter[1].matchName"] = "type"
                parameter["filter[1].matchValue"] = "1"
            } else if (type == "3") {
                parameter["filter[0].matchType"] = "="
                parameter["filter[0].matchName"] = "area_type"
                parameter["filter[0].matchValue"] = "1"
                parameter["filter[1].matchType"] = "="
                parameter["filter[1].matchName"] = "type"
                parameter["filter[1].matchValue"] = "2"
            } else if (type == "4") {
                parameter["filter[0].matchType"] = "="
                parameter["filter[0].matchName"] = "area_type"
                parameter["filter[0].matchValue"] = "1"
                parameter["filter[1].matchType"] = "="
                parameter["filter[1].matchName"] = "type"
                parameter["filter[1].matchValue"] = "4"
            } else if (type == "5") {
                // The "in" match type takes a comma-separated value list, so "2,3" matches either
                // area.
                parameter["filter[0].matchType"] = "in"
                parameter["filter[0].matchName"] = "area_type"
                parameter["filter[0].matchValue"] = "2,3"
                parameter["filter[1].matchType"] = "="
                parameter["filter[1].matchName"] = "type"
                parameter["filter[1].matchValue"] = "1"
            } else if (type == "6") {
                parameter["filter[0].matchType"] = "in"
                parameter["filter[0].matchName"] = "area_type"
                parameter["filter[0].matchValue"] = "2,3"
                parameter["filter[1].matchType"] = "="
                parameter["filter[1].matchName"] = "type"
                parameter["filter[1].matchValue"] = "2"
            } else if (type == "7") {
                parameter["filter[0].matchType"] = "in"
                parameter["filter[0].matchName"] = "area_type"
                parameter["filter[0].matchValue"] = "2,3"
                parameter["filter[1].matchType"] = "="
                parameter["filter[1].matchName"] = "type"
                parameter["filter[1].matchValue"] = "4"
            } else if (type == "8") {
                parameter["filter[0].matchType"] = "="
                parameter["filter[0].matchName"] = "area_type"
                parameter["filter[0].matchValue"] = "4"
            } else if (type == "9") {
                parameter["filter[0].matchType"] = "in"
                parameter["filter[0].matchName"] = "area_type"
                parameter["filter[0].matchValue"] = "5,6"
            } else if (type == "10") {
                // Code 10 skips all filters and searchtype and goes to a separate endpoint with
                // only paging parameters. Returning here keeps this method from launching a second
                // request.
                zySingerType(page, callBack)
                return
            } else if (type == "11") {
                parameter["filter[0].matchType"] = "in"
                parameter["filter[0].matchName"] = "area_type"
                parameter["filter[0].matchValue"] = "7"
            }
            // Only code 0 uses searchtype "2", the same value the empty-type default sends.
            if (type == "0") {
                parameter["searchtype"] = "2"
            } else {
                parameter["searchtype"] = "1"
            }
        } else {
            //如果分类没有选中任何一个  默认是热门歌星
            parameter["filter[0].matchType"] = "="
            parameter["filter[0].matchName"] = "isHot"
            parameter["filter[0].matchValue"] = "1"
            parameter["searchtype"] = "2"
        }
        // Page size is fixed at 30 here and in zySingerType, so a page number covers the same span
        // of results on both paths.
        parameter["per_page"] = "30"
        parameter["page"] = "" + page
        mUiScope.launch {
            runCatching { getSearchHotSinger(parameter) }
                .onSuccess {
                    // A non-200 response still passes its data and msg through, only with status
                    // false.
                    val status = (it.status_code == "200")
                    callBack?.callBack(it.data, it.msg, status)
                }.onFailure {
                    callBack?.callBack(null, null, false)
                }
        }
    }

    /**
     * Loads the category list and reports it through singerTypeListCallBack rather than callBack.
     */
    fun singerType(callBack: SingerTypeCallBack?){
        val parameter = ParameterUtils.getSignatureAllParameter(ParameterUtils.getCommonParameter())
        mUiScope.launch {
            runCatching {
                val baseResultData = getSingerType(parameter)
                // Only a non-empty list gets its first entry flagged as initial and selected. An
                // empty or null list passes through unchanged.
                if (baseResultData.data != null && (baseResultData.data?.size ?: 0) > 0) {
                    baseResultData.data?.get(0)?.isInitData = true
                    baseResultData.data?.get(0)?.isSelect = true
                }
                // Returns the flagged result so onSuccess sees it. Any exception thrown in this
                // block goes to onFailure instead.
                baseResultData
            }.onSuccess {
                val status = (it.status_code == "200")
                callBack?.singerTypeListCallBack(it.data, it.msg, status)
            }.onFailure {
                callBack?.singerTypeListCallBack(null, null, false)
            }
        }
    }

    /**
     * Uses only the page and the common parameters, so the caller's category filters never apply
     * on this path.
     */
    private fun zySingerType(page: Int, callBack: SingerTypeCallBack?){
        val parameter = ParameterUtils.getSignatureAllParameter(ParameterUtils.getCommonParameter())
        parameter["per_page"] = "30"
        parameter["page"] = page.toString()
        mUiScope.launch {
            runCatching { getZYSingerType(parameter) }.onSuccess {
                val status = (it.status_code == "200")
                callBack?.callBack(it.data, it.msg, status)
            }.onFailure {
                callBack?.callBack(null, null, false)
            }
        }
    }

    /**
     * Each of the three helpers runs the repository call on Dispatchers.IO and resumes in the
     * caller's context with the result. An exception from the repository propagates to the
     * caller's runCatching.
     */
    internal suspend fun getSingerType(map: Map<String, String>): BaseResultData<MutableList<SingerTypeEntity>> {
        return withContext(Dispatchers.IO) {
            repository.getSingerType(map)
        }
    }

    internal suspend fun getZYSingerType(map: Map<String, String>): BaseResultData<SearchSingerEntity> {
        return withContext(Dispatchers.IO) {
            repository.getZYSingerType(map)
        }
    }

    internal suspend fun getSearchHotSinger(map: Map<String, String>): BaseResultData<SearchSingerEntity> {
        return withContext(Dispatchers.IO) {
            repository.getSearchHotSinger(map)
        }
    }

}
