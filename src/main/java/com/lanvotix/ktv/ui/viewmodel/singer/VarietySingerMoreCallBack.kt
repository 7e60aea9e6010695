/*
 * Defines the listener that VarietySingerMoreViewModel reports to; the catalogue callback has an
 * empty default body, so implementers only need to supply the more-list callback.
 */
package com.lanvotix.ktv.ui.viewmodel.singer

import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyAreaListDetailEntity
import com.lanvotix.ktv.ui.viewmodel.singer.entity.SingerTypeEntity

interface VarietySingerMoreCallBack {
    fun catalogueListCallBack(data: List<SingerTypeEntity>?, msg: String?, isSuccess: Boolean) {

    }
    fun catalogueListMoreCallBack(
        data: List<HomeBodyAreaListDetailEntity>?,
        msg: String?,
        isSuccess: Boolean
    )
}
