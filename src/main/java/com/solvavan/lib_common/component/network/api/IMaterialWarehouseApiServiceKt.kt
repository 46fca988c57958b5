@file:JvmName("IMaterialWarehouseApiServiceKt")

package com.solvavan.lib_common.component.network.api

import com.solvavan.lib_common.component.network.core.retrofit.RetrofitCreator
import com.solvavan.lib_common.component.route.module.getAppMetaService

// 物料仓API服务
val materialWarehouseApiService: IMaterialWarehouseApiService by lazy {
    // Created on first access, and the host URL stays fixed for this service from then on.
    RetrofitCreator.createRetrofit(getAppMetaService().hostUrl())
        .create(IMaterialWarehouseApiService::class.java)
}
