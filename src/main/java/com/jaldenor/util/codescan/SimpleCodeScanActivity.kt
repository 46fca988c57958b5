package com.jaldenor.util.codescan

import android.os.Bundle
import android.view.View
import com.jaldenor.R
import com.solvavan.lib_common.ktx.android.app.getThisActivity
import com.solvavan.lib_common.ktx.android.view.hide
import com.solvavan.lib_common.util.postLiveBus
import com.yzq.zxinglibrary.android.CaptureActivity
import java.lang.ref.WeakReference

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
