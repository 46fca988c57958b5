/*
 * Supplies a new LocalServiceImpl, which has no members of its own, as the ILocalService through
 * TheRouter.
 */
package com.jaldenor.service

import com.solvavan.lib_common.component.route.module.ILocalService
import com.therouter.inject.ServiceProvider

internal class LocalServiceImpl : ILocalService

@ServiceProvider
internal fun localServiceProvider(): ILocalService {
    return LocalServiceImpl()
}
