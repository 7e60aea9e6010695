/*
 * Holds one mutable success flag, which is false unless a value is passed.
 */
package com.dorrenor.event

data class StandMusicChangeEvent(
        var isSuccess: Boolean = false
)
