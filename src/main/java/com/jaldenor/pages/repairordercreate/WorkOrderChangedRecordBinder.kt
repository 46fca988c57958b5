/*
 * Binds a change-record dialog's layout to its view: it shows the given record text, and tapping
 * the backdrop or the confirm button dismisses the dialog.
 */
package com.jaldenor.pages.repairordercreate

import android.view.View

import com.jaldenor.databinding.LsLayoutActivityRepairOrderCreateWorkorderChangedDialogBinding
import com.kongzue.dialogx.dialogs.CustomDialog
import com.solvavan.lib_common.ktx.android.view.clickTo

/**
 * Implements the function type (CustomDialog, View) -> Unit, so an instance can be called directly
 * with a dialog and its view.
 */
internal class WorkOrderChangedRecordBinder(private val record: String) :
    (CustomDialog, View) -> Unit {
    override fun invoke(dialog: CustomDialog, view: View) {
        LsLayoutActivityRepairOrderCreateWorkorderChangedDialogBinding.bind(view).apply {
            tvOrderChangedRecord.text = record
            // Consume clicks on the content so they don't reach the root
            layoutDialogContent.clickTo { }
            root.clickTo { dialog.dismiss() }
            tvOrderChangedRecordConfirm.clickTo { dialog.dismiss() }
        }
    }
}
