/*
 * Same as the close handler: any click dismisses the given change-record dialog, and the view is
 * not used.
 */
package com.jaldenor.pages.repairordercreate

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog

/**
 * description ：【查看工单变更记录】弹窗关闭点击事件
 */
internal class ShowWorkOrderChangedRecordDismissClick(
    private val dialog: CustomDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
