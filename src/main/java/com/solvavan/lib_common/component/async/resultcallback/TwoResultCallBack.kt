/*
 * Like ResultCallBack, but delivers two results in one call, both parameters contravariant.
 */
package com.solvavan.lib_common.component.async.resultcallback

/**
 * 返回结果回调, 返回多项结果
 */
interface TwoResultCallBack<in T, in R> {
    fun onResult(result: T, secondResult: R)
}
