package com.lanvotix.ktv.entity.event

/****
 * 键盘焦点事件
 */
data class KeyBoardFocusEvent(var isViewFocus: Boolean,var type:Int)
