/*
 * Path and text helpers: delete a path if it names a file, and detect CJK ideographs.
 */
package com.lanvotix.ktv.extension

import java.io.File

fun String?.deleteFile() {
    kotlin.runCatching {
        val file = File(this ?: "")
        if (file.isFile) {
            file.delete()
        }

    }
}

fun String.containsChinese(): Boolean {
    val pattern = "[\\u4e00-\\u9fa5]".toRegex()
    return pattern.containsMatchIn(this)
}
