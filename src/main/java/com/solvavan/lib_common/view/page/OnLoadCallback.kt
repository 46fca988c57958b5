/*
 * Contract for the list page source of PageSmartRefreshLayout: getWebCallback fetches one page,
 * and onGetPageData hears about first pages.
 */
package com.solvavan.lib_common.view.page

import com.solvavan.lib_common.component.network.core.datawrapper.BaseDataWrapper
import retrofit2.Response

interface OnLoadCallback<T> {
    fun onGetPageData(page: Int, data: Collection<*>?) {}

    /**
     * @param page 第几页
     * @param pageSize 每页长度
     */
    suspend fun getWebCallback(
        page: Int,
        pageSize: Int
    ): Response<BaseDataWrapper<List<T>>>
}
