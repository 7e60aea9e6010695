/*
 * Mutable value holder pairing nullable type and resource strings with non-null Int playTime and
 * release.
 */
package com.lanvotix.ktv.user

data class SplashConfigEntity(
    var type: String?,
    var playTime: Int,
    var release: Int,
    var resource: String?
)
