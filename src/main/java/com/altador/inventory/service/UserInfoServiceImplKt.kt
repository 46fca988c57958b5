@file:JvmName("UserInfoServiceImplKt")

package com.altador.inventory.service

import com.therouter.inject.ServiceProvider
import com.solvavan.lib_common.component.route.module.IUserInfoService

/**
 * TheRouter's IUserInfoService provider. It returns a new instance per call.
 */
@ServiceProvider
fun userInfoServiceImplProvider(): IUserInfoService {
    return UserInfoServiceImpl()
}
