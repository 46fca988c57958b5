/*
 * Reads a notification id and an optional NotifyExtMessage from the launching intent, cancels that
 * notification, calls jump() on the message, and then finishes itself, all within onStart. Each
 * step has its own try block, so a failure in logging or cancelling does not stop the later steps.
 */
package com.solvavan.lib_common.util.blankact

import android.app.Activity
import androidx.core.app.NotificationManagerCompat
import com.solvavan.lib_common.component.log.LOGG
import com.solvavan.lib_common.datamodel.NotifyExtMessage

class BlankTransparent4NotificationBridgeActivity : Activity() {
    private val TAG: String = this::class.java.simpleName
    /**
     * Falls back to 0 when the extra is absent, so cancel then targets id 0.
     */
    private val notificationId:Int by lazy { intent.getIntExtra("notificationId",0) }
    private val notifyExtMessage:NotifyExtMessage? by lazy { intent.extras?.get("notifyExtMessage") as? NotifyExtMessage }

    override fun onStart() {
        super.onStart()
        try {
            LOGG.d(TAG,"onStart: notificationId:(${notificationId}) notifyExtMessage:$notifyExtMessage  ")
        }catch (e:Exception){
            e.printStackTrace()
        }

        try {
            // 手动取消该条通知
            NotificationManagerCompat.from(this).cancel(notificationId)
        }catch (e:Exception){
            e.printStackTrace()
        }
        try {
            // 执行跳转
            notifyExtMessage?.jump()
        }catch (e:Exception){
            e.printStackTrace()
        }

        finish()
    }

}
