package com.dorrenor.base

//http返回类
data class BaseResultData<T>(
    var data: T?,
    val status_code: String,
    var msg: String?,
    var playUrl2:String?,
    var secondcode:String?,
    var name:String?,
    var singer:String?,
    var is_pay:Int,
    var defaulttype:String?,
    var time:String? = null,
)
