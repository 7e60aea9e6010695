/*
 * Mutable data holder for a payment outcome; type defaults to 0 when omitted.
 */
package com.dorrenor.event

data class PaySuccessEvent(
    var isSuccess: Boolean,
    var data: String?,
    var type: Int = 0
)
