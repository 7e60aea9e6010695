package com.lanvotix.ktv.entity.event

/****
 * 当前视频状态事件
 * isVideoViewFocus 当前焦点状态
 * isVideoViewClick 当前点击状态
 * isVideoDataSuccess 视频数据是否加载成功
 */
data class VideoEvent(var isVideoViewFocus: Boolean, var isVideoViewClick: Boolean,var isVideoDataSuccess:Boolean)
