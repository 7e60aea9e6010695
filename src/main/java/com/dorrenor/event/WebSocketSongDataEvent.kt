/*
 * Holds the song details nested in WebSocketDataEvent, all as nullable strings, with is_pay in
 * snake case.
 */
package com.dorrenor.event

data class WebSocketSongDataEvent(
    var code: String?,
    var name: String?,
    var singer: String?,
    var is_pay: String?
)
