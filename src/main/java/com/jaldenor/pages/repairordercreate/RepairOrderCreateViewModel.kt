/*
 * Backs the screen that creates a repair work order or edits an existing one, keeping the form in
 * LiveData that the selection dialogs and helpers update. Each picker loads its options, opens a
 * dialog and hands the options plus this ViewModel to a confirm callback, which writes the choice
 * back into _uiState. Every network call goes through requestWebApi, which turns a Response or a
 * thrown exception into a WebApiResult. fetchWorkDetail publishes an order's detail, rebuilds the
 * form on the main thread and keeps a backup of it. submitOrderCreate then sends the form as a
 * create or an update request.
 */
package com.jaldenor.pages.repairordercreate

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jaldenor.R
import com.jaldenor.util.LocalServiceStaticDataRepository
import com.luck.picture.lib.entity.LocalMedia
import com.solvavan.lib_common.base.viewmodel.BaseViewModel
import com.solvavan.lib_common.component.async.result.AsyncResult
import com.solvavan.lib_common.component.dialog.WaitingDialog
import com.solvavan.lib_common.component.dialog.createDialog
import com.solvavan.lib_common.component.dialog.createMultiSelectListDialog
import com.solvavan.lib_common.component.dialog.createSingleSelectWheelDialog
import com.solvavan.lib_common.component.network.api.localServiceApiService
import com.solvavan.lib_common.component.network.core.resultprocess.IWebApiResultCheckableBean
import com.solvavan.lib_common.component.network.core.resultprocess.WebApiResult
import com.solvavan.lib_common.component.network.core.resultprocess.getErrorMsg
import com.solvavan.lib_common.component.toast.showToast
import com.solvavan.lib_common.datamodel.localservice.MaterialItemBean
import com.solvavan.lib_common.datamodel.localservice.NoAppointmentWorkOrderDto
import com.solvavan.lib_common.datamodel.localservice.SubmitMaterial
import com.solvavan.lib_common.datamodel.localservice.WorkOrderCreateDto
import com.solvavan.lib_common.datamodel.localservice.WorkOrderDetail
import com.solvavan.lib_common.ktx.androidx.lifecycle.livedata.updateState
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

/** 维修单新建功能的[ViewModel].*/
class RepairOrderCreateViewModel : BaseViewModel() {
    // region properties
    //
    /** 切换维修单时更新的数据 */
    private val _workOrderDetailState = MutableLiveData<WorkOrderDetail>(WorkOrderDetail())
    /**
     * Starts as an empty WorkOrderDetail and is replaced only when fetchWorkDetail succeeds;
     * showWorkOrderChangedRecord reads its log.
     */
    val workOrderDetailState: LiveData<WorkOrderDetail> = _workOrderDetailState

    /** 备份切换维修单时的原始维修单数据 */
    var backupOrderDetailWhenUpdate: WorkOrderDetail? = null

    /** 物料列表数据保存 */
    internal val materialItemBeanList: MutableList<MaterialItemBean> = mutableListOf()

    /** 数据 */
    internal val _uiState = MutableLiveData(RepairOrderCreateUiState())
    /**
     * _uiState is internal so that callbacks in the same module can update it; the methods below
     * read its value with !!, which relies on this non-null initial state.
     */
    val uiState: LiveData<RepairOrderCreateUiState> = _uiState
    // endregion

    /** 选择/修改设备故障类型*/
    fun selectFaultType() = viewModelScope.launch {
        val faults = LocalServiceStaticDataRepository.getInstance()
            .fetchDeviceFaultList()
        // indexOf compares entries by equality with the current fault, so with no fault chosen yet
        // the default index is -1.
        val currentIndex = faults.indexOf(_uiState.value?.deviceFault)
        // Null names become empty strings so the dialog rows keep the same positions as faults,
        // letting the confirm callback map the chosen row back to the list.
        val items = faults.map { it.name ?: "" }
        val dialog = createSingleSelectWheelDialog(
            defaultIndex = currentIndex,
            dataList = items,
            doOnConfirm = FaultTypeSelected(faults, model = this@RepairOrderCreateViewModel)
        )
        dialog.show()
    }

    /** 选择/修改设备类型 */
    fun selectDeviceType() = viewModelScope.launch {
        val types = LocalServiceStaticDataRepository.getInstance()
            .fetchDeviceTypes()
        // Follows the same pattern as selectFaultType, keyed on the current device type.
        val currentIndex = types.indexOf(_uiState.value?.deviceType)
        val items = types.map { it.name ?: "" }
        val dialog = createSingleSelectWheelDialog(
            defaultIndex = currentIndex,
            dataList = items,
            doOnConfirm = DeviceTypeSelected(types, model = this@RepairOrderCreateViewModel)
        )
        dialog.show()
    }

    /** 选择回收仓房 */
    fun selectRecoveryHouseEntity() = viewModelScope.launch {
        val recoveryHouseList = LocalServiceStaticDataRepository.getInstance().fetchRecoveryHouseList()
        // An empty warehouse list shows a toast and opens no dialog, unlike the fault and device
        // type pickers.
        if (recoveryHouseList.isEmpty()) {
            showToast("无可选择仓库")
            return@launch
        }
        val currentIndex = recoveryHouseList.indexOf(uiState.value?.recoveryHouse)
        val items = recoveryHouseList.map { it.name ?: "" }
        val dialog = createSingleSelectWheelDialog(
            defaultIndex = currentIndex,
            dataList = items,
            doOnConfirm = RecoveryHouseSelected(recoveryHouseList, viewModel = this@RepairOrderCreateViewModel)
        )
        dialog.show()
    }

    /** 选择维修的物料 */
    fun selectMaterials() = viewModelScope.launch {
        // The material list is fetched only while the cache is empty, so later calls reuse the
        // cached entries.
        if (materialItemBeanList.isEmpty()) {
            // The waiting dialog is dismissed before the result is checked, so it closes on both
            // success and error.
            WaitingDialog.show()
            val materialResult = requestWebApi {
                localServiceApiService.materialList(1)
            }
            WaitingDialog.dismiss()

            // Any result that is not Success is treated as an Error; the cache stays empty, so the
            // next call requests again.
            if (materialResult !is WebApiResult.Success) {
                showToast((materialResult as WebApiResult.Error).getErrorMsg())
                return@launch
            }
            materialItemBeanList.addAll(materialResult.webResult.data)   // 物料列表数据
            // The selection state of every newly loaded item is reset before it is first shown.
            materialItemBeanList.forEach { it.resetSelected() }     // 重置物料选中状态
        }

        // 已经有了物料列表数据，下面选择具体的物料
        val uiState = _uiState.value!!
        // The selected materials are mapped by equality to their positions in the cached list;
        // those positions preselect rows and are also given to the confirm callback.
        val selectedIndices = uiState.selectedMaterials.map { materialItemBeanList.indexOf(it) }
        val dialog = createMultiSelectListDialog(
            dataList = materialItemBeanList.map {it.materialName ?: ""},
            selectedIndex = selectedIndices,
            doOnConfirm = MaterialsSelected(selectedIndices, viewModel = this@RepairOrderCreateViewModel)
        )
        dialog.show()
    }

    /** 删除已选择的物料 */
    fun removeMaterialItem(item: MaterialItemBean) {
        // The item's selection state is reset before RemoveMaterial is applied to the UI state.
        item.resetSelected()
        _uiState.updateState(RemoveMaterial(item))
    }

    /** 选择图片或者拍照对话框 */
    fun selectedPicture(act: Activity) {
        // The layout is bound by PictureSourceDialogBinder, which receives the activity and this
        // ViewModel.
        val dialog = createDialog(
            layoutId = R.layout.ls_layout_activity_repair_order_create_image_dialog,
            bindBlock = PictureSourceDialogBinder(act, this@RepairOrderCreateViewModel)
        )
        dialog.show()
    }

    /** 提交维修单*/
    suspend fun submitOrderCreate(workOrderId: String?): AsyncResult<String> {
        // A null or blank id creates a new order. Any other id updates that existing order.
        return if (workOrderId.isNullOrBlank()) {
            createWorkOrder()
        } else {
            updateWorkOrder(workOrderId)
        }
    }

    /**
     * 检查物料编码是否都已填写完整.
     *
     * @return 返回编码缺失的字符串，可以展示出来，null表示无问题。
     */
    fun checkMaterialCode(): String? {
        val selectedMaterials = _uiState.value!!.selectedMaterials
        // Only the first material missing a code is reported: it needs needCode() true and a blank
        // materialCode, so with two such materials the message names the earlier one in selection
        // order.
        val first = selectedMaterials.firstOrNull { it.needCode() && it.materialCode.isBlank() }
        return if (first != null) {
            "物料:${first.materialName}, 编码缺失"
        } else {
            // Null also results when nothing is selected.
            null
        }
    }

    // 切换维修单，获取对应的维修单详情
    fun fetchWorkDetail(workOrderId: String) {
        // The launch belongs to viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            WaitingDialog.show()
            val webApiResult = requestWebApi {
                localServiceApiService.workOrderDetail(workOrderId)
            }
            WaitingDialog.dismiss()

            if (webApiResult is WebApiResult.Success) {
                // The detail is published first, then the form rebuild is scheduled, then the
                // backup is taken from the same fetched object.
                _workOrderDetailState.value = webApiResult.webResult.data
                // 需要在view层级执行 on main thread
                initWhenChangeOrder(webApiResult.webResult.data)
                // 备份原始数据
                backupOriginalWorkOrderData(webApiResult.webResult.data)
            }
            else {
                // On failure the published detail and the backup keep their previous values.
                showToast((webApiResult as WebApiResult.Error).getErrorMsg())
            }
        }
    }

    // 备份原始的数据
    private fun backupOriginalWorkOrderData(data: WorkOrderDetail) {
        // The backup keeps the fetched detail's fields, but materials is set to null on the copied
        // object.
        backupOrderDetailWhenUpdate = data.copy().apply {
            materials = null
        }
    }

    /**
     * Does nothing when there is no current detail or its log is null.
     */
    fun showWorkOrderChangedRecord() {
        _workOrderDetailState.value?.log?.let {
            val dialog = createDialog(
                layoutId = R.layout.ls_layout_activity_repair_order_create_workorder_changed_dialog,
                bindBlock = WorkOrderChangedRecordBinder(it)
            )
            dialog.show()
        }
    }

    // 初始化切换维修单时的数据展示
    private fun initWhenChangeOrder(detail: WorkOrderDetail) {
        // Runs the two-argument top-level initWhenChangeOrder on the main thread; it is a
        // different overload, not a recursive call.
        viewModelScope.launch(Dispatchers.Main) {
            initWhenChangeOrder(detail, this@RepairOrderCreateViewModel)
        }
    }

    // region extra functions
    //
    private suspend fun createWorkOrder(): AsyncResult<String> {
        // The request is built from a single snapshot of the current form state.
        val uiState = _uiState.value!!

        val requestDto = WorkOrderCreateDto().apply {
            // A missing fault or device type is sent as an empty code rather than null.
            fault = uiState.deviceFault?.code ?: ""
            deviceName = uiState.deviceType?.code ?: ""
            name = uiState.name
            deviceNumber = uiState.code
            phone = uiState.phone
            faultDetail = uiState.deviceFaultDetail
            resolvent = uiState.resolution
            // Each selected material is sent with its id, or an empty string if null, its
            // selectCount as total and its materialCode as number.
            materials = uiState.selectedMaterials.map { SubmitMaterial(
                materialId = it.materialId ?: "",
                total = it.selectCount,
                number = it.materialCode
            ) }
            materialImage = uiState.pictureUrl
        }
        val webApiResult = requestWebApi {
            localServiceApiService.createWorkOrder(requestDto)
        }
        return if (webApiResult is WebApiResult.Success) {
            AsyncResult.Success("创建成功")
        } else {
            // Every non-Success result becomes Fail carrying that error's message.
            AsyncResult.Fail((webApiResult as WebApiResult.Error).getErrorMsg())
        }
    }

    private suspend fun updateWorkOrder(workOrderId: String): AsyncResult<String> {
        val uiState = _uiState.value!!

        // Carries the same form fields as the create request plus the id, but sets no materials.
        val requestDto = NoAppointmentWorkOrderDto().apply {
            id = workOrderId
            fault = uiState.deviceFault?.code ?: ""
            deviceName = uiState.deviceType?.code ?: ""
            name = uiState.name
            deviceNumber = uiState.code
            phone = uiState.phone
            faultDetail = uiState.deviceFaultDetail
            resolvent = uiState.resolution
            materialImage = uiState.pictureUrl
        }
        val webApiResult = requestWebApi {
            localServiceApiService.updateNoAppointmentWorkOrder(requestDto)
        }
        return if (webApiResult is WebApiResult.Success) {
            // Success always returns this fixed text; the server's data is not passed on.
            AsyncResult.Success("更新成功")
        } else {
            AsyncResult.Fail((webApiResult as WebApiResult.Error).getErrorMsg())
        }
    }

    // 执行网络请求，并把响应或异常转换为 WebApiResult
    private inline fun <T : IWebApiResultCheckableBean> requestWebApi(request: () -> Response<T>): WebApiResult<T> {
        // Checks run in a fixed order: HTTP status, then a missing body, then the server's error
        // flag, null data and paging error, and only then Success. Thrown exceptions, but for a
        // cancellation, become network or undefined errors instead of escaping.
        return try {
            // Because this function is inline, the request lambda runs directly in the caller, and
            // anything it throws reaches the catch below.
            val response = request()
            if (!response.isSuccessful) {
                return WebApiResult.Error.HttpStatusError(response.code())
            }
            // An empty body on a successful HTTP response is reported as BodyNullError before the
            // bean's own checks run.
            val bean = response.body() ?: return WebApiResult.Error.ServerError.BodyNullError
            when {
                bean.isReifiedServerError() -> WebApiResult.Error.ServerError.ReifiedError(
                    bean.needErrorCode,
                    bean.needErrorMessage
                )
                bean.isDataNullError() -> WebApiResult.Error.ServerError.DataNullError
                bean.isDataPagingError() -> WebApiResult.Error.ServerError.PagingError(
                    bean.pageTotal(),
                    bean.pageNumber(),
                    bean.pageSize(),
                    bean.itemTotal()
                )
                else -> WebApiResult.Success(bean)
            }
        } catch (e: Exception) {
            // The stack trace is printed before the exception is mapped. A cancellation is thrown
            // on; exceptions other than these three network types become UndefinedError.
            e.printStackTrace()
            // Cancellation is rethrown so that coroutine cancellation, for example when
            // viewModelScope is cleared, stops the caller instead of becoming an error result.
            when (e) {
                is CancellationException -> throw e
                is UnknownHostException -> WebApiResult.Error.NetworkError("网络有点问题", e)
                is SocketTimeoutException -> WebApiResult.Error.NetworkError("访问超时", e)
                is ConnectException -> WebApiResult.Error.NetworkError("网络未连接", e)
                else -> WebApiResult.Error.UndefinedError(e)
            }
        }
    }

    // 异步处理选择的图片
    internal fun doOnPictureSelected(act: Activity, result: ArrayList<LocalMedia>?) {
        // Only the first picked item is used, and a null or empty result does nothing;
        // DismissWaitingOnCompletion runs when the job ends normally, fails or is cancelled.
        result?.firstOrNull()?.let { localMedia ->
            viewModelScope.launch(Dispatchers.Main) {
                // The item's availablePath and this ViewModel are passed to the upload helper.
                uploadPictureAndSetUrl(act, localMedia.availablePath, this@RepairOrderCreateViewModel)
            }.invokeOnCompletion(DismissWaitingOnCompletion)
        }
    }
    //
    // endregion
}
