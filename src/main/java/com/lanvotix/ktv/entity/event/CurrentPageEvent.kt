package com.lanvotix.ktv.entity.event

/****
 * 当前页的下标
 */
data class CurrentPageEvent(var currentPage: Int)
