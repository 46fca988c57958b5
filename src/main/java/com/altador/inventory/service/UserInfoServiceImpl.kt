/*
 * Serves the locally stored user name, token and status through IUserInfoService, returning an
 * empty string whenever a value or the stored user info is missing.
 */
package com.altador.inventory.service

import com.solvavan.lib_common.component.route.module.IUserInfoService
import com.altador.inventory.tools.LocalShare
import com.therouter.inject.ServiceProvider

class UserInfoServiceImpl : IUserInfoService {
    override fun userName(): String {
        return LocalShare.getUserInfo()?.username ?: ""
    }

    override fun token(): String {
        return LocalShare.getToken() ?: ""
    }

    override fun status(): String {
        return LocalShare.getUserInfo()?.status ?: ""
    }
}

/**
 * Each call returns a fresh instance that reads LocalShare on demand.
 */
@ServiceProvider
fun userInfoServiceImplProvider(): IUserInfoService {
    return UserInfoServiceImpl()
}
