@file:JvmName("AppJPushMessageServiceKt")

package com.eldavio.lib_push.jpush

import cn.jpush.android.api.NotificationMessage
import com.google.gson.Gson
import com.solvavan.lib_common.component.log.LOGG
import com.solvavan.lib_common.datamodel.NotifyExtMessage

/**
 * 扩展方法 获取NotifyExtMessage额外信息
 */
fun NotificationMessage.getNotifyExtMessage() : NotifyExtMessage? {
    // Stays null when parsing fails, so null covers blank, missing and malformed extras alike.
    var notifyExtMessage: NotifyExtMessage? = null

    // Null and blank extras both return null without calling Gson.
    if (notificationExtras?.isNotBlank() != true) {
        return null
    }

    try {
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

    // Also logs "null" after a failed parse.
    try {
        LOGG.d("NotificationMessage", notifyExtMessage.toString())
    } catch (e : Exception) {
        e.printStackTrace()
    }

    return notifyExtMessage
}
