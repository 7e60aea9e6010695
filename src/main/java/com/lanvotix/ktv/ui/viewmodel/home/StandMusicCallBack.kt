package com.lanvotix.ktv.ui.viewmodel.home

import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.dorrenor.entity.MusicSmallEntity

interface StandMusicCallBack {

    /**
     * Every callback carries a success flag, so data and msg may be null when it is false.
     */
    fun standMusicDataCallBack(info:List<MusicSmallEntity>?, msg: String?, isSuccess: Boolean)

    fun songListCallback(data: SongDataEntity?, msg: String?, isSuccess: Boolean)

    //播放视频
    fun playSongCallBack(videoPath:String?,videoLowPath:String?, msg: String?,name:String?,singerName:String?,pictureSet:String?,isSuccess: Boolean)
    //插播并播放
    fun addStandMusicPlayCallBack(position:Int,musicSmallEntity: MusicSmallEntity?, msg: String?, isSuccess: Boolean)
    //置顶
    fun topStandMusicCallBack(position:Int,id: String?, msg: String?, isSuccess: Boolean)
    //删除
    fun deleteStandMusicCallBack(position:Int,id: String?, msg: String?, isSuccess: Boolean)

    /*
     * What MainViewModel calls once a request has answered; by default each hands its result on
     * to the matching callback above.
     */
    /** list is the queue as stored locally; isLoopAsk tells an answer to the paging loop. */
    fun standMusicListCallBack(list: List<MusicSmallEntity?>?, isLoopAsk: Boolean) {
        standMusicDataCallBack(list?.filterNotNull(), "", true)
    }

    fun playSongAddressCallBack(videoPath: String?, name: String?, singerName: String?, time: String?) {
        playSongCallBack(videoPath, null, null, name, singerName, null, !videoPath.isNullOrEmpty())
    }

    fun newTopicsListCallBack(data: SongDataEntity?) {
        songListCallback(data, null, data != null)
    }
}
