package com.lanvotix.ktv.ui.viewmodel.song.entity

/**
 * Empty strings stand for an unset path or name, and -1 for an unset picture type.
 */
class PlayInfoEntity(
    val highPath: String = "",//播放军无损音频地址
    val lowPath: String = "",//播放军低品质音频地址
    val songName: String = "",//歌曲名称
    val singName: String = "",//歌手名称
    var pictureModel:Int=-1 //图片类型
)
