package com.dorrenor.event

/**
 * @description: 是和否收藏该歌曲的EventBus
 */
data class CollectMusicChangeEvent(var isSuccess:Boolean = false)
