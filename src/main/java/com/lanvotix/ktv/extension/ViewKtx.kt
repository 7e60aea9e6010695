/*
 * Null-tolerant visibility setters for views, plus a visibility check that is false for null.
 */
package com.lanvotix.ktv.extension

import android.view.View

fun View?.hasVisibility() {
    this?.visibility = View.VISIBLE
}

fun View?.hasGone() {
    this?.visibility = View.GONE
}

fun View?.hasInVisibility() {
    this?.visibility = View.INVISIBLE
}


fun View?.isVisibility(): Boolean {
    return this != null && this.visibility == View.VISIBLE
}
