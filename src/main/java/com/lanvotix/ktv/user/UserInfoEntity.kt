/*
 * Holds one user record as a flat set of nullable strings, integers and three long values, with no
 * logic of its own.
 */
package com.lanvotix.ktv.user

/**
 * Equality, hashCode, toString and copy use all thirty constructor properties. isstream is the
 * only val, so copy is the only way to change it. Changing any var alters hashCode, which breaks
 * lookups if the object is already a map key.
 */
data class UserInfoEntity(
    var defaultType: String?,
    var fileurl: String?,
    var iscover: Int,
    val isstream: Int,
    var isroll: Int,
    var player: String?,
    var releaseDate: String?,
    var version: String?,
    var cdnflag: String?,
    var cpid: String?,
    var orderkey: String?,
    var productId: String?,
    var serachpackageurl: String?,
    var desic: String?,
    var title: String?,
    var language: String?,
    var iscountryproxy: Int,
    var proxychannelcode: String?,
    var expired_at: Long,
    var name: String?,
    var nickname: String?,
    var level: Int,
    var user_type: String?,
    var isvip: Int,
    var total: Int,
    var remain: Int,
    var used: Int,
    var islog: Int,
    var begin_at: Long,
    var systemdate: Long
)
