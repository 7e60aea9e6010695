/*
 * Single-method callback through which VarietyMoreViewModel reports the category more-list result
 * and its success flag.
 */
package com.lanvotix.ktv.ui.viewmodel.variety

import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyDataAreaEntity

interface VarietyHotCallBack {
    /**
     * 获取分类栏目更多列表
     */
    fun catalogueListMoreCallBack(data: HomeBodyDataAreaEntity?, msg: String?, isSuccess: Boolean)
}
