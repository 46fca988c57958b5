/*
 * Resumes a continuation with a success value, logging rather than throwing if resumeWith fails,
 * such as on a second resume.
 */
package com.solvavan.lib_common.util.coroutine

import android.util.Log
import kotlin.coroutines.Continuation

const val TAG = "CoRoutineUtil"
fun <T> Continuation<T>.safeResume(value : T){
    try {
        this.resumeWith(Result.success(value))
    }catch (e:Exception){
        e.printStackTrace()
        Log.e(TAG,"safeResume failed with:  $e > ${e.message}")
    }
}
