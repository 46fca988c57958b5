/*
 * Represents an async task's outcome as either Success carrying data or Fail carrying a message,
 * code and optional cause, with extension checks for the case.
 */
package com.solvavan.lib_common.component.async.result

/**
 * 定义一个网络请求这样的异步任务的结果。
 */
sealed class AsyncResult<T> {
    class Success<T>(val data: T) : AsyncResult<T>()
    /**
     * Every Fail field has a default, so Fail() needs no arguments.
     */
    class Fail<T>(
        val msg: String = "",
        val code: Int = 0,
        val error: Throwable? = null
    ) : AsyncResult<T>()
}

fun <T> AsyncResult<T>.isSuccess(): Boolean {
    return this is AsyncResult.Success
}

fun <T> AsyncResult<T>.isFail(): Boolean {
    return this is AsyncResult.Fail
}
