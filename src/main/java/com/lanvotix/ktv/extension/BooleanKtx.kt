/*
 * Chainable helpers running a block for true, or for false and null alike.
 */
package com.lanvotix.ktv.extension

fun Boolean?.yes(block: () -> Unit): Boolean? {
    if (this == true) {
        block()
    }
    return this
}

fun Boolean?.no(block: () -> Unit): Boolean? {
    if (this != true) {
        block()
    }
    return this
}
