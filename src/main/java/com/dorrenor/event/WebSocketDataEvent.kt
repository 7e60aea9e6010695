/*
 * Holds the nullable string fields of one payload, with song details nested in
 * WebSocketSongDataEvent.
 */
package com.dorrenor.event

data class WebSocketDataEvent(
    var event: String?,
    var action: String?,
    var token: String?,
    var code: String?,
    var song: WebSocketSongDataEvent?
)
