package com.solvavan.lib_common.base.recyclerview.statefulpaging

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun SmartRefreshLayout.bindPagingAdapter4LoadMore(
    lifecycleOwner: LifecycleOwner,
    adapter: SmartRefreshPagingAdapter<*, *>
) {
    setEnableLoadMore(true)
    setOnLoadMoreListener {
        // Launched on Main because the finish calls update the layout; the job is tied to the
        // owner's lifecycle scope.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // NoMoreData marks the layout as having no more data instead of calling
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
            // On refresh, NoMoreData ends the refresh as failed, the same as Fail.
            when (adapter.loadFist()) {
                is PagingResult.Fail -> this@bindPagingAdapter4Refresh.finishRefresh(false)
                is PagingResult.Success -> this@bindPagingAdapter4Refresh.finishRefresh(true)
                is PagingResult.NoMoreData -> this@bindPagingAdapter4Refresh.finishRefresh(false)
            }
        }
    }
}
