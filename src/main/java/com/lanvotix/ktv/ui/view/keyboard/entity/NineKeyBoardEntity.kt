/*
 * Mutable holder for keyboard text, focus flags, a status and visibility.
 */
package com.lanvotix.ktv.ui.view.keyboard.entity

data class NineKeyBoardEntity(
    var content: String?,
    var isLoseFocus: Boolean,
    var status:Int,
    var isRequestFocus: Boolean,
    var isVisibleKeyBoard: Boolean,
)
