/*
 * Declares app-level metadata that modules obtain through the router, offered to Kotlin and Java
 * under several names that share one lazy instance.
 */
package com.solvavan.lib_common.component.route.module

import android.app.Application
import com.therouter.TheRouter

interface IAppMetaService {
    fun application(): Application
    fun expressDetailUrl(expressNumber: String): String

    fun hostUrl(): String

    fun privacyPolicyUrl(): String

    fun userAgreementUrl(): String

    fun isDebug(): Boolean

}

val AppMetaService: IAppMetaService by lazy {
    TheRouter.get(IAppMetaService::class.java)!!
}

/**
 * Java sees this getter as appMetaService().
 */
@get:JvmName("appMetaService")
val appMetaService get() = AppMetaService

@JvmName("appMetaServiceOf")
fun getAppMetaService() = AppMetaService
