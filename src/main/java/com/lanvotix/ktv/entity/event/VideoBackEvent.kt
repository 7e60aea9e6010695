package com.lanvotix.ktv.entity.event

/****
 * 视频返回事件
 */
data class VideoBackEvent(var isVideoBack: Boolean)
