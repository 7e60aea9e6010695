/*
 * Event that carries whether a page should finish.
 */
package com.dorrenor.event

data class FinishPageEvent(var isFinish:Boolean)
