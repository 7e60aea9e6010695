package com.dorrenor.event

/***
 * @description: 全局加载框的 EventBus
 */
data class LoadingEventBus(var isSuccess: Boolean = false)
