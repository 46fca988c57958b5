/*
 * Turns pushed messages into local system notifications; tapping one opens a transparent bridge
 * activity that receives the parsed extra message and the notification id.
 * sendLocalServiceNotification parses the push message and asks for the notification permission
 * when it is missing. Only when the permission is held does it hand off to sendMessage, which
 * builds the PendingIntent, ensures the channel on Android O and later, and posts the
 * notification. Messages related to work orders also post a refresh event for the local service
 * page before they are shown.
 */
package com.altador.inventory.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.util.Log

import cn.jpush.android.api.NotificationMessage

import com.blankj.utilcode.util.ActivityUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.solvavan.lib_common.component.eventbus.EventBusKey
import com.solvavan.lib_common.component.log.LOGG
import com.solvavan.lib_common.component.route.business.INotificationService
import com.solvavan.lib_common.datamodel.NotifyExtMessage
import com.solvavan.lib_common.util.IPermissionInterceptorPre
import com.solvavan.lib_common.util.blankact.BlankTransparent4NotificationBridgeActivity
import com.solvavan.lib_common.util.postLiveBus
import com.eldavio.business.R
import com.eldavio.lib_push.jpush.getNotifyExtMessage
import com.therouter.inject.ServiceProvider

class NotificationServiceImpl : INotificationService {
    /**
     * Taken from the runtime class's simple name, so a subclass would log under its own name.
     */
    private val TAG = this.javaClass.simpleName
    override fun sendLocalServiceNotification(
        context: Context,
        message: NotificationMessage,
    ) {
        try {
            LOGG.d(TAG, "sendLocalServiceNotification: $message")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Deferred so it can run at once or later from the permission callback. If the parsed
        // extra message is null, no refresh event is posted and no notification is shown. A
        // missing title or content becomes an empty string.
        val sendBlock = {
            val title: String = message.notificationTitle ?: ""
            val content: String = message.notificationContent ?: ""
            message.getNotifyExtMessage()?.also {
                if (it.isWorkOrderRelatedMsg()) {
                    //工单通知
                    postLiveBus(EventBusKey.FeaLocalService.REFRESH_LOCAL_SERVICE_PAGE)
                }
                //通知显示
                sendMessage(context, it, title, content, message.notificationId)
            }
        }

        if (!XXPermissions.isGranted(context, Permission.POST_NOTIFICATIONS)) {
            // The request is anchored on the current top activity. sendBlock runs only from
            // onGranted, so if the user refuses, nothing is shown and the message is not retried.
            XXPermissions.with(ActivityUtils.getTopActivity())
                .permission(Permission.POST_NOTIFICATIONS)
                .interceptor(IPermissionInterceptorPre.getNotification())
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        sendBlock.invoke()
                    }
                })
        } else {
            sendBlock.invoke()
        }
    }

    /**
     * "发送消息"
     * @param notifyExtMessage 消息实体类
     * @param title  标题
     * @param content  内容
     * @param mId  消息唯一标识
     */
    override fun sendMessage(
        context: Context,
        notifyExtMessage: NotifyExtMessage,
        title: String,
        content: String,
        mId: Int,
    ) {
        Log.e(
            TAG,
            "sendMessage: notifyExtMessage:" + notifyExtMessage + "  title:" + title + " content:" + content + "  mId:" + mId
        );
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val intent = Intent(context, BlankTransparent4NotificationBridgeActivity::class.java)
            .apply {
                // The cast requires the runtime NotifyExtMessage to implement Parcelable,
                // otherwise it throws before anything is posted.
                putExtra("notifyExtMessage", notifyExtMessage as Parcelable)
                putExtra("notificationId", mId)
            }

        // Using mId as the request code keeps the PendingIntents for different ids separate. A
        // second message with the same id, say 5, reuses that PendingIntent, and
        // FLAG_UPDATE_CURRENT swaps in the newer extras.
        val pIntent =
            PendingIntent.getActivity(
                context,
                mId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or
                        PendingIntent.FLAG_MUTABLE
            )

        val channelId = "同城服务渠道" //channelId
        // From Android O on, a notification only appears on an existing channel, so one is created
        // here. Older versions have no channels and rely on the builder's priority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notification =
                Notification.Builder(context, channelId).setContentTitle(title) //设置标题
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setContentText(content) //设置内容
                    .setWhen(System.currentTimeMillis()) //设置当前系统时间
                    .setSmallIcon(R.mipmap.ic_launcher) //设置图标
                    .setContentIntent(pIntent)
                    .build()
            val notificationChannel =
                NotificationChannel(channelId, "同城服务", NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannel.enableVibration(true)
            notificationChannel.enableLights(true)
            // Importance is raised before the channel is registered, because calling
            // createNotificationChannel again on a channel that already exists cannot raise its
            // importance.
            notificationChannel.importance = NotificationManager.IMPORTANCE_HIGH //设置为最高级别，才能在抬头显示

            // Calling this for every message is allowed: a channel that already has this id is
            // updated rather than duplicated.
            notificationManager.createNotificationChannel(notificationChannel)
            // Posting with mId replaces any still-visible notification that has the same id.
            notificationManager.notify(mId, notification)
        } else {
            val notification = Notification.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher) ////设置图标
                .setContentTitle(title) //设置标题
                .setContentText(content) //设置内容
                .setContentIntent(pIntent) //设置通知点击的点击事件
                .setPriority(Notification.PRIORITY_DEFAULT) //设置优先级，当为Importance.High即HIGH以上时，即抬头显示
                .build()
            notificationManager.notify(mId, notification)
        }
    }
}

/**
 * Each call builds a new NotificationServiceImpl with no shared state.
 */
@ServiceProvider
fun notificationServiceImplProvider(): INotificationService {
    return NotificationServiceImpl()
}
