package com.solvavan.lib_common.view.page

import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Load-more callback that also receives the current page and page size.
 */
interface OnLoadMoreListener2 {
    fun onLoadMore(
        onRefreshLayout: RefreshLayout,
        page: Int,
        pageSize: Int
    )
}
