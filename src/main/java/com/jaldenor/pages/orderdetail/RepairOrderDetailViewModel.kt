/*
 * Backs a repair work-order detail screen. It loads the order detail into observable state,
 * accepts or rejects the order, checks and submits the processing result, and saves an express
 * number. Each network action runs the same way: show the waiting dialog, turn the HTTP response
 * or any exception into a WebApiResult, dismiss the dialog, then either toast the error or apply
 * the success. checkSubmitError reads the loaded detail's type, so processWorkOrder depends on an
 * earlier successful refreshData. After a successful accept, reject or submit, a screen is
 * finished and REFRESH_LOCAL_SERVICE_PAGE is posted on the live bus.
 */
package com.jaldenor.pages.orderdetail

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ActivityUtils
import com.jaldenor.R
import com.jaldenor.databinding.LsLayoutActivityRepairOrderDetailDialogRejectBinding
import com.solvavan.lib_common.base.viewmodel.BaseViewModel
import com.solvavan.lib_common.component.dialog.WaitingDialog
import com.solvavan.lib_common.component.dialog.createDialog
import com.solvavan.lib_common.component.eventbus.EventBusKey
import com.solvavan.lib_common.component.log.LOGG
import com.solvavan.lib_common.component.network.api.localServiceApiService
import com.solvavan.lib_common.component.network.core.resultprocess.WebApiResult
import com.solvavan.lib_common.component.network.core.resultprocess.getErrorMsg
import com.solvavan.lib_common.component.toast.showToast
import com.solvavan.lib_common.datamodel.localservice.MaterialItemBean
import com.solvavan.lib_common.datamodel.localservice.SubmitMaterial
import com.solvavan.lib_common.datamodel.localservice.WorkOrderDetail
import com.solvavan.lib_common.datamodel.localservice.WorkOrderExpressNumberSaveDto
import com.solvavan.lib_common.datamodel.localservice.WorkOrderProcessDto
import com.solvavan.lib_common.ktx.android.view.clickTo
import com.solvavan.lib_common.ktx.android.widget.setMaxInput
import com.solvavan.lib_common.util.postLiveBus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Holds the only mutable detail state. Every other member either reads it or starts a request
 * whose success finishes a screen.
 */
class RepairOrderDetailViewModel : BaseViewModel() {
    /**
     * Starts as a default WorkOrderDetail rather than null, so observers get a value at once.
     * Until refreshData succeeds, checkSubmitError sees this default's type.
     */
    private val _workOrderDetailState = MutableLiveData(WorkOrderDetail())
    val workOrderDetailState: LiveData<WorkOrderDetail>
        get() = _workOrderDetailState


    //一键寄件是否已经设置过
    var oneKeyExpressHasSet: Boolean = false
    /**
     * Fetches the detail for workOrderId on viewModelScope and publishes it. A failed load keeps
     * whatever detail was shown before.
     */
    fun refreshData(workOrderId: String) {
        viewModelScope.launch {
            WaitingDialog.show()
            // The checks run in order and the first match wins. For example, a body that is both a
            // reified server error and missing data reports ReifiedError. Only a body that passes
            // all four checks counts as Success.
            val result = try {
                val response = localServiceApiService.workOrderDetail(workOrderId)
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body == null) {
                        WebApiResult.Error.ServerError.BodyNullError
                    } else if (body.isReifiedServerError()) {
                        WebApiResult.Error.ServerError.ReifiedError(body.needErrorCode, body.needErrorMessage)
                    } else if (body.isDataNullError()) {
                        WebApiResult.Error.ServerError.DataNullError
                    } else if (body.isDataPagingError()) {
                        WebApiResult.Error.ServerError.PagingError(
                            body.pageTotal(), body.pageNumber(), body.pageSize(), body.itemTotal()
                        )
                    } else {
                        WebApiResult.Success(body)
                    }
                } else {
                    // A non-2xx response keeps only its status code. The error body is not read.
                    WebApiResult.Error.HttpStatusError(response.code())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // The three known network exceptions each map to their own user-facing message.
                // A cancellation is thrown on; any other exception becomes UndefinedError.
                when (e) {
                    is CancellationException -> throw e
                    is UnknownHostException -> WebApiResult.Error.NetworkError("网络有点问题", e)
                    is SocketTimeoutException -> WebApiResult.Error.NetworkError("访问超时", e)
                    is ConnectException -> WebApiResult.Error.NetworkError("网络未连接", e)
                    else -> WebApiResult.Error.UndefinedError(e)
                }
            }
            // Runs on both the success path and the mapped-error path, because the catch returns a
            // value instead of leaving the coroutine.
            WaitingDialog.dismiss()
            // Only a success updates the state. Every error leaves the previous detail in place
            // and shows its message.
            if (result is WebApiResult.Success) {
                // Assigning value directly needs the main thread. viewModelScope.launch with no
                // dispatcher argument gives that here.
                _workOrderDetailState.value = result.webResult.data
            } else {
                (result as WebApiResult.Error).getErrorMsg().showToast()
            }
        }
    }

    /**
     * Opens the reject dialog. The request is sent only after the user enters a reason and taps
     * submit.
     */
    fun rejectWorkOrder(act: Activity, orderId: String) {
        createDialog(R.layout.ls_layout_activity_repair_order_detail_dialog_reject) { dialog, rootView ->
            val binding =
                LsLayoutActivityRepairOrderDetailDialogRejectBinding.bind(rootView)
            // Closing the dialog this way sends nothing.
            binding.ivClose.clickTo { dialog.dismiss() }
            binding.etRejectReason.setMaxInput(200)
            // A blank reason leaves the dialog open. A non-blank reason is passed on untrimmed.
            binding.btSubmitRejectReason.clickTo {
                val rejectReason = binding.etRejectReason.text.toString()
                if (rejectReason.isBlank()) {
                    // The field's hint text is reused as the prompt, so the hint also serves as
                    // the validation message.
                    binding.etRejectReason.hint.toString().showToast()
                    return@clickTo
                }
                // The dialog is dismissed before rejectOrder starts, so it is gone before the
                // waiting dialog appears.
                dialog.dismiss()
                rejectOrder(act, orderId, rejectReason)
            }
        }.show()
    }

    /**
     * Accepts the order through the same endpoint rejectOrder uses. Here the state is "1" and the
     * reason is empty; rejectOrder sends "2" with the entered reason.
     */
    fun acceptOrder(thisActivity: AppCompatActivity, orderId: String) {
        viewModelScope.launch(Dispatchers.Main) {
            WaitingDialog.show()
            val result = try {
                val response = localServiceApiService.acceptOrRejectWorkState(orderId, "1", "")
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body == null) {
                        WebApiResult.Error.ServerError.BodyNullError
                    } else if (body.isReifiedServerError()) {
                        WebApiResult.Error.ServerError.ReifiedError(body.needErrorCode, body.needErrorMessage)
                    } else if (body.isDataNullError()) {
                        WebApiResult.Error.ServerError.DataNullError
                    } else if (body.isDataPagingError()) {
                        WebApiResult.Error.ServerError.PagingError(
                            body.pageTotal(), body.pageNumber(), body.pageSize(), body.itemTotal()
                        )
                    } else {
                        WebApiResult.Success(body)
                    }
                } else {
                    WebApiResult.Error.HttpStatusError(response.code())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                when (e) {
                    is CancellationException -> throw e
                    is UnknownHostException -> WebApiResult.Error.NetworkError("网络有点问题", e)
                    is SocketTimeoutException -> WebApiResult.Error.NetworkError("访问超时", e)
                    is ConnectException -> WebApiResult.Error.NetworkError("网络未连接", e)
                    else -> WebApiResult.Error.UndefinedError(e)
                }
            }
            WaitingDialog.dismiss()
            when (result) {
                is WebApiResult.Success -> {
                    "接单成功".showToast()
                    // refreshData starts its own coroutine and does not finish before this
                    // coroutine moves on. It runs even though the activity is finished right after
                    // it.
                    refreshData(orderId)
                    thisActivity.finish()
                    // Posted last, after finish, so subscribers to this key can reload the page
                    // they show.
                    EventBusKey.FeaLocalService.REFRESH_LOCAL_SERVICE_PAGE.postLiveBus()
                }
                is WebApiResult.Error -> {
                    result.getErrorMsg().showToast()
                }
            }
        }
    }

    /**
     * Validates and then submits. Invalid input only toasts the first message from
     * checkSubmitError and sends no request.
     */
    fun processWorkOrder(
        workOrderId: String,
        resolution: String,
        materials: List<MaterialItemBean>,
        imageUrl: String,
        goExpressNumber: String,
    ) {
        // The log text is built inside the try, so an exception while building it, such as from a
        // material's toString, is printed and does not stop validation or submission.
        try {
            LOGG.d(TAG,"""
            processWorkOrder:
            resolution      :${resolution}
            materials       :${materials}
            imageUrl        :${imageUrl}
            goExpressNumber  :${goExpressNumber}
            """.trimIndent())
        }catch (e:Exception){
            e.printStackTrace()
        }

        // A null result means every check passed. Any string is the message for the first rule
        // that failed.
        val errMsg = checkSubmitError(resolution, materials, imageUrl, goExpressNumber)
        if (errMsg != null) {
            errMsg.showToast()
            return
        }
        //提交处理结果
        doSubmit(workOrderId, resolution, materials, imageUrl, goExpressNumber)

    }

    //保存工单快递单号
    fun saveOrderExpressNumber(workOrderId: String, expressNum: String) {
        // Launched on a new IO scope, not on viewModelScope. The save goes on after this ViewModel
        // is cleared, and nothing cancels it. Its result and any failure are only logged or
        // printed. No dialog or toast reports them.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val expressSaveResult =
                    localServiceApiService.saveExpressNumber(
                        WorkOrderExpressNumberSaveDto(
                            workOrderId,
                            expressNum
                        )
                    )
                LOGG.d(TAG, "saveOrderExpressNumber  expressSaveResult:" + expressSaveResult)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds the processing DTO from the validated inputs and sends it. On success it closes the
     * current screen.
     */
    private fun doSubmit(
        workOrderId: String,
        resolution: String,
        materialList: List<MaterialItemBean>,
        imageUrl: String,
        goExpressNumber: String,
    ) {
        viewModelScope.launch {
            WaitingDialog.show()
            val workOrderProcessDto = WorkOrderProcessDto()
            workOrderProcessDto.id = workOrderId
            workOrderProcessDto.resolvent = resolution
            workOrderProcessDto.materials =
                materialList.map {
                    // A null materialId is sent as an empty string. selectCount and materialCode
                    // are copied unchanged, so a blank code is sent wherever needCode is false.
                    SubmitMaterial(
                        it.materialId ?: "",
                        it.selectCount,
                        it.materialCode
                    )
                }
            workOrderProcessDto.materialImage = imageUrl
            workOrderProcessDto.expressNum = goExpressNumber

            val processResult = try {
                // The body goes through the same four checks as in refreshData.
                val response = localServiceApiService.processWorkOrder(workOrderProcessDto)
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body == null) {
                        WebApiResult.Error.ServerError.BodyNullError
                    } else if (body.isReifiedServerError()) {
                        WebApiResult.Error.ServerError.ReifiedError(body.needErrorCode, body.needErrorMessage)
                    } else if (body.isDataNullError()) {
                        WebApiResult.Error.ServerError.DataNullError
                    } else if (body.isDataPagingError()) {
                        WebApiResult.Error.ServerError.PagingError(
                            body.pageTotal(), body.pageNumber(), body.pageSize(), body.itemTotal()
                        )
                    } else {
                        WebApiResult.Success(body)
                    }
                } else {
                    WebApiResult.Error.HttpStatusError(response.code())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                when (e) {
                    is CancellationException -> throw e
                    is UnknownHostException -> WebApiResult.Error.NetworkError("网络有点问题", e)
                    is SocketTimeoutException -> WebApiResult.Error.NetworkError("访问超时", e)
                    is ConnectException -> WebApiResult.Error.NetworkError("网络未连接", e)
                    else -> WebApiResult.Error.UndefinedError(e)
                }
            }
            WaitingDialog.dismiss()
            when (processResult) {
                is WebApiResult.Success -> {
                    "提交成功".showToast()
                    // Finishes whichever activity is on top when the response arrives. This need
                    // not be the screen that started the submit.
                    ActivityUtils.getTopActivity().finish()
                    // Same refresh event that acceptOrder and rejectOrder post after their own
                    // success.
                    EventBusKey.FeaLocalService.REFRESH_LOCAL_SERVICE_PAGE.postLiveBus()
                    return@launch
                }
                is WebApiResult.Error -> {
                    processResult.getErrorMsg().showToast()
                    return@launch
                }
            }
        }
    }

    /**
     * Checks the inputs in a fixed order: resolution, material codes, image, then the logistics
     * number. The first failure is returned. For example, a blank resolution together with a
     * missing image returns only the resolution message.
     */
    fun checkSubmitError(
        resolution: String,
        materials: List<MaterialItemBean>,
        imageUrl: String,
        goExpressNumber: String,
    ): String? {
        if (resolution.isBlank()) {
            return "请输入解决办法"
        }
        //物料条码
        val missingCode =
            materials.find { materialItemBean -> materialItemBean.needCode() and materialItemBean.materialCode.isBlank() }
        if (missingCode != null) {
            // The message names the material by materialName. That name is shown as it is, even
            // when it is null.
            return "物料:${missingCode.materialName}, 编码缺失"
        }

        if (imageUrl.isBlank()) {
            return "选择物料图片"
        }
        // Only a loaded detail whose type is exactly "2" requires goExpressNumber. A null value or
        // any other type skips the check. For example, type "2" with goExpressNumber "  " returns
        // the logistics message, because isBlank treats whitespace as blank.
        if (_workOrderDetailState.value?.type == "2" && goExpressNumber.isBlank()) {
            return "请填写物流单号"
        }
        return null
    }

    /**
     * Called only from the reject dialog once a non-blank reason is entered. It sends state "2"
     * with that reason.
     */
    private fun rejectOrder(act: Activity, orderId: String, reason: String) {
        viewModelScope.launch(Dispatchers.Main) {
            WaitingDialog.show()
            val result = try {
                // The response goes through the same four body checks as acceptOrder.
                val response = localServiceApiService.acceptOrRejectWorkState(orderId, "2", reason)
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body == null) {
                        WebApiResult.Error.ServerError.BodyNullError
                    } else if (body.isReifiedServerError()) {
                        WebApiResult.Error.ServerError.ReifiedError(body.needErrorCode, body.needErrorMessage)
                    } else if (body.isDataNullError()) {
                        WebApiResult.Error.ServerError.DataNullError
                    } else if (body.isDataPagingError()) {
                        WebApiResult.Error.ServerError.PagingError(
                            body.pageTotal(), body.pageNumber(), body.pageSize(), body.itemTotal()
                        )
                    } else {
                        WebApiResult.Success(body)
                    }
                } else {
                    WebApiResult.Error.HttpStatusError(response.code())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                when (e) {
                    is CancellationException -> throw e
                    is UnknownHostException -> WebApiResult.Error.NetworkError("网络有点问题", e)
                    is SocketTimeoutException -> WebApiResult.Error.NetworkError("访问超时", e)
                    is ConnectException -> WebApiResult.Error.NetworkError("网络未连接", e)
                    else -> WebApiResult.Error.UndefinedError(e)
                }
            }
            WaitingDialog.dismiss()
            when (result) {
                is WebApiResult.Success -> {
                    // The activity passed in is finished before the toast is shown. The toast does
                    // not depend on that screen still existing.
                    act.finish()
                    "拒绝成功".showToast()
                    EventBusKey.FeaLocalService.REFRESH_LOCAL_SERVICE_PAGE.postLiveBus()
                }
                is WebApiResult.Error -> {
                    result.getErrorMsg().showToast()
                }
            }
        }
    }
}
