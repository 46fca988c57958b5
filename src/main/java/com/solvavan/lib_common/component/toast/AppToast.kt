/*
 * Shows short messages as a centered Snackbar on the top activity's window, switching to the main
 * thread when called from another thread. The string-resource and debug variants only resolve or
 * prefix the text, then hand it to the String overload, which does all the showing.
 */
package com.solvavan.lib_common.component.toast

import android.os.Looper
import android.view.Gravity
import android.widget.FrameLayout
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.material.snackbar.Snackbar
import com.solvavan.lib_common.component.route.module.AppMetaService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * toast弹窗
 */

fun showToast(msg: String?) {
    // A null message shows nothing.
    msg ?: return
    val showBlock = {
        // No activity alive (e.g. a push after the last page closed): nothing to show it on.
        ActivityUtils.getTopActivity()?.window?.apply {

            //Google的标准Toast，使用 Snackbar
            Snackbar.make(this.decorView, msg, Snackbar.LENGTH_SHORT).also {
                // Replaces the Snackbar view's layout params so it wraps its content and sits in
                // the center of the decor view.
                it.view.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
            }.show()
        }
    }
    // On the main thread the block runs at once; otherwise it is launched in a new Main-dispatched
    // coroutine scope, because views must be touched on the main thread.
    if (Looper.getMainLooper().isCurrentThread) {
        showBlock()
    } else {
        CoroutineScope(Dispatchers.Main).launch {
            showBlock()
        }
    }
}

@JvmName("showToastOf")
fun String?.showToast() = showToast(this)

fun showDebugToast(msg: String?) {
    if (AppMetaService.isDebug()) {
        // Outside debug builds this call does nothing.
        showToast("🐛调试信息🐛\n $msg")
    }
}

fun showToast(stringId: Int) {

    val string = AppMetaService
            .run {
                application().getString(stringId)
            }

    showToast(string)
}
