/*
 * Outcome of one page load: items, a failure with optional cause, or no more pages.
 */
package com.solvavan.lib_common.base.recyclerview.statefulpaging

sealed class PagingResult<T> {

    class Success<T>(val dataList: List<T>) : PagingResult<T>()

    class Fail<T>(val reason: Exception? = null) : PagingResult<T>()

    class NoMoreData<T>() : PagingResult<T>()

}
