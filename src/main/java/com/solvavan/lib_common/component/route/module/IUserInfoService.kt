/*
 * Exposes the current user's status, name and token through a singleton resolved by the router.
 */
package com.solvavan.lib_common.component.route.module

import com.therouter.TheRouter

interface IUserInfoService {
    fun status(): String

    fun userName(): String

    fun token(): String
}

/**
 * This throws on first use if nothing is registered.
 */
val UserInfoService: IUserInfoService by lazy {
    TheRouter.get(IUserInfoService::class.java)!!
}

@get:JvmName("userInfoService")
val userInfoService get() = UserInfoService

@JvmName("userInfoServiceOf")
fun getUserInfoService() = UserInfoService
