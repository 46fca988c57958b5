/*
 * Converts dp to pixels using the system display metrics.
 */
package com.solvavan.lib_common.util

import android.content.res.Resources
import android.util.TypedValue

/**
 * dp 转 px
 */
@get:JvmName("dp")
val Number.dp: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics)

/**
 * The Java name differs because the top-level getDp below has the same JVM signature.
 */
@JvmName("getDpOf")
fun Number.getDp(): Float = dp

fun getDp(value: Number): Float = value.dp
