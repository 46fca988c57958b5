/*
 * Pairs scanned text with a weak reference to the activity that scanned it.
 */
package com.jaldenor.util.codescan

import android.app.Activity
import java.lang.ref.WeakReference

data class ScanQrCodeResult(
    val qrData: String,
    val act: WeakReference<Activity?>
)
