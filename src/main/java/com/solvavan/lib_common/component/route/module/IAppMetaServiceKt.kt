@file:JvmName("IAppMetaServiceKt")

package com.solvavan.lib_common.component.route.module

import com.therouter.TheRouter

/**
 * Resolved on first use; throws NullPointerException when nothing is registered.
 */
val AppMetaService: IAppMetaService by lazy {
    TheRouter.get(IAppMetaService::class.java)!!
}

@get:JvmName("appMetaService")
val appMetaService get() = AppMetaService

@JvmName("appMetaServiceOf")
fun getAppMetaService() = AppMetaService
