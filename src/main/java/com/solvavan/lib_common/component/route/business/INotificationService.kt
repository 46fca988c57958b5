/*
 * Declares the notification contract that other modules reach through the router, and exposes its
 * implementation as a lazily resolved singleton.
 */
package com.solvavan.lib_common.component.route.business

import android.content.Context
import cn.jpush.android.api.NotificationMessage
import com.solvavan.lib_common.datamodel.NotifyExtMessage
import com.therouter.TheRouter

interface INotificationService {
    fun sendMessage(
        context: Context,
        notifyExtMessage: NotifyExtMessage,
        title: String,
        content: String,
        mId: Int,
    )

    fun sendLocalServiceNotification(context: Context, message: NotificationMessage)
}

/**
 * The implementation is resolved on first access, and this throws if no implementation is
 * registered with TheRouter.
 */
val NotificationService: INotificationService by lazy {
    TheRouter.get(INotificationService::class.java)!!
}

@JvmName("notificationServiceOf")
fun getNotificationService() = NotificationService
