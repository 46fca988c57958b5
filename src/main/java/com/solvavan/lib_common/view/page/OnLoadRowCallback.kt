/*
 * Page source for PageRowSmartRefreshLayout whose response wraps a RowsDataEntity; the layout
 * passes on only its rows to the adapter.
 */
package com.solvavan.lib_common.view.page

import com.solvavan.lib_common.component.network.core.datawrapper.BaseDataWrapper
import com.solvavan.lib_common.datamodel.localservice.RowsDataEntity
import retrofit2.Response

interface OnLoadRowCallback<T> {

    /**
     * @param page 第几页
     * @param pageSize 每页长度
     */
    suspend fun getWebCallback(
        page: Int,
        pageSize: Int
    ): Response<BaseDataWrapper<RowsDataEntity<T>>>
}
