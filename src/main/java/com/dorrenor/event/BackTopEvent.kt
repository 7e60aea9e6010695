package com.dorrenor.event

/**
 * @description: 回到顶部的EventBus
 */
data class BackTopEvent(var isTop: Boolean = false)
