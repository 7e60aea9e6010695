/*
 * Mutable event payload with two network-state flags that can be reassigned.
 */
package com.dorrenor.network.event

data class EventNetEntity(var isHaveNet: Boolean, var isHaveNetSlow: Boolean)
