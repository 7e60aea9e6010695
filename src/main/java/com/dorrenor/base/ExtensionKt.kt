/*
 * Kotlin extension functions that read string and drawable resources from a Context and turn an
 * HTML string into plain text.
 */
@file:JvmName("ExtensionKt")

package com.dorrenor.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * 常用拓展函数
 * 封装成函数，可以有更可读性
 */

fun Context.stringValue(@StringRes stringRes: Int): String {
    return this.resources.getString(stringRes)
}

fun Context.drawableValue(@DrawableRes drawableRes: Int): Drawable? {
    return ContextCompat.getDrawable(this, drawableRes)
}

fun String.renderHtml():String{
   // API levels above 23 use the overload that takes flags, in compact mode; older levels fall
   // back to the single-argument call.
   return if(Build.VERSION.SDK_INT >23){
        Html.fromHtml(this,Html.FROM_HTML_MODE_COMPACT).toString()
    }else{
        Html.fromHtml(this).toString()
    }
}
