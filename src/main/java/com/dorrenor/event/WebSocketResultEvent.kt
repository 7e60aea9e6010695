/*
 * Wraps a WebSocketDataEvent with a code and a message, and every field may be null.
 */
package com.dorrenor.event

data class WebSocketResultEvent(
    var code: String?,
    var data: WebSocketDataEvent?,
    var msg: String?
)
