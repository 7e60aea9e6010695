/*
 * Declared open so entity classes can extend it and inherit the nullable, mutable timestamp.
 */
package com.dorrenor.base

/**
 * Base of plain entities parsed from server replies; timestamp is the server's time of the reply.
 */
open class BaseBean {
    var timestamp: String? = null
}
