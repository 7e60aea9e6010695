/*
 * Pairs an optional VIP package with optional user info; either part may be null.
 */
package com.lanvotix.ktv.ui.viewmodel.vip.entity

import com.lanvotix.ktv.user.UserInfoEntity

data class VipUserAccountEntity(
    var packages: VipPackageEntity?,
    var user: UserInfoEntity?
)
