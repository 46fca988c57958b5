/*
 * Drives the processing tab of a repair order. It copies the order detail from the view model
 * shared with the activity into the express and resolution fields. It gathers the resolution text,
 * chosen materials, picture URL and outgoing express number from its views and two child
 * fragments, and hands them to the view model to submit. A one-key express flow gets a number
 * through startChoiceExpress, locks the field and saves it. After layout, text and child-fragment
 * callbacks re-run the view model's submit check to set the button state, and the host activity
 * can ask whether unsaved input exists.
 */
package com.jaldenor.pages.orderdetail

import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.jaldenor.databinding.LsFragmentRepairOrderDetailProcessBinding
import com.jaldenor.pages.express.startChoiceExpress
import com.jaldenor.view.materialchoosefragment.MaterialChooseFragment
import com.jaldenor.view.picturechoosefra.PictureChooseFragment
import com.solvavan.lib_common.base.fragment.BaseBindingFragment
import com.solvavan.lib_common.component.dialog.createAskDialog
import com.solvavan.lib_common.component.log.LOGG
import com.solvavan.lib_common.component.webview.simple.WebPageTool
import com.solvavan.lib_common.datamodel.localservice.NetworkInfoEntity
import com.solvavan.lib_common.ktx.android.view.clickTo
import com.solvavan.lib_common.ktx.android.view.hide
import com.solvavan.lib_common.ktx.android.widget.setMaxInput
import kotlinx.coroutines.launch

class RepairOrderDetailProcessFragment : BaseBindingFragment<LsFragmentRepairOrderDetailProcessBinding>() {

    val viewModel: RepairOrderDetailViewModel by activityViewModels()

    override fun LsFragmentRepairOrderDetailProcessBinding.connectUiState() {
        viewModel.workOrderDetailState.observe(viewLifecycleOwner) {
            group4GoExpress.isVisible = it.type == "2"
            group4BackExpress.isVisible = !it.expressRecvNum.isNullOrBlank()
            tv4BackExpress.text = it.expressRecvNum
            // Once an outgoing number exists for type "2", the field is locked so the saved number
            // can't be edited.
            if (it.type == "2" && !it.expressNum.isNullOrBlank()) {
                binding.makeExpressUnEditable(it.expressNum!!)
            }
            // Each new detail emission replaces whatever is typed in the resolution field, with
            // null becoming empty text.
            etResolution.setText(it.resolvent ?: "")
        }
    }

    override fun LsFragmentRepairOrderDetailProcessBinding.dispatchUiEvent() {
        // 提交创建工单
        tvSubmitCreateOrder.clickTo {
            // Values are read from the child fragments when the click happens, so the latest
            // selection is sent.
            val materialResultList = materialChooseFragmentContainer.getFragment<MaterialChooseFragment>().selectedMaterial
            val pictureUrl = pictureChooseFragmentContainer.getFragment<PictureChooseFragment>().pictureUrl
            // The go-express number field is what gets passed as goExpressNumber.
            val goExpressNumber = et4GoExpress.text.toString()
            val serviceProcess = etResolution.text.toString()

            // The cast requires the host to be RepairOrderDetailActivity; any other host throws
            // ClassCastException.
            viewModel.processWorkOrder(
                (requireActivity() as RepairOrderDetailActivity).workOrderId,
                serviceProcess,
                materialResultList,
                pictureUrl,
                goExpressNumber
            )
        }
        etResolution.setMaxInput(1000)

        tvOneKetExpress.clickTo {
            // Wrapped in a lambda so the same flow runs directly or after the dialog is confirmed.
            val selectExpressBlock = {
                lifecycleScope.launch {
                    // Does nothing if the detail has not loaded yet.
                    val detail = viewModel.workOrderDetailState.value ?: return@launch
                    val from = NetworkInfoEntity(
                        detail.sendAddress, detail.sendPhone, detail.sendName
                    )
                    val to = NetworkInfoEntity(
                        detail.address, detail.phone, detail.name
                    )
                    val expressNumber = startChoiceExpress(from, to)

                    try {
                        LOGG.d(TAG, "startChoiceExpress  expressNumber:$expressNumber")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // A null or blank result, such as a cancelled choice, leaves the field and
                    // view model untouched.
                    if (!expressNumber.isNullOrBlank()) {
                        makeExpressUnEditable(expressNumber)
                        viewModel.oneKeyExpressHasSet = true
                        viewModel.saveOrderExpressNumber(
                            (requireActivity() as RepairOrderDetailActivity).workOrderId, expressNumber
                        )
                    }
                }
            }
            // 已手动填写单号时先确认再使用系统寄件
            if (binding.et4GoExpress.text.isNullOrBlank()) {
                selectExpressBlock()
            } else {
                // Asks before the system flow replaces a number the user typed.
                createAskDialog("\u5df2\u586b\u5199\u5feb\u9012\u5355\u53f7\uff0c\u4ecd\u8981\u4f7f\u7528\u7cfb\u7edf\u5bc4\u4ef6\uff1f") {
                    selectExpressBlock()
                }.show()
            }
        }
        layout4BackExpress.clickTo {
            // Passes null if the detail has not loaded yet.
            WebPageTool.showExpressDetail(viewModel.workOrderDetailState.value?.expressRecvNum)
        }

        // Wiring waits for a post plus 100 ms so the child fragments can be found. If getFragment
        // still throws, the error is only logged and the button never updates live.
        pictureChooseFragmentContainer.post {
            materialChooseFragmentContainer.postDelayed({
                autoCheckSubmitState()
            }, 100)
        }
    }

    private fun LsFragmentRepairOrderDetailProcessBinding.autoCheckSubmitState() {
        try {
            // Each call adds another watcher, so this relies on being called only once from the
            // delayed post.
            et4GoExpress.doAfterTextChanged { updateSubmitButtonUI() }
            etResolution.doAfterTextChanged { updateSubmitButtonUI() }

            // Assigning replaces any earlier callback on the child fragment.
            pictureChooseFragmentContainer.getFragment<PictureChooseFragment>().doOnPictureUrlChanged =
                { updateSubmitButtonUI() }
            materialChooseFragmentContainer.getFragment<MaterialChooseFragment>()
                .doOnContentChanged = { updateSubmitButtonUI() }
            // Runs once now so the button reflects the state before any edit.
            updateSubmitButtonUI()
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                LOGG.d(TAG, "autoCheckSubmitState error: " + e)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
    }

    fun LsFragmentRepairOrderDetailProcessBinding.makeExpressUnEditable(expressNumber: String) {
        // Hiding the button stops the one-key flow from running again on a locked number.
        tvOneKetExpress.hide()
        et4GoExpress.setText(expressNumber)
        // A null keyListener blocks typing but keeps the text readable.
        et4GoExpress.keyListener = null
    }

    fun updateSubmitButtonUI() {
        val materialResultList =
            binding.materialChooseFragmentContainer.getFragment<MaterialChooseFragment>().selectedMaterial
        val pictureUrl = binding.pictureChooseFragmentContainer.getFragment<PictureChooseFragment>().pictureUrl
        val goExpressNumber = binding.et4GoExpress.text.toString()
        val serviceProcess = binding.etResolution.text.toString()


        val error = viewModel.checkSubmitError(
            serviceProcess, materialResultList, pictureUrl, goExpressNumber
        )


        try {
            LOGG.d(TAG, "updateSubmitButtonUI:  error:${error}")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Selected whenever checkSubmitError returns a non-blank message; a null or blank result
        // clears it.
        binding.tvSubmitCreateOrder.isSelected = error.isNullOrBlank().not()
    }

    /**
     * Returns true if any one of three inputs differs from a clean state.
     */
    fun shouldActivityShowRetainDialog(): Boolean {
        // 用户正在编辑
        var userEdit = false

        // 用户选择的物料
        val materialResultList =
            binding.materialChooseFragmentContainer.getFragment<MaterialChooseFragment>().selectedMaterial
        if (materialResultList.isNotEmpty()) {
            userEdit = true
        }

        // 用户选择的图片
        val pictureUrl = binding.pictureChooseFragmentContainer.getFragment<PictureChooseFragment>().pictureUrl
        if (pictureUrl.isNotBlank()) {
            userEdit = true
        }

        // 用户填写的维修过程文字
        val serviceProcess = binding.etResolution.text.toString()
        val serviceProcessContentFromDetail = viewModel.workOrderDetailState.value?.resolvent ?: ""
        // A null resolvent counts as "", so an untouched empty field is not treated as an edit.
        val isServiceProcessChanged = serviceProcess != serviceProcessContentFromDetail
        if (isServiceProcessChanged) {
            userEdit = true
        }

        return userEdit
    }
}
