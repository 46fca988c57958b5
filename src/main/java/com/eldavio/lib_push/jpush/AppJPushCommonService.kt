/*
 * Subclasses the JPush common service, adding only a debug log when an instance is constructed.
 */
package com.eldavio.lib_push.jpush

import cn.jpush.android.service.JCommonService
import com.solvavan.lib_common.component.log.LOGG

internal class AppJPushCommonService: JCommonService() {
    init {
        try {
            LOGG.d("AppJPushCommonService", "AppJPushMessageService init: ")
        } catch (e : Exception) {
            e.printStackTrace()
        }

    }
}
