/*
 * Shows a material code in a text field with a scan button, and switches between an editable mode
 * and a read-only show mode. setCode fills the field and installs every listener: in edit mode the
 * button gets camera permission when needed, runs a QR scan and writes the result into the field.
 * In show mode taps on the button, the field or the view itself open a dialog with the current
 * code. Set isNowShowMode before calling setCode, because the field's touch listener is only
 * installed if show mode is already on.
 */
package com.jaldenor.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.blankj.utilcode.util.ActivityUtils
import com.jaldenor.R
import com.jaldenor.databinding.LsLayoutOrderDetailDeviceCodeDialogBinding
import com.jaldenor.databinding.LsViewMaterialCodeInputBinding
import com.jaldenor.util.codescan.startActivity4ScanQrCode
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.solvavan.lib_common.component.dialog.createDialog
import com.solvavan.lib_common.ktx.android.view.clickTo
import com.solvavan.lib_common.util.IPermissionInterceptorPre
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReplaceMaterialCodeInput : FrameLayout {


    /**
     * Created on first use, which must come after a constructor has inflated the layout into this
     * view, so the bound child views exist.
     */
    val binding: LsViewMaterialCodeInputBinding by lazy {
        LsViewMaterialCodeInputBinding.bind(this)
    }

    /**
     * Only true takes effect: it removes the key listener and fades the view, and setting false
     * later restores neither.
     */
    var isNowShowMode: Boolean = false
        set(value) {
            if (value) {
                binding.apply {
                    etCode.keyListener = null
                    root.alpha = 0.5f
                }
            }
            field = value
        }

    constructor(context: Context) :
            super(context) {

        inflate(context, R.layout.ls_view_material_code_input, this)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {

        inflate(context, R.layout.ls_view_material_code_input, this)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {

        inflate(context, R.layout.ls_view_material_code_input, this)
    }

    fun setCode(code: String) {
        binding.apply {
            etCode.setText(code)
            // The mode is read at click time, so the button reflects later changes of
            // isNowShowMode.
            tvCodeScan.clickTo {
                if (isNowShowMode.not()) {
                    fun selectBlock() {
                        CoroutineScope(Dispatchers.Main).launch {
                            // A null scan result ends the coroutine and leaves the field
                            // unchanged.
                            val scanResult = startActivity4ScanQrCode() ?: return@launch
                            withContext(Dispatchers.Main) {
                                etCode.setText(scanResult.qrData)
                            }
                            // The scanner activity is held weakly, so it is finished only if it
                            // still exists.
                            scanResult.act.get()?.finish()
                        }
                    }

                    if (!XXPermissions.isGranted(context, android.Manifest.permission.CAMERA)) {
                        // Only onGranted is handled, so a refused permission simply starts no
                        // scan.
                        XXPermissions.with(ActivityUtils.getTopActivity())
                            .permission(android.Manifest.permission.CAMERA)
                            .interceptor(IPermissionInterceptorPre.getCamera())
                            .request(object : OnPermissionCallback {
                                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                    selectBlock()
                                }
                            })
                    } else {
                        selectBlock()
                    }
                } else {
                    showDeviceCodeDetail()
                }
            }
            if (isNowShowMode) {
                // A tap without movement opens the detail dialog instead of editing
                etCode.setOnTouchListener { v, event ->
                    if (event.actionMasked == MotionEvent.ACTION_CANCEL || event.actionMasked == MotionEvent.ACTION_UP) {
                        // Any ACTION_MOVE between down and up counts as a drag, so even a slight
                        // finger shift suppresses the dialog.
                        if (isNowShowMode && hasMoved.not()) showDeviceCodeDetail()
                    }
                    if (event.actionMasked == MotionEvent.ACTION_DOWN) hasMoved = false
                    if (event.actionMasked == MotionEvent.ACTION_MOVE) hasMoved = true
                    // Returning true consumes every touch event, so the field's own handling never
                    // runs and its text cannot be selected or edited.
                    true
                }
            }
            setOnClickListener {
                if (isNowShowMode) showDeviceCodeDetail()
            }
        }
    }

    /**
     * Shared by the touch listener across events of one gesture and reset on each ACTION_DOWN.
     */
    private var hasMoved: Boolean = false

    private fun showDeviceCodeDetail() {
        // Guards every caller, so nothing opens while the view is editable.
        if (!isNowShowMode) return
        createDialog(R.layout.ls_layout_order_detail_device_code_dialog) { dialog, inner ->
            val inBinding = LsLayoutOrderDetailDeviceCodeDialogBinding.bind(inner)
            inBinding.apply {
                dialogRoot.clickTo {
                    dialog.dismiss()
                }
                // Copies the field's text at the moment the dialog opens; later edits are not
                // mirrored.
                tvDeviceCode.setText(binding.etCode.text.toString())
            }
        }.show()
    }
}
