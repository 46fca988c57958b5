@file:JvmName("IUserInfoServiceKt")

package com.solvavan.lib_common.component.route.module

import com.therouter.TheRouter

/**
 * First access performs the lookup; !! throws when no implementation exists.
 */
val UserInfoService: IUserInfoService by lazy {
    TheRouter.get(IUserInfoService::class.java)!!
}

@get:JvmName("userInfoService")
val userInfoService get() = UserInfoService

@JvmName("userInfoServiceOf")
fun getUserInfoService() = UserInfoService
