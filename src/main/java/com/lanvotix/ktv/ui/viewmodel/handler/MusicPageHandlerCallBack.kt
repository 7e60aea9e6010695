package com.lanvotix.ktv.ui.viewmodel.handler

/**
 * 收藏控制回调
 */
interface MusicPageHandlerCallBack {
    /**
     * 收藏音乐回调
     */
    fun collectMusicCallBack(
        info: String?,
        isCollect: Boolean,
        msg: String?, isSuccess: Boolean
    );
}
