/*
 * Carries a token status; isTokenInvite defaults to false, but status must always be passed.
 */
package com.dorrenor.event

data class TokenEvent(
        var isTokenInvite: Boolean = false,
        var status: String?
)
