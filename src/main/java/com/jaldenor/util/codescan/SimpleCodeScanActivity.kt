package com.jaldenor.util.codescan

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.jaldenor.R
import com.solvavan.lib_common.component.eventbus.EventBusKey
import com.solvavan.lib_common.component.route.RouterPath
import com.solvavan.lib_common.component.route.util.navi2Activity
import com.solvavan.lib_common.ktx.android.app.getThisActivity
import com.solvavan.lib_common.ktx.android.view.hide
import com.solvavan.lib_common.ktx.kotlin.coroutines.safeResume
import com.solvavan.lib_common.util.observeForever
import com.solvavan.lib_common.util.postLiveBus
import com.solvavan.lib_common.util.removeObserver
import com.yzq.zxinglibrary.android.CaptureActivity
import java.lang.ref.WeakReference
import kotlin.coroutines.suspendCoroutine

internal class SimpleCodeScanActivity : CaptureActivity() {
    /**
     * Read from the launching intent on first use; null when the extra is absent.
     */
    private val eventBusCallBackKey by lazy {
        intent.getStringExtra(EXTRA_EVENT_BUS_CALL_BACK_KEY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isResultFinish = false
        supportActionBar?.hide()
        // Nullable lookup, so a layout without this view is tolerated.
        findViewById<View?>(R.id.recycler)?.hide()
    }

    /** Set once a result is posted; a screen closed without one posts null instead. */
    private var resultPosted = false

    override fun scanResult(result: String?) {
        super.scanResult(result)
        // A null scan is delivered as an empty string, and nothing is posted when there is no
        // callback key.
        eventBusCallBackKey?.let { postLiveBus(it, ScanQrCodeResult(result.orEmpty(), WeakReference(getThisActivity()))) }
        resultPosted = true
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing && !resultPosted) eventBusCallBackKey?.let { postLiveBus(it, null) }
    }
}

// Opens the scanner and suspends until its result is posted under a one-off live bus key (null
// when the scanner closes without one).
internal suspend fun startActivity4ScanQrCode(): ScanQrCodeResult? {
    return suspendCoroutine { continuation ->
        val key = EventBusKey.FeaCommon.START_ACTIVITY4_SCAN_QR_CODE + System.currentTimeMillis()
        val callback = object : Observer<ScanQrCodeResult?> {
            override fun onChanged(data: ScanQrCodeResult?) {
                // Unregister before resuming so that a second post under this key cannot resume
                // the coroutine again.
                removeObserver(key, this)
                continuation.safeResume(data)
            }
        }
        navi2Activity(RouterPath.LibCommon.activitySimpleCodeScan) {
            extras.putString(EXTRA_EVENT_BUS_CALL_BACK_KEY, key)
        }
        // The coroutine resumes only when a result, or null, is posted under this key.
        observeForever(key, callback)
    }
}

internal const val EXTRA_EVENT_BUS_CALL_BACK_KEY = "eventBusCallBackKey"
