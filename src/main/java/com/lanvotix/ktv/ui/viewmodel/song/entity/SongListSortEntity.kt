package com.lanvotix.ktv.ui.viewmodel.song.entity

/**
 * Only code, name and the image fields are required positionally; the three flags default to
 * false, so smallbackgroundimg must be passed by name or after them.
 */
class SongListSortEntity(
    var code: String?,//栏目编码
    var name: String?,//栏目名称
    var type:String?,//栏目类型： 12345
    var backgroundimg: String?,//排行榜背景图
    var spreadimg: String?,//排行榜铺底大图
    var listimg: String?,//排行榜列表示意小图
    var description: String?,//栏目描述
    var contentimg: String?,//栏目详情背景图
    var follow: String?,//抖音关注引导二维码
    var douyin: String?,//抖音挑战引导二维码
    var weibo: String?,//微博引导二维码
    var isSelect:Boolean=false,
    var isInitData:Boolean=false,
    var isControlRequestFocus:Boolean=false,
    var smallbackgroundimg: String?,//榜单listimgCast
)
