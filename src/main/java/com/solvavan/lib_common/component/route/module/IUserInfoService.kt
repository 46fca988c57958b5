package com.solvavan.lib_common.component.route.module

/**
 * Reached through the lazy UserInfoService property, which fails if unregistered.
 */
interface IUserInfoService {
    fun status(): String

    fun userName(): String

    fun token(): String
}
