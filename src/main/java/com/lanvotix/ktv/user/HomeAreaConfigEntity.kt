/*
 * Mutable value holder with four nullable strings: code, name, type and level.
 */
package com.lanvotix.ktv.user

data class HomeAreaConfigEntity(
    var code: String?,
    var name: String?,
    var type: String?,
    var level: String?
)
