@file:JvmName("INotificationServiceKt")

package com.solvavan.lib_common.component.route.business

import com.therouter.TheRouter

/**
 * Resolved on first access; !! throws if TheRouter finds no implementation.
 */
val NotificationService: INotificationService by lazy {
    TheRouter.get(INotificationService::class.java)!!
}

@JvmName("notificationServiceOf")
fun getNotificationService() = NotificationService
