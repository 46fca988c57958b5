@file:JvmName("AppMetaServiceImplKt")

package com.altador.inventory.service

import com.therouter.inject.ServiceProvider
import com.solvavan.lib_common.component.route.module.IAppMetaService

@ServiceProvider
fun appMetaServiceImplProvider(): IAppMetaService {
    return AppMetaServiceImpl()
}
