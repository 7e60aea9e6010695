package com.lanvotix.ktv.user

/**
 * loginWay is the only non-nullable reference field; other object fields, including user_info and
 * appendTimeRule, may be null.
 */
data class TokenUserInfoEntity(
    val token: String?,
    val vip_status: Int,
    val remain: Int,
    val total: Int,
    val used: Int,
    val expired_at: Long,
    val headurl: String?,
    val phone: String?,
    val user_info: UserInfoEntity?,
    val islog: Int,
    val appendTimeRule: HanUpVipEntity?,
    val loginWay: String,
    // "1" for a new user, who may claim the trial VIP
    val newUser: String? = null,
    // "0" for a user who is not SVIP
    val is_svip: String? = null
)
