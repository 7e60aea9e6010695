package com.dorrenor.event

/**
 * @description: 空的EventBus
 */
data class EmptyEvent(var isSuccess: Boolean = false)
