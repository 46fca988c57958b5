@file:JvmName("SimpleCodeScanActivityKt")

package com.jaldenor.util.codescan

import androidx.lifecycle.Observer
import com.solvavan.lib_common.component.route.util.navi2Activity
import com.solvavan.lib_common.ktx.kotlin.coroutines.safeResume
import com.solvavan.lib_common.util.observeForever
import com.solvavan.lib_common.util.removeObserver
import kotlin.coroutines.suspendCoroutine

// Opens the scanner and suspends until its result is posted under a one-off live bus key (null
// when the scanner closes without one).
internal suspend fun startActivity4ScanQrCode(): ScanQrCodeResult? {
    return suspendCoroutine { continuation ->
        val key = EVENT_BUS_KEY_START_ACTIVITY4_SCAN_QR_CODE + System.currentTimeMillis()
        val callback = object : Observer<ScanQrCodeResult?> {
            override fun onChanged(data: ScanQrCodeResult?) {
                // Unregister before resuming so that a second post under this key cannot resume
                // the coroutine again.
                removeObserver(key, this)
                continuation.safeResume(data)
            }
        }
        navi2Activity("lib_commonSimpleCodeScanActivity") {
            extras.putString(EXTRA_EVENT_BUS_CALL_BACK_KEY, key)
        }
        // The coroutine resumes only when a result, or null, is posted under this key.
        observeForever(key, callback)
    }
}

internal const val EXTRA_EVENT_BUS_CALL_BACK_KEY = "eventBusCallBackKey"

private const val EVENT_BUS_KEY_START_ACTIVITY4_SCAN_QR_CODE =
    "fea_common_START_ACTIVITY4_SCAN_QR_CODE"
