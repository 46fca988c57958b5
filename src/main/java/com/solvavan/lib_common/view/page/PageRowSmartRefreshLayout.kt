/*
 * Paged refresh layout for endpoints that wrap each page in a RowsDataEntity. It reuses the base
 * class's paging state (page, pageSize, loadKey) and its onLoadData pipeline, and overrides only
 * doLoadData, so the request goes through onLoadRowCallback and only rows reaches the adapter.
 * onLoadCallback is not used for fetching here, but onLoadData still calls its onGetPageData for
 * the first page.
 */
package com.solvavan.lib_common.view.page

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.solvavan.lib_common.component.network.core.resultprocess.WebApiResult
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PageRowSmartRefreshLayout : PageSmartRefreshLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Read when the coroutine runs; if it is null, nothing is fetched and the indicators are left
     * as they are.
     */
    var onLoadRowCallback: OnLoadRowCallback<*>? = null

    /**
     * Same flow as the base class, but passes data.rows to onLoadData. Only a Success gets there;
     * an error only finishes the indicators.
     */
    override fun doLoadData() {
        generateLoadKey()
        // Captured before launch so the result carries this request's key; if a newer doLoadData
        // replaces loadKey, onLoadData drops this result.
        val loadKey = loadKey
        (findViewTreeLifecycleOwner()?.lifecycleScope ?: GlobalScope).launch(Dispatchers.Main) {
            val callback = onLoadRowCallback ?: return@launch
            // Map the response (or the failure) to a WebApiResult
            val getDataResult = try {
                // page and pageSize are read when the coroutine runs, not when doLoadData was
                // called.
                val response = callback.getWebCallback(page, pageSize)
                if (response.isSuccessful) {
                    val bean = response.body()
                    if (bean == null) {
                        WebApiResult.Error.ServerError.BodyNullError
                    } else if (bean.isReifiedServerError()) {
                        WebApiResult.Error.ServerError.ReifiedError(bean.needErrorCode, bean.needErrorMessage)
                    } else if (bean.isDataNullError()) {
                        WebApiResult.Error.ServerError.DataNullError
                    } else if (bean.isDataPagingError()) {
                        WebApiResult.Error.ServerError.PagingError(
                            bean.pageTotal(),
                            bean.pageNumber(),
                            bean.pageSize(),
                            bean.itemTotal()
                        )
                    } else {
                        WebApiResult.Success(bean)
                    }
                } else {
                    WebApiResult.Error.HttpStatusError(response.code())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Cancellation is rethrown so it stops the coroutine instead of becoming an error
                // result.
                when (e) {
                    is CancellationException -> throw e
                    is UnknownHostException -> WebApiResult.Error.NetworkError("网络有点问题", e)
                    is SocketTimeoutException -> WebApiResult.Error.NetworkError("访问超时", e)
                    is ConnectException -> WebApiResult.Error.NetworkError("网络未连接", e)
                    else -> WebApiResult.Error.UndefinedError(e)
                }
            }
            if(getDataResult is WebApiResult.Success){
                // rows is handed on rather than the wrapper; advancing the page and toggling
                // load-more happen in onLoadData.
                onLoadData(getDataResult.webResult.data.rows, loadKey)
            } else { finishRefresh(false); finishLoadMore(false) }
        }
    }
}
