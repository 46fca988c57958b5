package com.jaldenor.pages.repairordercreate

import com.solvavan.lib_common.component.dialog.WaitingDialog

/**
 * Completion handler that only closes the waiting dialog. The throwable, null after a normal end, is
 * ignored.
 */
object DismissWaitingOnCompletion : (Throwable?) -> Unit {
    override fun invoke(ex: Throwable?) {
        WaitingDialog.dismiss()
    }
}
