/*
 * Sends one inventoryOverview request on an IO coroutine and turns the outcome into a
 * WebApiResult, then logs it. Successful HTTP responses are checked in a fixed order, failed
 * statuses become HttpStatusError, and thrown exceptions are mapped by type to network or
 * undefined errors.
 */
package com.solvavan.lib_common.component.network.api

import android.util.Log

import com.solvavan.lib_common.component.network.core.resultprocess.WebApiResult

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object MaterialWarehouseApiServiceTest {

    private val TAG = MaterialWarehouseApiServiceTest::class.java.simpleName


    fun testInventoryOverview() {
        // A new scope tied to no lifecycle, so the call is fire-and-forget and the function
        // returns before the request finishes.
        CoroutineScope(Dispatchers.IO).launch {
            val result = try {
                val response = materialWarehouseApiService.inventoryOverview()
                if (response.isSuccessful) {
                    response.body().let {
                        // The first matching branch wins: null is tested first so later checks can
                        // call into it, and a server error code hides any data-null or paging
                        // problem in the same body.
                        when {
                            it == null -> WebApiResult.Error.ServerError.BodyNullError
                            it.isReifiedServerError() -> WebApiResult.Error.ServerError.ReifiedError(
                                it.needErrorCode,
                                it.needErrorMessage
                            )
                            it.isDataNullError() -> WebApiResult.Error.ServerError.DataNullError
                            it.isDataPagingError() -> WebApiResult.Error.ServerError.PagingError(
                                it.pageTotal(),
                                it.pageNumber(),
                                it.pageSize(),
                                it.itemTotal()
                            )
                            else -> WebApiResult.Success(it)
                        }
                    }
                } else {
                    // A non-2xx status, such as 404, gives HttpStatusError(404) without reading
                    // the body.
                    WebApiResult.Error.HttpStatusError(response.code())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // The exception type picks the message: unknown host, timeout and refused
                // connection become NetworkError, anything else UndefinedError.
                when (e) {
                    is UnknownHostException -> WebApiResult.Error.NetworkError("网络有点问题", e)
                    is SocketTimeoutException -> WebApiResult.Error.NetworkError("访问超时", e)
                    is ConnectException -> WebApiResult.Error.NetworkError("网络未连接", e)
                    else -> WebApiResult.Error.UndefinedError(e)
                }
            }
            Log.e(TAG, "$result");
            // The type check smart-casts result so webResult can be read.
            if (result is WebApiResult.Success) {
                Log.e(TAG, result.webResult.data.toString());
            }
        }
    }

}
