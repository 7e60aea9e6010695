/*
 * Immutable event payload holding a single isHomeKeyBoard flag.
 */
package com.dorrenor.network.event

data class ApplicationKeyBoardEntity(val isHomeKeyBoard: Boolean)
