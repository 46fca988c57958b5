@file:JvmName("NotificationServiceImplKt")

package com.altador.inventory.service

import com.therouter.inject.ServiceProvider
import com.solvavan.lib_common.component.route.business.INotificationService

/**
 * TheRouter's INotificationService provider. Each call returns a new instance.
 */
@ServiceProvider
fun notificationServiceImplProvider(): INotificationService {
    return NotificationServiceImpl()
}
