@file:JvmName("IPermissionRequestServiceKt")

package com.solvavan.lib_common.component.route.business

import com.therouter.TheRouter

/**
 * Looked up once when this file loads, not lazily; null when unregistered.
 */
val PermissionRequestService: IPermissionRequestService? = TheRouter.get(IPermissionRequestService::class.java)
