/*
 * Read-only value holder with six nullable strings; TokenUserInfoEntity carries one as its
 * appendTimeRule.
 */
package com.lanvotix.ktv.user

data class HanUpVipEntity(
    val beginTime_str: String?,
    val endTime_str: String?,
    val bgimg: String?,
    val num: String?,
    val proposal: String?,
    val code: String?
)
