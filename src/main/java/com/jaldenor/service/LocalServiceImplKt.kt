@file:JvmName("LocalServiceImplKt")

package com.jaldenor.service

import com.therouter.inject.ServiceProvider
import com.solvavan.lib_common.component.route.module.ILocalService

@ServiceProvider
internal fun localServiceProvider(): ILocalService {
    return LocalServiceImpl()
}
