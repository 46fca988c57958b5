/*
 * Declares one form-encoded POST that fetches the inventory overview as a list. The token field
 * defaults to the current user's token, read from getUserInfoService() each time the call is made
 * without an explicit token. The implementation is created lazily, the same way the local-service
 * API is.
 */
package com.solvavan.lib_common.component.network.api

import com.solvavan.lib_common.component.network.core.datawrapper.BaseDataWrapper
import com.solvavan.lib_common.component.route.module.getUserInfoService
import com.solvavan.lib_common.datamodel.inventory.OneInventory
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import com.solvavan.lib_common.component.network.core.retrofit.RetrofitCreator
import com.solvavan.lib_common.component.route.module.getAppMetaService

interface IMaterialWarehouseApiService {
    /**
     * 库存总览
     * '/equipment/app/selectStock'
     * param token 默认取当前用户的token
     */
    @FormUrlEncoded
    @POST("/equipment/app/selectStock")
    suspend fun inventoryOverview(
        @Field("token") token: String = getUserInfoService().token(),
    ): Response<BaseDataWrapper<List<OneInventory>>>

}

// 物料仓API服务
val materialWarehouseApiService: IMaterialWarehouseApiService by lazy {
    // Built on first access by its own createRetrofit call with hostUrl() as read then; later
    // hostUrl changes do not affect it.
    RetrofitCreator.createRetrofit(getAppMetaService().hostUrl())
        .create(IMaterialWarehouseApiService::class.java)
}
