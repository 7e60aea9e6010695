/*
 * Collects small string helpers that Java calls through @JvmStatic: emptiness checks with
 * defaults, random ids, integer checks and a megabyte formatter.
 */
package com.dorrenor.utils

import java.util.UUID
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * @description 字符串工具: null/empty checks and defaults, shared builders and ids
 */
@OptIn(ExperimentalContracts::class)
object StrUtils {

    /**
     * Null or zero length. When it returns false the argument is known to be non-null.
     */
    @JvmStatic
    fun isEmpty(str: CharSequence?): Boolean {
        // The contract lets Kotlin callers use str as non-null after a false result, as isInteger
        // does below.
        contract { returns(false) implies (str != null) }
        return str == null || str.isEmpty()
    }

    /**
     * The value as text, or defaultValue when it is null or empty ("" unless given, or null).
     */
    @JvmStatic
    @JvmOverloads
    fun getNotNullParam(param: Any?, defaultValue: String? = ""): String {
        val text = param?.toString()
        // Any value goes through toString first, e.g. 0 gives "0", and an empty result counts as
        // missing. @JvmOverloads gives Java a one-argument form with default "".
        return if (isEmpty(text)) defaultValue ?: "" else text
    }

    /**
     * The value trimmed, or defaultValue when that leaves nothing.
     */
    @JvmStatic
    fun getNotNullTrimParam(param: String?, defaultValue: String): String {
        val text = param?.trim()
        // Input made only of whitespace, such as "  ", trims to "" and returns defaultValue.
        return if (isEmpty(text)) defaultValue else text
    }

    /** A new, empty builder for chained appends. */
    @JvmStatic
    fun getStrBuilder(): StringBuilder = StringBuilder()

    /** A random id without dashes, used as the unique part of REQUEST_ID headers. */
    @JvmStatic
    fun getRandomUUID(): String = UUID.randomUUID().toString().replace("-", "")

    /** An optional minus sign followed by digits only. */
    @JvmStatic
    fun isInteger(str: String?): Boolean {
        if (isEmpty(str)) return false
        // matches requires the whole string to match: "-12" passes, while "+3", "1.0" and " 5"
        // fail. Digits beyond the Int range still pass.
        return str.matches(Regex("-?\\d+"))
    }

    /** A byte count in megabytes with two decimals, e.g. 2097152 gives "2.00MB". */
    @JvmStatic
    fun byteToMB(size: Long): String = String.format(java.util.Locale.US, "%.2fMB", size / 1048576.0)
}
