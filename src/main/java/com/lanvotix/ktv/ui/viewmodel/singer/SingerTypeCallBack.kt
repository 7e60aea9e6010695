/*
 * Declares the listener that receives singer type lists and singer search results, each with a
 * message and a success flag.
 */
package com.lanvotix.ktv.ui.viewmodel.singer

import com.lanvotix.ktv.ui.viewmodel.search.entity.SearchSingerEntity
import com.lanvotix.ktv.ui.viewmodel.singer.entity.SingerTypeEntity

interface SingerTypeCallBack {
    fun singerTypeListCallBack(
        data: List<SingerTypeEntity>?,
        msg: String?,
        isSuccess: Boolean
    )

    fun callBack(data: SearchSingerEntity?, msg: String?, isSuccess: Boolean)
}
