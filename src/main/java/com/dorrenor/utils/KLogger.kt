/*
 * Gives any class a log tag: implementing KLogger derives the tag from the runtime class, kLogger
 * builds one for a given class, and jsonPrint logs through that tag, pretty-printing JSON.
 */
package com.dorrenor.utils

import android.util.Log
import org.json.JSONArray
import org.json.JSONObject

/**
 * @description 日志接口: classes that log implement it; the tag is the class's simple name
 */
interface KLogger {
    /**
     * An anonymous object's simpleName is empty, hence the fallback.
     */
    val loggerTag: String
        get() = javaClass.simpleName.ifEmpty { "KLogger" }
}

/** A logger tagged with the given class's simple name, for classes that do not implement KLogger. */
fun kLogger(clazz: Class<*>): KLogger = object : KLogger {
    override val loggerTag: String = clazz.simpleName
}

/**
 * Logs the message at debug level; a message that is a JSON object or array is indented first.
 */
fun KLogger.jsonPrint(message: () -> String) {
    val text = message()
    val trimmed = text.trim()
    // Any parse error logs the original text unchanged.
    val json = try {
        when {
            trimmed.startsWith("{") -> JSONObject(trimmed).toString(2)
            trimmed.startsWith("[") -> JSONArray(trimmed).toString(2)
            else -> text
        }
    } catch (e: Exception) {
        text
    }
    Log.d(loggerTag, json)
}
