@file:JvmName("ILocalServiceApiServiceKt")

package com.solvavan.lib_common.component.network.api

import com.solvavan.lib_common.component.network.core.retrofit.RetrofitCreator
import com.solvavan.lib_common.component.route.module.getAppMetaService

// 本地服务相关API服务
val localServiceApiService: ILocalServiceApiService by lazy {
    // Built lazily on first use, so hostUrl is read once and kept afterwards.
    RetrofitCreator.createRetrofit(getAppMetaService().hostUrl())
        .create(ILocalServiceApiService::class.java)
}

@JvmName("localServiceApiServiceOf")
fun getLocalServiceApiService() = localServiceApiService
