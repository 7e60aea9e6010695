package com.lanvotix.ktv.entity.event

/****
 * 九宫格键盘按键事件
 */
data class NineKeyBordEvent(var type: Int)
