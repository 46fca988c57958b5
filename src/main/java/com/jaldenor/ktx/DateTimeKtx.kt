/*
 * Formats an epoch-millisecond Long as local date text with Android DateFormat; the three
 * functions differ only in their default pattern.
 */
package com.jaldenor.ktx

import android.text.format.DateFormat

fun Long.parseTimeHour(format: String = "yyyy-MM-dd HH:mm"): String =
    DateFormat.format(format, this).toString()

fun Long.parseTimeDay(format: String = "yyyy-MM-dd"): String =
    DateFormat.format(format, this).toString()

fun Long.parseTimeSecond(format: String = "yyyy-MM-dd HH:mm:ss"): String =
    DateFormat.format(format, this).toString()
