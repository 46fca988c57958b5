/*
 * Builds a return-to-factory recovery request from chosen materials, a destination warehouse, a
 * remark and an optional logistics number, then saves it through the local service API. Two view
 * models feed the screen: MaterialChooseViewModel supplies the material list shown in
 * MaterialsChooseAdapter, and RepairOrderCreateViewModel holds the chosen warehouse. Each change
 * to materials, warehouse or remark calls checkSubmit, which enables Submit only when checkInfo
 * passes. Starting an express order locks the warehouse, and its number takes the place of the
 * typed logistics number when submitting. A successful save posts an event bus message and closes
 * the screen after one second.
 */
package com.jaldenor.pages.store.recovery

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaldenor.databinding.LsActivityCreateRecoveryBinding
import com.jaldenor.pages.express.startChoiceExpress
import com.jaldenor.pages.repairordercreate.MaterialsChooseAdapter
import com.jaldenor.pages.repairordercreate.RepairOrderCreateUiState
import com.jaldenor.pages.repairordercreate.RepairOrderCreateViewModel
import com.jaldenor.pages.store.InventoryManagerFragment
import com.jaldenor.view.materialchoosefragment.MaterialChooseViewModel
import com.solvavan.lib_common.base.activity.BaseBindingActivity
import com.solvavan.lib_common.component.dialog.createAskDialog
import com.solvavan.lib_common.component.eventbus.EventBusKey
import com.solvavan.lib_common.component.network.api.localServiceApiService
import com.solvavan.lib_common.component.network.core.resultprocess.IWebApiResultCheckableBean
import com.solvavan.lib_common.component.network.core.resultprocess.WebApiResult
import com.solvavan.lib_common.component.network.core.resultprocess.errorMsg
import com.solvavan.lib_common.component.toast.showToast
import com.solvavan.lib_common.datamodel.localservice.CreateRecovery
import com.solvavan.lib_common.datamodel.localservice.RecoverySaveEntity
import com.solvavan.lib_common.datamodel.localservice.StandbyInventoryEntity
import com.solvavan.lib_common.datamodel.localservice.toNetworkInfoEntity
import com.solvavan.lib_common.ktx.android.app.getThisActivity
import com.solvavan.lib_common.ktx.android.view.clickTo
import com.solvavan.lib_common.ktx.androidx.lifecycle.livedata.observeState
import com.solvavan.lib_common.ktx.android.widget.setMaxInput
import com.solvavan.lib_common.util.postLiveBus
import com.solvavan.lib_resource.R
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Open so subclasses can override materialType, materialEmptyText, onSubmitClick and checkInfo to
 * reuse this screen for another flow.
 */
open class CreateRecoveryActivity : BaseBindingActivity<LsActivityCreateRecoveryBinding>() {

    override fun title(): String {
        return "返厂回收"
    }

    val viewModel by lazy {
        ViewModelProvider(this).get(MaterialChooseViewModel::class.java)
    }
    /**
     * Passed to selectMaterials as the material category; subclasses override it along with the
     * empty message.
     */
    open val materialType: Int
        get() = 2

    open val materialEmptyText: String
        get() = "无可返厂物料"

    val recoveryHouseViewModel by lazy {
        ViewModelProvider(this).get(RepairOrderCreateViewModel::class.java)
    }

    /**
     * showRemain = true makes the list display remaining counts next to each chosen material.
     */
    val materialsChooseAdapter = MaterialsChooseAdapter(showRemain = true)

    // key为id
    private val remainCount = HashMap<String, String>()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Inventory is optional; without the extra remainCount stays empty.
        if (intent.hasExtra(InventoryManagerFragment.DATA)) {
            val inventory = intent.getParcelableArrayListExtra<StandbyInventoryEntity>(InventoryManagerFragment.DATA)
            inventory?.forEach {
                remainCount[it.materialId.toString()] = it.total.toString()
            }
        }


        binding.selected.clickTo {
            viewModel.selectMaterials(
                materialType,
                remain = if (remainCount.isEmpty()) null else remainCount,
                emptyMessage = materialEmptyText
            )
        }

        binding.recycler.adapter = materialsChooseAdapter
        binding.recycler.layoutManager = LinearLayoutManager(this.getThisActivity())



        binding.dest.clickTo {
            recoveryHouseViewModel.selectRecoveryHouseEntity()
        }

        binding.submit.clickTo {
            onSubmitClick()
        }

        binding.oneKey.clickTo {
            // The express flow needs a destination, so it is blocked until a warehouse is chosen.
            if (recoveryHouseViewModel.uiState.value?.recoveryHouse == null) {
                showToast("请先选择收货仓库")
            } else {
                // Runs in the lifecycle scope, so it ends with the screen. The express flow gets the
                // chosen warehouse as its destination.
                lifecycleScope.launch {
                    val toInfo = recoveryHouseViewModel.uiState.value!!.recoveryHouse?.toNetworkInfoEntity()
                    val orderNo = startChoiceExpress(to = toInfo)
                    withContext(Dispatchers.Main) {
                        binding.no.setText(orderNo)
                        // Kept in a field so onSubmitClick and onBackPressed can tell that an
                        // express order was started.
                        this@CreateRecoveryActivity.expressNo = orderNo
                        // A non-blank number hides the button and disables the warehouse picker,
                        // so the destination can't change after the order exists; a blank result
                        // leaves both usable.
                        binding.oneKey.visibility = if (orderNo.isNotBlank()) View.GONE else View.VISIBLE
                        binding.dest.apply {
                            isEnabled = orderNo.isBlank()
                            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                        }
                    }
                }
            }
        }

        binding.notifiy.apply {
            setMaxInput(200)
        }


        // Only the whole-data onChanged callback is handled, so range insert or remove
        // notifications won't toggle the hint and list visibility.
        materialsChooseAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()

                binding.tvMaterialsHint.visibility =
                    if (materialsChooseAdapter.itemCount == 0) View.VISIBLE else View.GONE
                binding.recyclerContent.visibility =
                    if (materialsChooseAdapter.itemCount > 0) View.VISIBLE else View.GONE
            }
        })
    }

    open fun onSubmitClick() {
        lifecycleScope.launch {
            val result = try {
                // The request takes the remark as typed, the warehouse id (null if none), and one
                // entry per listed material with its selected count.
                val response = localServiceApiService.recoverySave(
                    CreateRecovery(
                        notes = binding.notifiy.text.toString(),
                        houseId = recoveryHouseViewModel.uiState.value?.recoveryHouse?.id,
                        logisticsNo = expressNo ?: binding.no.text.toString(),
                        materials = materialsChooseAdapter.data.map {
                            RecoverySaveEntity(
                                materialId = it.materialId,
                                total = it.selectCount
                            )
                        }.toMutableList()
                    )
                )
                if (response.isSuccessful) {
                    val body: IWebApiResultCheckableBean? = response.body()
                    // Checks run top to bottom and the first match wins: missing body,
                    // server-reported error, null data, paging error, otherwise success.
                    when {
                        body == null -> WebApiResult.Error.ServerError.BodyNullError
                        body.isReifiedServerError() -> WebApiResult.Error.ServerError.ReifiedError(
                            body.needErrorCode,
                            body.needErrorMessage
                        )
                        body.isDataNullError() -> WebApiResult.Error.ServerError.DataNullError
                        body.isDataPagingError() -> WebApiResult.Error.ServerError.PagingError(
                            body.pageTotal(),
                            body.pageNumber(),
                            body.pageSize(),
                            body.itemTotal()
                        )
                        else -> WebApiResult.Success(body)
                    }
                } else {
                    // A non-2xx response becomes an HTTP status error carrying only the code; the
                    // body is not read.
                    WebApiResult.Error.HttpStatusError(response.code())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Known network failures get a readable message. Any other exception but a
                // cancellation becomes an undefined error.
                when (e) {
                    is CancellationException -> throw e
                    is UnknownHostException -> WebApiResult.Error.NetworkError("网络有点问题", e)
                    is SocketTimeoutException -> WebApiResult.Error.NetworkError("访问超时", e)
                    is ConnectException -> WebApiResult.Error.NetworkError("网络未连接", e)
                    else -> WebApiResult.Error.UndefinedError(e)
                }
            }

            if (result !is WebApiResult.Success) {
                // The cast assumes every non-success result is a WebApiResult.Error.
                result as WebApiResult.Error
                createAskDialog(result.errorMsg, null).show()
            } else {
                showToast("返厂申请成功")
                // Broadcasts under the shared standby-or-recovery key with an empty payload.
                postLiveBus(EventBusKey.FeaLocalService.STANDBY_OR_RECOVERY_CREATE_SUCCESS, "")
                // Finishing waits one second after the toast and the broadcast.
                delay(1000L)
                finish()
            }
        }
    }



    override fun LsActivityCreateRecoveryBinding.connectUiState() {
        viewModel.uiState.observe(this@CreateRecoveryActivity.getThisActivity()) {
            // Each emission replaces the adapter's data with a fresh mutable copy and reassigns
            // the remove callback.
            materialsChooseAdapter.setNewInstance(it.toMutableList())
            // Removing a row goes through the view model so its state stays the source of the
            // list, then rechecks Submit.
            materialsChooseAdapter.doOnRemoveItem = { item ->
                viewModel.removeMaterialItem(item)
                checkSubmit()
            }
            checkSubmit()
        }

        // observeState reacts only to the recoveryHouse property, so other
        // RepairOrderCreateUiState changes don't redraw this field.
        recoveryHouseViewModel.uiState.observeState(this@CreateRecoveryActivity.getThisActivity(), RepairOrderCreateUiState::recoveryHouse) {
            dest.apply {
                // With no warehouse the field shows a prompt in the secondary text color; once
                // chosen it shows the name in the primary color.
                text = it?.name ?: "请选择收货仓库"
                setTextColor(
                    ContextCompat.getColor(
                        this@CreateRecoveryActivity.getThisActivity(), if (it == null) {
                            R.color.textColorSecondary
                        } else {
                            R.color.textColorPrimary
                        }
                    )
                )
            }
            checkSubmit()
        }


        notifiy.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Submit is rechecked on each remark edit, because checkInfo needs a non-empty
                // remark.
                checkSubmit()
            }
        })




    }

    fun checkSubmit() {
        // Called from every observer and listener that can change a condition in checkInfo.
        binding.submit.isEnabled = checkInfo()
    }

    /**
     * Submit needs a chosen warehouse, a non-empty remark and at least one material.
     */
    open fun checkInfo(): Boolean {
        return recoveryHouseViewModel.uiState.value?.recoveryHouse != null
                && binding.notifiy.text.toString().isNotEmpty()
                && materialsChooseAdapter.itemCount > 0
    }

    override fun onBackPressed() {
        // Leaving asks for confirmation if any remark, material, warehouse or express number is
        // present; the message changes depending on whether an express order was already sent.
        if (!binding.notifiy.text.isNullOrEmpty() || materialsChooseAdapter.itemCount > 0 || recoveryHouseViewModel.uiState.value!!.recoveryHouse != null || !expressNo.isNullOrBlank()) {
            createAskDialog(if (expressNo.isNullOrBlank()) "系统将不会保留您的更改，确认退出？" else "您已发起快递寄出单，确认退出？") {
                super.onBackPressed()
            }.show()
        } else super.onBackPressed()
    }

    /**
     * Null until the express flow returns; set even when the returned number is blank.
     */
    var expressNo: String? = null

}
