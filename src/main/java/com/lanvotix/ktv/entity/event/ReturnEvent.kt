package com.lanvotix.ktv.entity.event

/****
 * 页面返回事件
 */
data class ReturnEvent(var returnContent: String?)
