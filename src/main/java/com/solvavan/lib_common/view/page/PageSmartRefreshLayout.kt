/*
 * Runs page-numbered loading for a RecyclerView child by acting as its own refresh and load-more
 * listener. A refresh resets page to FIRST_PAGE_OFFSET and fetches through onLoadCallback; a
 * load-more fetches the current page. Each fetch gets a fresh random loadKey, and onLoadData
 * ignores any result whose key is no longer current. It then replaces or appends to the adapter's
 * list, advances page, and turns load-more off once a page comes back shorter than pageSize.
 * originLoadMore keeps the caller's load-more choice so that a refresh can restore it.
 */
package com.solvavan.lib_common.view.page

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.elvishew.xlog.XLog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.solvavan.lib_common.R
import com.solvavan.lib_common.base.recyclerview.BaseBindingQuickAdapter
import com.solvavan.lib_common.component.network.core.resultprocess.WebApiResult
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class PageSmartRefreshLayout : SmartRefreshLayout, OnRefreshListener, OnLoadMoreListener {

    companion object{
        const val TAG = "PageSmartRefreshLayout"
        /**
         * Page numbers start at 1; onLoadData treats page == FIRST_PAGE_OFFSET as a refresh that
         * replaces the list.
         */
        const val FIRST_PAGE_OFFSET = 1
        const val PAGE_SIZE = 10
    }

    /**
     * Number of the next page to request; onLoadData increments it after each non-null result, so
     * once pages 1 and 2 have loaded it is 3.
     */
    var page = FIRST_PAGE_OFFSET
    var pageSize = PAGE_SIZE
    /**
     * Key of the latest request; only results tagged with this key are applied.
     */
    var loadKey = ""
    var onLoadCallback: OnLoadCallback<*>? = null

    var emptyLayoutId = R.layout.ls_content_empty
        set(value) {
            // While no adapter is cached, the found adapter gets the new empty view at once;
            // onLoadData uses the stored value when it first caches an adapter.
            if(adapter == null) {
                val adapter = findAdapter()
                adapter?.setEmptyView(value)
            }
            field = value
        }

    /**
     * Cached by the first onLoadData call that finds one; stays null if no direct RecyclerView
     * child has a BaseBindingQuickAdapter.
     */
    private var adapter: BaseBindingQuickAdapter<Any?, *>? = null
    /**
     * The caller's load-more setting, kept apart from the one onLoadData toggles after short
     * pages.
     */
    private var originLoadMore: Boolean = this.mEnableLoadMore

    constructor(context: Context) : super(context) {
        setOnRefreshListener(this)
        setOnLoadMoreListener(this)
        setOverScrollMode(View.OVER_SCROLL_NEVER)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setOnRefreshListener(this)
        setOnLoadMoreListener(this)
        setOverScrollMode(View.OVER_SCROLL_NEVER)
    }

    override fun setEnableLoadMore(enabled: Boolean): RefreshLayout {
        // Only outside calls record the caller's choice; onLoadData calls super directly so its
        // toggling does not overwrite this value.
        originLoadMore = enabled
        return super.setEnableLoadMore(enabled)
    }

    /**
     * When the library calls back here the layout is already refreshing, so refresh() takes its
     * doLoadData branch instead of calling autoRefresh again.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        refresh()
    }

    /**
     * Restores the caller's load-more setting, which a short page may have turned off, and
     * restarts at page 1. If already refreshing or loading more, or refresh is disabled, this
     * loads directly.
     * Otherwise autoRefresh shows the header, and onRefresh then calls back in here.
     */
    fun refresh(){
        setEnableLoadMore(originLoadMore)
        page = FIRST_PAGE_OFFSET
        if(isRefreshing || isLoading || !mEnableRefresh){
            doLoadData()
        }else{
            autoRefresh()
        }
    }

    /**
     * Only a Success reaches onLoadData. An error only ends the refresh or load-more.
     */
    open fun doLoadData(){
        generateLoadKey()
        // Copied into a local so the coroutine keeps this request's key even if another load
        // changes loadKey before the response arrives.
        val loadKey = loadKey
        (findViewTreeLifecycleOwner()?.lifecycleScope ?: GlobalScope).launch(Dispatchers.Main) {
            // Read when the coroutine runs; with no callback the coroutine returns and leaves the
            // refresh or load-more indicator as it is.
            val callback = onLoadCallback ?: return@launch
            // Map the response (or the failure) to a WebApiResult
            val getDataResult = try {
                // page is only advanced in onLoadData, so a second load-more sent before a result
                // arrives asks for the same page.
                val response = callback.getWebCallback(page, pageSize)
                // Checks run in order: HTTP status, missing body, then the wrapper's own error,
                // null-data and paging checks; the first match decides which error is returned.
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
                // Cancellation is rethrown; known network exceptions become NetworkError and
                // anything else becomes UndefinedError.
                when (e) {
                    is CancellationException -> throw e
                    is UnknownHostException -> WebApiResult.Error.NetworkError("网络有点问题", e)
                    is SocketTimeoutException -> WebApiResult.Error.NetworkError("访问超时", e)
                    is ConnectException -> WebApiResult.Error.NetworkError("网络未连接", e)
                    else -> WebApiResult.Error.UndefinedError(e)
                }
            }
            // On error both indicators finish as failed while page and the list stay unchanged, so
            // the next attempt asks for the same page again.
            if(getDataResult is WebApiResult.Success){
                onLoadData(getDataResult.webResult.data, loadKey)
            } else { finishRefresh(false); finishLoadMore(false) }
        }
    }

    /**
     * Called at the start of every doLoadData, so each request gets its own key.
     */
    fun generateLoadKey(){
        loadKey = UUID.randomUUID().toString()
        XLog.tag(TAG).d("${hashCode()} generateLoadKey loadKey => $loadKey")
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        doLoadData()
    }

    /**
     * Applies a page of results only if loadKey still matches the latest request, so a slow older
     * response cannot overwrite newer data.
     */
    fun onLoadData(data: Collection<*>?, loadKey: String) {
        XLog.tag(TAG).d("${hashCode()} onLoadData loadKey => ${TextUtils.equals(loadKey, this.loadKey)}")
        if(!TextUtils.equals(loadKey, this.loadKey)){
            return
        }
        if(adapter == null){
            val adapter = findAdapter()
            adapter?.setEmptyView(emptyLayoutId)
            this.adapter = adapter
        }
        // Both indicators are finished because this same method handles refresh and load-more
        // results.
        finishRefresh()
        finishLoadMore()
        // onGetPageData is told only about the first page, and is told even when data is null.
        if(page == FIRST_PAGE_OFFSET){
            onLoadCallback?.onGetPageData(page, data)
        }
        // Null data on the first page clears the list; on a later page nothing changes and page
        // stays where it is.
        if(data == null){
            if(page == FIRST_PAGE_OFFSET){
                adapter?.setList(null)
            }
        }else{
            if(page == FIRST_PAGE_OFFSET) {
                adapter?.setList(data)
            }else{
                adapter?.addData(data)
            }
            // With pageSize 10, a first page of 10 items sets page to 2 and keeps load-more on; a
            // following page of 4 items sets page to 3 and turns load-more off through super, so
            // originLoadMore is left untouched.
            page++
            super.setEnableLoadMore(data.size >= pageSize)
        }
    }

    /**
     * Returns the adapter of the first direct RecyclerView child whose adapter is a
     * BaseBindingQuickAdapter, or null; deeper descendants are not searched.
     */
    private fun findAdapter(): BaseBindingQuickAdapter<Any?, *>? {
        for(index in 0 until childCount){
            val child = getChildAt(index)
            if(child is RecyclerView){
                val adapter = child.adapter
                if(adapter is BaseBindingQuickAdapter<*, *>){
                    return adapter as BaseBindingQuickAdapter<Any?, *>
                }
            }
        }
        return null
    }
}
