/*
 * Shows and hides a DialogX waiting indicator styled with the library's black50 color as its
 * background and a transparent mask.
 */
package com.solvavan.lib_common.component.dialog

import android.app.Activity
import android.graphics.Color
import com.kongzue.dialogx.R
import com.kongzue.dialogx.dialogs.WaitDialog

object WaitingDialog {

    fun show(act: Activity? = null) {
        // With an activity the indicator is shown against that activity; a null act falls back to
        // the overload that takes no activity.
        val dialogWaiting = act?.let {
            WaitDialog.show(it, "")
        } ?: WaitDialog.show("")
        dialogWaiting.setBackgroundColorRes(R.color.black50)
        dialogWaiting.setMaskColor(Color.TRANSPARENT)
    }

    /**
     * Dismisses through the static WaitDialog.dismiss(), regardless of which activity show() was
     * given.
     */
    fun dismiss() {
        WaitDialog.dismiss()
    }
}
