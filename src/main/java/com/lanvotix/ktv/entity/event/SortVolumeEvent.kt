package com.lanvotix.ktv.entity.event

/****
 * 修改当前视频音量
 */
data class SortVolumeEvent(var volumeStatus: Int)
