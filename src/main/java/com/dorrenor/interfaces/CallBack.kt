/*
 * Functional interface that hands one value of type T to its receiver.
 */
package com.dorrenor.interfaces

fun interface CallBack<in T> {
    fun callBack(data: T)
}
