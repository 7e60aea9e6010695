/*
 * Mutable event payload holding one reassignable isSuccess flag.
 */
package com.dorrenor.network.event

data class EventSplashEntity(var isSuccess: Boolean)
