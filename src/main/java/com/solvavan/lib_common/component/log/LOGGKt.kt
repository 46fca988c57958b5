@file:JvmName("LOGGKt")

package com.solvavan.lib_common.component.log

internal const val TIME_TAG = ""

fun runLogPrint(block: LOGG.() -> Unit) {
    // Exceptions thrown while logging are printed, not rethrown to the caller.
    try {
        LOGG.block()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
