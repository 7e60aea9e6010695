package com.dorrenor.event

import android.view.KeyEvent

/**
 * @description:  键盘按键事件
 */
data class KeyBordEvent(var keyCode: Int = 0, var keyEvent: KeyEvent? = null)
