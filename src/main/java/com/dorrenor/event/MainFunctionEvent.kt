package com.dorrenor.event

/**
 * @description: 主界面功能事件
 */
data class MainFunctionEvent(var functionType: Int)
