/*
 * Thin wrapper over XLog that logs a message under a given tag at debug or error level, plus a
 * helper that logs the current epoch milliseconds. runLogPrint runs a block with LOGG as its
 * receiver and catches any Exception the block throws, printing its stack trace instead.
 */
package com.solvavan.lib_common.component.log

import com.elvishew.xlog.XLog

object LOGG {

    fun d(tag: String, msg: String) {
        XLog.tag(tag).d(msg)
    }

    fun e(
        tag: String,
        msg: String
    ) {
        XLog.tag(tag).e(msg)
    }

    fun printCurrentTime(tag: Any? = null) {
        // Example: printCurrentTime("load") logs "load-currentTimeMillis: <millis>" at error level
        // under TIME_TAG. With null, the prefix and its dash are dropped.
        e(TIME_TAG, "${tag?.run { "$tag-" } ?: ""}currentTimeMillis: ${System.currentTimeMillis()}")
    }
}

internal const val TIME_TAG = ""

fun runLogPrint(block: LOGG.() -> Unit) {
    // Only Exception is caught, so Errors thrown by the block still propagate.
    try {
        LOGG.block()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
