package com.lanvotix.ktv.ui.viewmodel.home.entity

/**
 * 置顶以后通知已点界面切换
 */
data class AddFirstAlreadyEvent(var isSwitchAlreadySong: Boolean)
