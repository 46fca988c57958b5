/*
 * Receives JPush SDK callbacks. Each override first runs the SDK's own handling, then logs the
 * event. Only an arrived notification goes further: with a non-null context and message it is
 * handed to the app's notification service, which posts a local notification. A top-level
 * extension parses a notification's extras JSON into NotifyExtMessage and returns null when the
 * extras are blank or unparseable.
 */
package com.eldavio.lib_push.jpush

import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageService
import com.solvavan.lib_common.component.log.LOGG
import com.solvavan.lib_common.component.route.business.getNotificationService
import com.google.gson.Gson
import com.solvavan.lib_common.datamodel.NotifyExtMessage

class AppJPushMessageService: JPushMessageService() {
    private val TAG = "AppJPushMessageService"

    init {
        try {
            LOGG.d("AppJPushMessageService", "AppJPushMessageService init: ")
        } catch (e : Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Custom messages are only logged here and are not turned into notifications.
     */
    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        super.onMessage(context, customMessage)
        Log.e(TAG, "onMessage $customMessage")
    }

    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageOpened(context, message)
        Log.e(TAG, "onNotifyMessageOpened: $message")
    }

    override fun onNotifyMessageUnShow(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageUnShow(context, message)
        Log.e(TAG, "onNotifyMessageUnShow: $message")
    }

    override fun onInAppMessageShow(context: Context?, message: NotificationMessage?) {
        super.onInAppMessageShow(context, message)
        try {
            LOGG.d(TAG, "onInAppMessageShow: $message")
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageArrived(context, message)
        try {
            LOGG.d(TAG, "onNotifyMessageArrived: $message")
        } catch (e : Exception) {
            e.printStackTrace()
        }
        // Either argument can be null from the SDK, so the method returns early instead of posting
        // a notification, after the log above has run.
        context ?: return
        message ?: return

        processNotification(context, message)
    }

    override fun onNotifyMessageDismiss(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageDismiss(context, message)
        try {
            LOGG.d(TAG, "onNotifyMessageDismiss: $message")
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        try {
            LOGG.d(TAG, "onBind: ")
        } catch (e : Exception) {
            e.printStackTrace()
        }
        return super.onBind(intent)
    }

    /**
     * The log is written before super.onCreate, so it appears even if the SDK's own creation
     * throws.
     */
    override fun onCreate() {
        try {
            LOGG.d(TAG, "onCreate: ")
        } catch (e : Exception) {
            e.printStackTrace()
        }
        super.onCreate()
    }

    private fun processNotification(context: Context, notification: NotificationMessage) {
        // This is the only path from an arrived push to the app's notification service; the other
        // callbacks stop at logging.
        getNotificationService().sendLocalServiceNotification(context, notification)
    }
}

/**
 * 扩展方法 获取NotifyExtMessage额外信息
 */
fun NotificationMessage.getNotifyExtMessage() : NotifyExtMessage? {
    var notifyExtMessage: NotifyExtMessage? = null

    // Null extras and blank extras such as "" or "  " both return null before Gson is called.
    if (notificationExtras?.isNotBlank() != true) {
        return null
    }

    try {
        // A parse failure leaves notifyExtMessage null and is logged, so callers get the same null
        // as for blank extras.
        notifyExtMessage = Gson().fromJson(notificationExtras, NotifyExtMessage::class.java)

    } catch (e : Exception) {
        e.printStackTrace()
        try {
            LOGG.d(
                "NotificationMessage",
                "getNotifyMessage failed notificationExtras:${notificationExtras}  error:${e}-${e.message} ")
        } catch (e1 : Exception) {
            e1.printStackTrace()
        }
    }

    // The result is logged even when it is null.
    try {
        LOGG.d("NotificationMessage", notifyExtMessage.toString())
    } catch (e : Exception) {
        e.printStackTrace()
    }

    return notifyExtMessage
}
