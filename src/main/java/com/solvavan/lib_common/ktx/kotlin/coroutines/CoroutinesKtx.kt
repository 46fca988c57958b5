/*
 * Exposes the util safeResume as an extension with the same name here.
 */
package com.solvavan.lib_common.ktx.kotlin.coroutines

import kotlin.coroutines.Continuation
import com.solvavan.lib_common.util.coroutine.safeResume as resume

fun <T> Continuation<T>.safeResume(value: T) = resume(value)
