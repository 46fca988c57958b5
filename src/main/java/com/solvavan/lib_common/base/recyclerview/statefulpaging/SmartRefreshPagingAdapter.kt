/*
 * Combines a binding adapter with an IPagingDataSource. loadFirst replaces the list with page
 * FIRST_PAGE, and loadMore appends the page after dataSource.currentPage() unless hasMore() is
 * false. Each call returns its PagingResult. The data source keeps the page counter, and the
 * adapter only reads it. The two SmartRefreshLayout extensions connect the refresh and load-more
 * gestures to these calls on the main dispatcher in the owner's lifecycleScope, then end each
 * gesture according to the result.
 */
package com.solvavan.lib_common.base.recyclerview.statefulpaging

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.solvavan.lib_common.base.recyclerview.BaseBindingQuickAdapter

abstract class SmartRefreshPagingAdapter<T, VB : ViewBinding>(
    val inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
    open val dataSource: IPagingDataSource<T>
) : BaseBindingQuickAdapter<T, VB>(inflate) {


    /**
     * 首页加载完成回调
     */
    var doOnFirstPageLoaded: ((result: PagingResult<T>) -> Unit)? = null

    /**
     * Only Success changes the list, so Fail and NoMoreData leave the current rows on screen; the
     * callback still fires for every result.
     */
    suspend fun loadFirst(): PagingResult<T> {
        val result = dataSource.loadPageData(IPagingDataSource.FIRST_PAGE)
        if (result is PagingResult.Success) {
            if (data.isNotEmpty()) {
                // The old size is saved before clear so the removal covers every former row, e.g.
                // 25 rows removed from index 0.
                val lastIndex = data.size
                data.clear()
                notifyItemRangeRemoved(0, lastIndex)
            }
            data.addAll(result.dataList)
            notifyItemRangeInserted(0, data.size)
        }
        doOnFirstPageLoaded?.invoke(result)
        return result
    }

    suspend fun loadMore(): PagingResult<T> {
        // Checked before loading, so no request is made once the source reports the end.
        if (!dataSource.hasMore()) {
            return PagingResult.NoMoreData()
        }
        // The next page follows the source's own counter, e.g. currentPage 2 requests page 3.
        val pageNum = dataSource.currentPage() + 1
        val result = dataSource.loadPageData(pageNum)
        if (result is PagingResult.Success) {
            // New rows are announced after the old last index: with 20 rows, lastIndex is 19 and
            // insertion starts at 20; an empty list gives -1 + 1 = 0.
            val lastIndex = data.lastIndex
            data.addAll(result.dataList)
            notifyItemRangeInserted(lastIndex + 1, result.dataList.size)
        }
        return result
    }


}

fun SmartRefreshLayout.bindPagingAdapter4LoadMore(
    lifecycleOwner: LifecycleOwner,
    adapter: SmartRefreshPagingAdapter<*, *>
) {
    setEnableLoadMore(true)
    setOnLoadMoreListener {
        // The load runs in the owner's lifecycleScope, so it is cancelled when the owner is
        // destroyed.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // NoMoreData switches the layout to its no-more-data state instead of calling
            // finishLoadMore.
            when (adapter.loadMore()) {
                is PagingResult.Fail -> this@bindPagingAdapter4LoadMore.finishLoadMore(false)
                is PagingResult.Success -> this@bindPagingAdapter4LoadMore.finishLoadMore(true)
                is PagingResult.NoMoreData -> this@bindPagingAdapter4LoadMore.setNoMoreData(true)
            }
        }
    }
}

fun SmartRefreshLayout.bindPagingAdapter4Refresh(
    lifecycleOwner: LifecycleOwner,
    adapter: SmartRefreshPagingAdapter<*, *>
) {
    setEnableRefresh(true)
    setOnRefreshListener {
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // loadFirst itself never builds NoMoreData, but the data source may return it, and it
            // ends the refresh as failed.
            when (adapter.loadFirst()) {
                is PagingResult.Fail -> this@bindPagingAdapter4Refresh.finishRefresh(false)
                is PagingResult.Success -> this@bindPagingAdapter4Refresh.finishRefresh(true)
                is PagingResult.NoMoreData -> this@bindPagingAdapter4Refresh.finishRefresh(false)
            }
        }
    }
}
