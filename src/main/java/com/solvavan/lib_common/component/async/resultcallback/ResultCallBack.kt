/*
 * Single-method callback that receives one result; the in modifier lets a handler written for a
 * supertype of T be passed where T is expected.
 */
package com.solvavan.lib_common.component.async.resultcallback

/**
 * 返回结果回调
 */
interface ResultCallBack<in T> {
    fun onResult(result: T)
}
