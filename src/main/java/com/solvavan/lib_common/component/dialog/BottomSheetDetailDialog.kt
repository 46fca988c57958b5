/*
 * Bottom sheet that shows a title, a subtitle and optional body text passed to the constructor,
 * with a close button that dismisses it. The views are inflated and filled in onCreate, which the
 * dialog framework runs when the sheet is first shown. The texts are bound at that point and are
 * not refreshed afterwards.
 */
package com.solvavan.lib_common.component.dialog

import android.content.Context
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solvavan.lib_common.R
import com.solvavan.lib_common.databinding.LsDialogBottomWithTitleBinding
import com.solvavan.lib_common.ktx.android.view.clickTo

class BottomSheetDetailDialog(
    context: Context,
    val title: String,
    val subtitle: String,
    val content: String?
) :
    BottomSheetDialog(context, R.style.BottomSheetFullDialog_with_dim) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewBinding = LsDialogBottomWithTitleBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        viewBinding.title.text = title
        viewBinding.subtitle.text = subtitle
        // A null content is accepted, because TextView treats null text as empty, so the desc view
        // shows nothing.
        viewBinding.desc.text = content

        viewBinding.close.clickTo { dismiss() }
    }
}
