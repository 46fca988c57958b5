/*
 * Declares the permission-request contract, with a suspending form and a callback form of the
 * storage request, plus a nullable instance resolved by the router.
 */
package com.solvavan.lib_common.component.route.business

import androidx.activity.ComponentActivity
import com.solvavan.lib_common.component.async.resultcallback.ResultCallBack
import com.solvavan.lib_common.component.permission.PermissionRequestResult
import com.therouter.TheRouter

interface IPermissionRequestService {
    //检查权限
    fun isGranted(vararg permissions: String): Boolean

    suspend fun requestWriteExternalStorage(
        act: ComponentActivity,
        info: String = "",
    ): PermissionRequestResult

    fun requestWriteExternalStorage4J(
        act: ComponentActivity,
        info: String = "",
        resultBlock: ResultCallBack<PermissionRequestResult>,
    )

    fun navi2AppSetting()
}

/**
 * Resolved once when the class loads, unlike the lazy services, and null when no implementation is
 * registered.
 */
val PermissionRequestService: IPermissionRequestService? = TheRouter.get(IPermissionRequestService::class.java)
