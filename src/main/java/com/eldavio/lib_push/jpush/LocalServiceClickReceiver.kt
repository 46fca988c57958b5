/*
 * Handles the click broadcast for a locally posted notification. It cancels the notification named
 * by the "notificationId" extra, reads a NotifyExtMessage from the "notifyExtMessage" extra and
 * calls its jump. It is deprecated in favor of a bridging activity.
 */
package com.eldavio.lib_push.jpush

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.solvavan.lib_common.component.log.LOGG
import com.solvavan.lib_common.datamodel.NotifyExtMessage

@Deprecated("通过 BlankTransparent4NotificationBridgeActivity 进行桥接处理逻辑")
class LocalServiceClickReceiver: BroadcastReceiver() {
    private val TAG = this::class.java.simpleName

    init {
        try {
            LOGG.d("LocalServiceClickReceiver", "init")
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        try {
            LOGG.d(TAG, "onReceive intent: $intent")
        } catch (e : Exception) {
            e.printStackTrace()
        }

        var bundle = intent.extras

        // The safe cast gives null when the extra is missing or of another type, and then nothing
        // jumps.
        val notifyExtMessage: NotifyExtMessage? = bundle?.get("notifyExtMessage") as? NotifyExtMessage

        val notificationManagerCompat = NotificationManagerCompat.from(context)

        bundle?.let {
            // Bundle.getInt returns 0 when "notificationId" is absent, so in that case
            // notification id 0 is cancelled.
            notificationManagerCompat.cancel(bundle.getInt("notificationId"))
        }

        try {
            LOGG.d(TAG, "onReceive notifyExtMessage: $notifyExtMessage")
        } catch (e : Exception) {
            e.printStackTrace()
        }
        notifyExtMessage?.jump()
    }
}
