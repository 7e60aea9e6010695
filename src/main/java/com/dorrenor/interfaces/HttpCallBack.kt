/*
 * Receives an optional result, an optional message and a success flag together.
 */
package com.dorrenor.interfaces

interface HttpCallBack<in T> {
    fun callBack(info: T?, msg: String?, isSuccess: Boolean)
}
