/*
 * Parses text into a Calendar by pattern and default locale, and unparsable text throws
 * ParseException.
 */
package com.solvavan.lib_common.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun String.toCalendar(pattern: String): Calendar =
    Calendar.getInstance().apply { time = SimpleDateFormat(pattern, Locale.getDefault()).parse(this@toCalendar)!! }
