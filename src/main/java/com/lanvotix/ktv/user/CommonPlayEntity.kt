/*
 * Mutable value holder with four nullable strings: a type, images, a video and a must-play time.
 */
package com.lanvotix.ktv.user

data class CommonPlayEntity(
    var type: String?,
    var images: String?,
    var video: String?,
    var must_play_time: String?
)
