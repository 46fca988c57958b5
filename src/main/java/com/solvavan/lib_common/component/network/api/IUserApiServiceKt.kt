@file:JvmName("IUserApiServiceKt")

package com.solvavan.lib_common.component.network.api

import com.solvavan.lib_common.component.network.core.retrofit.RetrofitCreator
import com.solvavan.lib_common.component.route.module.appMetaService

/**
 * 直接通过RetrofitCreator以应用的主机地址构建[IUserApiService]
 */
val userApiService: IUserApiService by lazy {
    // Built once on first access, so hostUrl() is read once and later host changes are not
    // applied.
    RetrofitCreator.createRetrofit(appMetaService.hostUrl()).create(IUserApiService::class.java)
}
