/*
 * Receives a load-more event along with the page number and page size.
 */
package com.solvavan.lib_common.view.page

import com.scwang.smart.refresh.layout.api.RefreshLayout

interface OnPageLoadMoreListener {
    fun onLoadMore(
        refreshLayout: RefreshLayout,
        page: Int,
        pageSize: Int
    )
}
