package com.jaldenor.pages.repairordercreate

import com.solvavan.lib_common.component.dialog.WaitingDialog

/**
 * Error handler that only closes the waiting dialog. The throwable, even a null one, is ignored.
 */
object DismissWaitingOnError : (Throwable?) -> Unit {
    override fun invoke(ex: Throwable?) {
        WaitingDialog.dismiss()
    }
}
