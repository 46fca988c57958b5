/*
 * Serves as the material application form, reusing the recovery creation screen and changing its
 * title, labels, hint text, material type and submit step. On submit it builds a CreateStandby
 * from the reason text and the chosen materials and sends it with materialApply. It turns the
 * response, or any exception, into a WebApiResult. On success it shows a toast, posts an event-bus
 * notice and closes the screen. On failure it shows the error message in a dialog and leaves the
 * screen open.
 */
package com.jaldenor.pages.store.standby

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jaldenor.pages.store.recovery.CreateRecoveryActivity
import com.solvavan.lib_common.component.dialog.WaitingDialog
import com.solvavan.lib_common.component.dialog.createAskDialog
import com.solvavan.lib_common.component.eventbus.EventBusKey
import com.solvavan.lib_common.component.network.api.localServiceApiService
import com.solvavan.lib_common.component.network.core.resultprocess.IWebApiResultCheckableBean
import com.solvavan.lib_common.component.network.core.resultprocess.WebApiResult
import com.solvavan.lib_common.component.network.core.resultprocess.errorMsg
import com.solvavan.lib_common.component.toast.showToast
import com.solvavan.lib_common.datamodel.localservice.CreateStandby
import com.solvavan.lib_common.datamodel.localservice.RecoverySaveEntity
import com.solvavan.lib_common.util.postLiveBus
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CreateStandbyActivity : CreateRecoveryActivity() {

    override fun title(): String {
        return "物料申请"
    }

    override fun checkInfo(): Boolean {
        // Submitting is allowed only when the reason text is non-empty and the chooser adapter
        // holds at least one item. Text made only of spaces still counts as non-empty.
        return binding.notifiy.text.toString().isNotEmpty()&& materialsChooseAdapter.itemCount>0
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.apply {
            matiaTitle.text ="申请物料"
            notifyTip.text="申请原因"
            // Only the express block of the inherited layout is hidden; the other reused fields
            // are just relabelled.
            expressContent.visibility = View.GONE
            tip.text = """1.提交申请时请说明申请原因，以便管理员审核。
2.按需申请物流，大批量申请时请先与管理员协商。
3.管理员会在8小时内审核，如超时未审核请联系管理员。
4.请注意检查物料仓堆积情况，及时返厂回收废旧物料。"""
        }
    }

    override val materialType: Int get() {
        return 3
    }
    
    override val materialEmptyText: String get() {
        return "无可申请物料"
    }

    override fun onSubmitClick() {
        // The dialog, the request and the result handling all run on the main thread inside
        // lifecycleScope.
        lifecycleScope.launch {
            // The dialog is shown before the try so that the single dismiss after it matches this
            // call on every path except cancellation.
            WaitingDialog.show()
            // Every exception but the cancellation of a closed screen, even one thrown while building
            // the request, becomes an error value, so the dialog below is dismissed.
            val webApiResult = try {
                // Each chosen item becomes a RecoverySaveEntity of its materialId and selectCount,
                // keeping the adapter's order.
                val  standby = CreateStandby(
                    binding.notifiy.text.toString(),
                    materialsChooseAdapter.data.map { RecoverySaveEntity(it.materialId,it.selectCount) }.toMutableList()
                )
                val response = localServiceApiService.materialApply(standby)
                // Map the HTTP response and the body's own error flags to a result
                if (response.isSuccessful) {
                    val bean: IWebApiResultCheckableBean? = response.body()
                    // The checks run in order, so a body that is both a reified server error and a
                    // data-null error is reported as the reified error.
                    when {
                        bean == null -> WebApiResult.Error.ServerError.BodyNullError
                        bean.isReifiedServerError() -> WebApiResult.Error.ServerError.ReifiedError(bean.needErrorCode, bean.needErrorMessage)
                        bean.isDataNullError() -> WebApiResult.Error.ServerError.DataNullError
                        bean.isDataPagingError() -> WebApiResult.Error.ServerError.PagingError(bean.pageTotal(), bean.pageNumber(), bean.pageSize(), bean.itemTotal())
                        else -> WebApiResult.Success(bean)
                    }
                } else {
                    // A response that is not successful keeps only its status code: for example,
                    // 500 becomes HttpStatusError(500) and the body is never read.
                    WebApiResult.Error.HttpStatusError(response.code())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Only these three network exceptions get a readable message; anything else but a
                // cancellation is an UndefinedError.
                when (e) {
                    is CancellationException -> throw e
                    is UnknownHostException -> WebApiResult.Error.NetworkError("网络有点问题", e)
                    is SocketTimeoutException -> WebApiResult.Error.NetworkError("访问超时", e)
                    is ConnectException -> WebApiResult.Error.NetworkError("网络未连接", e)
                    else -> WebApiResult.Error.UndefinedError(e)
                }
            }
            WaitingDialog.dismiss()
            when (webApiResult) {
                is WebApiResult.Success -> {
                    showToast("物料申请成功")
                    // The payload is empty, so listeners act on the key alone.
                    postLiveBus(EventBusKey.FeaLocalService.STANDBY_OR_RECOVERY_CREATE_SUCCESS,"")
                    // The one-second pause keeps the screen open after the toast and before finish
                    // closes it.
                    delay(1000)
                    finish()
                    return@launch
                }
                is WebApiResult.Error -> {
                    // On any error the reason and the chosen materials stay in place, so the user
                    // can submit again.
                    createAskDialog(webApiResult.errorMsg,null).show()
                }
            }
        }
    }
}
