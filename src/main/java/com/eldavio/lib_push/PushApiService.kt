/*
 * Wraps the JPush SDK with four operations. One initializes it on the IO dispatcher and returns
 * the registration ID. One reads that ID directly, and two stop or resume push delivery. Debug
 * mode follows the app's debug flag. Every call except initJPush uses the application from
 * getAppMetaService, while initJPush uses the context it is given.
 */
package com.eldavio.lib_push

import android.content.Context
import cn.jpush.android.api.JPushInterface
import com.solvavan.lib_common.component.log.LOGG
import com.solvavan.lib_common.component.route.module.getAppMetaService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 推送api，提供了极光推送的初始化
 */
object PushApiService {
    private val TAG = this::class.java.simpleName

    suspend fun  initJPush(context: Context) : String {
        // The SDK setup runs off the calling thread, and the suspending caller gets the
        // registration ID when the block finishes.
        return withContext(Dispatchers.IO) {
            // Debug mode is set before init, taking its value from the app's debug flag.
            JPushInterface.setDebugMode(getAppMetaService().isDebug());
            JPushInterface.init(context)

            var registrationID = JPushInterface.getRegistrationID(context)

            // Logging is wrapped so an exception from LOGG cannot stop the ID from being returned.
            try {
                LOGG.e(TAG, "initJPush registrationID=$registrationID")
            } catch (e : Exception) {
                e.printStackTrace()
            }

            return@withContext registrationID
        }
    }

    fun getJPushRegistrationID() : String {
        var registrationID = JPushInterface.getRegistrationID(getAppMetaService().application())
        try {
            LOGG.e(TAG, "getJPushRegistrationID=$registrationID")
        } catch (e : Exception) {
            e.printStackTrace()
        }
        return registrationID
    }

    /**
     * Pairs with tryOnJPush, which resumes only if this has stopped push.
     */
    fun offJPush() {
        JPushInterface.stopPush(getAppMetaService().application())
    }

    /**
     * Resumes only when stopped, so repeated calls do nothing extra; the counterpart of offJPush.
     */
    fun tryOnJPush() {
        if (JPushInterface.isPushStopped(getAppMetaService().application())) {
            JPushInterface.resumePush(getAppMetaService().application())
        }
    }
}
