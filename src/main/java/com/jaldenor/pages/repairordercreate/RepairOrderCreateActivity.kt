/*
 * Runs one screen that both creates a new repair work order and shows or edits an existing one,
 * and the intent's "workOrderId" extra picks the mode. Edits in the text fields and choices made
 * through the view model are stored in the view model's uiState, and observers copy uiState back
 * into the views. After every change the submit button is recomputed from the same validation that
 * guards submission. Submitting runs in a coroutine behind a waiting dialog, posts a refresh event
 * on success and closes the screen. Pressing back asks for confirmation when the form differs from
 * its starting point.
 */
package com.jaldenor.pages.repairordercreate

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldenor.databinding.LsActivityRepairOrderCreateBinding
import com.solvavan.lib_common.R
import com.solvavan.lib_common.base.activity.BaseBindingActivity
import com.solvavan.lib_common.component.async.result.AsyncResult
import com.solvavan.lib_common.component.dialog.WaitingDialog
import com.solvavan.lib_common.component.dialog.createAskDialog
import com.solvavan.lib_common.component.eventbus.EventBusKey
import com.solvavan.lib_common.component.log.LOGG
import com.solvavan.lib_common.component.pictureselector.GlideEngine
import com.solvavan.lib_common.component.toast.showToast
import com.solvavan.lib_common.ktx.android.app.getThisActivity
import com.solvavan.lib_common.ktx.android.view.clickTo
import com.solvavan.lib_common.ktx.android.view.hide
import com.solvavan.lib_common.ktx.android.view.loadImage
import com.solvavan.lib_common.ktx.android.view.show
import com.solvavan.lib_common.ktx.androidx.lifecycle.livedata.observeState
import com.solvavan.lib_common.util.getDp
import com.solvavan.lib_common.util.postLiveBus
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import kotlinx.coroutines.launch

class RepairOrderCreateActivity : BaseBindingActivity<LsActivityRepairOrderCreateBinding>() {

    /**
     * Read lazily from the intent. A null or blank id means create mode, and any other value is
     * loaded in loadDataPost and sent again with the submit.
     */
    private val workOrderId by lazy { intent.getStringExtra("workOrderId") }

    /**
     * ViewModelProvider(this) hands back the same view model instance when the activity is
     * recreated, so form state survives configuration changes.
     */
    private val viewModel: RepairOrderCreateViewModel by lazy {
        ViewModelProvider(this)[RepairOrderCreateViewModel::class.java]
    }

    /**
     * Its list is reset from uiState.selectedMaterials on every uiState emission. In edit mode the
     * observer also switches it into show mode.
     */
    private val materialsChooseAdapter = MaterialsChooseAdapter(false)

    override fun LsActivityRepairOrderCreateBinding.initView(savedInstanceState: Bundle?) {
        rcvMaterials.apply {
            adapter = materialsChooseAdapter
            layoutManager = LinearLayoutManager(this@RepairOrderCreateActivity.getThisActivity())
        }
    }

    override fun setupActionBar(actionBar: ActionBar) {
        super.setupActionBar(actionBar)
        // The safe call leaves the title alone when the layout has no tvLeft view.
        findViewById<TextView>(R.id.tvLeft)?.text = if (isNowCreateOrder()) "工单创建" else "工单详情"
    }

    /**
     * Each text watcher below writes its field's text straight onto the current uiState object and
     * then recomputes the submit button.
     */
    override fun LsActivityRepairOrderCreateBinding.dispatchUiEvent() {
        tvRepairType.clickTo {
            viewModel.selectFaultType()
        }
        tvDeviceModel.clickTo {
            viewModel.selectDeviceType()
        }
        tvSelectMaterials.clickTo {
            viewModel.selectMaterials()
        }
        // Removal goes through the view model, and the uiState observer then resets the adapter's
        // list.
        materialsChooseAdapter.doOnRemoveItem = { materialItem ->
            viewModel.removeMaterialItem(materialItem)
        }
        // A material code edit can change the result of checkMaterialCode, so the button state is
        // recomputed.
        materialsChooseAdapter.doOnMaterialCodeChanged = {
            updateButtonUi()
        }
        layout4MaterialPicture.clickTo {
            viewModel.selectedPicture(this@RepairOrderCreateActivity.getThisActivity())
        }
        tvSubmitCreateOrder.clickTo {
            trySubmit()
        }
        tvChangedRecord.clickTo {
            viewModel.showWorkOrderChangedRecord()
        }
        tvSeeBigPicture.clickTo {
            // The preview opens only for a non-blank picture URL, built as a one-item list at
            // position 0. Delete does nothing, and long-press returns false.
            viewModel.uiState.value?.pictureUrl?.let { path ->
                if (path.isNotBlank()) {
                    PictureSelector.create(this@RepairOrderCreateActivity)
                        .openPreview()
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setExternalPreviewEventListener(object :
                            OnExternalPreviewEventListener {
                            override fun onPreviewDelete(position: Int) {

                            }

                            override fun onLongPressDownload(
                                context: Context?,
                                media: LocalMedia?
                            ): Boolean {
                                return false
                            }

                        }).startActivityPreview(
                            0,
                            false,
                            arrayListOf(LocalMedia.create().also { it.path = path })
                        )
                }
            }
        }
        binding.tvName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The !! throws if uiState has no value yet. This watcher also fires when the name
                // observer calls setText, which writes the same text back.
                viewModel.uiState.value!!.name = binding.tvName.text.toString()
                updateButtonUi()
            }

        })
        binding.tvCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.uiState.value!!.code = binding.tvCode.text.toString()
                updateButtonUi()
            }

        })
        binding.tvPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.uiState.value!!.phone = binding.tvPhone.text.toString()
                updateButtonUi()
            }

        })
        binding.etErrorDetail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.uiState.value!!.deviceFaultDetail = binding.etErrorDetail.text.toString()
                updateButtonUi()
            }

        })
        binding.etResolution.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.uiState.value!!.resolution = binding.etResolution.text.toString()
                updateButtonUi()
            }

        })
    }

    override fun LsActivityRepairOrderCreateBinding.connectUiState() {
        // Each observeState call follows one uiState property and updates one view from it. A null
        // fault or device type shows as empty text.
        viewModel.uiState.observeState(getThisActivity(), RepairOrderCreateUiState::deviceFault) {
            tvRepairType.text = it?.name ?: ""
        }
        viewModel.uiState.observeState(getThisActivity(), RepairOrderCreateUiState::deviceType) {
            tvDeviceModel.text = it?.name ?: ""
        }
        viewModel.uiState.observeState(getThisActivity(), RepairOrderCreateUiState::pictureUrl) {
            // The preview link and thumbnail are shown only for a non-blank URL, with 8dp
            // converted to pixels passed to loadImage.
            tvSeeBigPicture.isVisible = it.isNotBlank()
            if (it.isBlank()) {
                ivMaterialImage.hide()
            } else {
                ivMaterialImage.show()
                ivMaterialImage.loadImage(
                    it,
                    8.getDp().toInt()
                )
            }
        }
        // Runs on every uiState emission. In edit mode it greys the materials card, gives the mask
        // an empty click handler, hides the add button and puts the adapter into show mode.
        viewModel.uiState.observe(getThisActivity()) { uiState ->
            rcvMaterials.isVisible = uiState.selectedMaterials.isNotEmpty()
            materialsChooseAdapter.setNewInstance(uiState.selectedMaterials)
            layout4ChooseMaterials.show()
            if (!isNowCreateOrder()) {
                cv4SelectMaterials.setCardBackgroundColor(Color.parseColor("#EDEDED"))
                layout4Materials.alpha = .5f
                layoutCantClickMask.clickTo {}
                tvSelectMaterials.hide()
                tvMaterialsHint.text = "未选择物料"
                tvMaterialsHint.setBackgroundColor(0)
                materialsChooseAdapter.isShowMode = true
            } else {
                tvMaterialsHint.text = "请添加物料"
                tvSelectMaterials.show()
            }
            // The hint shows only while no material is selected, whichever hint text the mode set
            // above.
            tvMaterialsHint.isVisible = uiState.selectedMaterials.isEmpty()
        }
        // The setText calls in these observers fire the matching TextWatcher, which stores the
        // same value back and recomputes the button.
        viewModel.uiState.observeState(getThisActivity(), RepairOrderCreateUiState::name) {
            binding.tvName.setText(it)
        }
        viewModel.uiState.observeState(getThisActivity(), RepairOrderCreateUiState::code) {
            binding.tvCode.setText(it)
        }
        viewModel.uiState.observeState(getThisActivity(), RepairOrderCreateUiState::phone) {
            binding.tvPhone.setText(it)
        }
        viewModel.uiState.observeState(getThisActivity(), RepairOrderCreateUiState::deviceFaultDetail) {
            binding.etErrorDetail.setText(it)
        }
        viewModel.uiState.observeState(getThisActivity(), RepairOrderCreateUiState::resolution) {
            binding.etResolution.setText(it)
        }
        // A second full observer keeps the button in step with changes that come from the pickers,
        // not only from typing.
        viewModel.uiState.observe(getThisActivity()) {
            updateButtonUi()
        }
        // A null detail is skipped. The change-record row shows only when the fetched detail has a
        // non-blank log.
        viewModel.workOrderDetailState.observe(getThisActivity()) { workOrderDetail ->
            workOrderDetail ?: return@observe
            binding.layout4ChangedRecord.isVisible = !workOrderDetail.log.isNullOrBlank()
        }
    }

    /**
     * Only edit mode fetches anything, and create mode starts from the view model's initial
     * uiState. The lazy id cannot change after the blank check, so the !! holds.
     */
    override fun loadDataPost() {
        if (!workOrderId.isNullOrBlank()) {
            viewModel.fetchWorkDetail(workOrderId!!)
        }
    }

    /**
     * On the first validation error the message is shown as a toast and nothing is sent.
     */
    private fun trySubmit() {
        val error = getSubmitError(workOrderId)
        if (error != null) {
            showToast(error)
        } else {
            // lifecycleScope ties the submit coroutine to this activity's lifecycle, and the
            // waiting dialog spans the suspend call.
            lifecycleScope.launch {
                WaitingDialog.show()
                val result = viewModel.submitOrderCreate(workOrderId)
                WaitingDialog.dismiss()
                // On success, data is the message shown to the user. The refresh event lets other
                // pages reload before this screen finishes.
                if (result is AsyncResult.Success) {
                    showToast(result.data)
                    EventBusKey.FeaLocalService.REFRESH_LOCAL_SERVICE_PAGE.postLiveBus()
                    finish()
                } else {
                    // Any result other than Success is cast to Fail, and its msg is shown.
                    showToast((result as AsyncResult.Fail).msg)
                }
            }
        }
    }

    /**
     * Sets isSelected to true while an error remains and false once every check passes. The log
     * call is wrapped so a logging failure cannot stop the update.
     */
    private fun updateButtonUi() {
        val error = getSubmitError(workOrderId)
        try {
            LOGG.d(TAG, "updateButtonUi: $error")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.tvSubmitCreateOrder.isSelected = error != null
    }

    /**
     * Returns the first failing check in a fixed order: fault, device type, name, code, phone,
     * fault detail, resolution, picture, then material code. Empty text fields report their own
     * hint text. For example, with fault and type chosen but a blank name, it returns tvName's
     * hint.
     */
    private fun getSubmitError(
        workOrderId: String?,
        uiState: RepairOrderCreateUiState = viewModel.uiState.value!!
    ): String? {
        //物料编码只在创建工单时校验
        val materialCodeError =
            if (workOrderId.isNullOrBlank()) {
                // This runs before the chain below, so it is evaluated even when an earlier check
                // already fails.
                viewModel.checkMaterialCode()
            } else {
                null
            }
        return if (uiState.deviceFault == null) {
            "请选择故障类型"
        } else if (uiState.deviceType == null) {
            "请选择产品型号"
        } else if (uiState.name.isNullOrBlank()) {
            binding.tvName.hint.toString()
        } else if (uiState.code.isNullOrBlank()) {
            binding.tvCode.hint.toString()
        } else if (uiState.phone.isNullOrBlank()) {
            binding.tvPhone.hint.toString()
        } else if (uiState.deviceFaultDetail.isNullOrBlank()) {
            binding.etErrorDetail.hint.toString()
        } else if (uiState.resolution.isNullOrBlank()) {
            binding.etResolution.hint.toString()
        } else if (uiState.pictureUrl.isNullOrBlank()) {
            "请上传物料图片"
        } else if (materialCodeError != null) {
            materialCodeError
        } else {
            null
        }
    }

    fun isNowCreateOrder() = workOrderId.isNullOrBlank()

    /**
     * Leaving without a prompt happens only when shouldShowRetainDialog is false. Otherwise
     * confirming the dialog performs the normal back action.
     */
    override fun onBackPressed() {
        if (shouldShowRetainDialog()) {
            createAskDialog(
                messageStr = "系统将不会保留您的更改，确认退出？",
                positiveAction = {
                    super.onBackPressed()
                }
            ).show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * In create mode any chosen value, typed text, material or picture counts as a change. In edit
     * mode the fields are compared against the backup of the fetched detail, and materials are not
     * compared.
     */
    private fun shouldShowRetainDialog(): Boolean {
        val uiState = viewModel.uiState.value!!
        if (isNowCreateOrder()) {
            return uiState.deviceFault != null
                    || uiState.deviceType != null
                    || !uiState.name.isNullOrBlank()
                    || !uiState.code.isNullOrBlank()
                    || !uiState.phone.isNullOrBlank()
                    || !uiState.deviceFaultDetail.isNullOrBlank()
                    || !uiState.resolution.isNullOrBlank()
                    || uiState.selectedMaterials.isNotEmpty()
                    || !uiState.pictureUrl.isNullOrBlank()
        } else {
            // Before the backup exists, for example while the fetch is still running, back exits
            // without asking.
            val detailWhenUpdate = viewModel.backupOrderDetailWhenUpdate ?: return false
            // Faults and device types are compared by name. If only the phone differs from the
            // fetched phone, this returns true and the dialog is shown.
            return uiState.deviceFault?.name != detailWhenUpdate.fault
                    || uiState.deviceType?.name != detailWhenUpdate.deviceName
                    || uiState.name != detailWhenUpdate.name
                    || uiState.code != detailWhenUpdate.deviceNumber
                    || uiState.phone != detailWhenUpdate.phone
                    || uiState.deviceFaultDetail != detailWhenUpdate.faultDetail
                    || uiState.resolution != detailWhenUpdate.resolvent
                    || uiState.pictureUrl != detailWhenUpdate.materialImage
        }

    }

    /**
     * The title is fixed in both modes, while setupActionBar sets the tvLeft text per mode.
     */
    override fun title() = "工单创建"

}
