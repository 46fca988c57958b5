/*
 * Builds a form where the user picks a sender, a receiver, a send method, an item type and a
 * pickup time, then submits them as one logistics request. It also provides a suspend entry point
 * that opens the form and waits for its outcome. initView fills the view model's uiState with
 * defaults and with addresses that are either passed in or fetched. Observers copy each state
 * field into the views and recompute whether submit is enabled. A successful submit posts the
 * response data on EVENT_KEY and closes the screen; any other exit posts an empty string on that
 * key from onDestroy. startChoiceExpress listens on the key once and returns whatever string
 * arrives.
 */
package com.jaldenor.pages.express

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.jaldenor.databinding.LsActivityExpressBinding
import com.jaldenor.ktx.parseTimeHour
import com.jaldenor.ktx.parseTimeSecond
import com.jaldenor.util.LocalServiceStaticDataRepository
import com.solvavan.lib_common.base.activity.BaseBindingActivity
import com.solvavan.lib_common.component.dialog.WaitingDialog
import com.solvavan.lib_common.component.dialog.createTimePicker
import com.solvavan.lib_common.component.dialog.getFormTimestamp
import com.solvavan.lib_common.component.dialog.getNextHour
import com.solvavan.lib_common.component.network.api.localServiceApiService
import com.solvavan.lib_common.component.network.core.resultprocess.WebApiResult
import com.solvavan.lib_common.component.network.core.resultprocess.errorMsg
import com.solvavan.lib_common.component.route.RouterPath
import com.solvavan.lib_common.component.route.util.navi2Activity
import com.solvavan.lib_common.component.toast.showToast
import com.solvavan.lib_common.datamodel.localservice.NetworkInfoEntity
import com.solvavan.lib_common.ktx.android.app.thisActivity
import com.solvavan.lib_common.ktx.android.view.clickTo
import com.solvavan.lib_common.ktx.androidx.lifecycle.livedata.observeState
import com.solvavan.lib_common.ktx.androidx.lifecycle.livedata.updateState
import com.solvavan.lib_common.ktx.android.widget.setMaxInput
import com.solvavan.lib_common.util.coroutine.safeResume
import com.solvavan.lib_common.util.observeForever
import com.solvavan.lib_common.util.postLiveBus
import com.solvavan.lib_common.util.removeObserver
import com.solvavan.lib_resource.R
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The selectable values live in the view model's uiState, not in the views, so every change goes
 * through updateState and comes back out through the observers registered in initView; only the
 * note text is read straight from its view.
 */
class ExpressActivity : BaseBindingActivity<LsActivityExpressBinding>() {

    /**
     * EVENT_KEY is the bus key shared with startChoiceExpress, and ADDRESS_FROM and ADDRESS_TO are
     * the intent extra keys for optional NetworkInfoEntity parcelables.
     */
    companion object {
        const val EVENT_KEY = "event_ExpressActivity"
        const val ADDRESS_FROM = "ADDRESS_FROM"
        const val ADDRESS_TO = "ADDRESS_TO"
    }


    /**
     * Lazy, so the provider is first asked inside initView, once the activity exists;
     * ViewModelProvider hands back the same instance when the activity is recreated.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(ExpressViewModel::class.java)

    }

    override fun title(): String {
        return "一键寄出"
    }

    override fun LsActivityExpressBinding.initView(
        savedInstanceState: Bundle?,
    ) {

        dest.clickTo {
            viewModel.selectedWay()

        }
        type.clickTo {

            viewModel.selectedType()
        }
        // The first entry of each list becomes the default. An empty list leaves that choice unset.
        lifecycleScope.launch {
            val sendTypes = LocalServiceStaticDataRepository.getInstance()
                .fetchSendTypes()
            // Both fetches run one after the other in a single coroutine, and each writes its own
            // update, so the send method can appear before the material list has loaded.
            viewModel.uiState.updateState {
                this.codeName = sendTypes.getOrNull(0)
            }

            val materialTypes =
                LocalServiceStaticDataRepository.getInstance()
                    .fetchMaterialTypes()
            viewModel.uiState.updateState {
                this.material = materialTypes.getOrNull(0)?.name
            }
        }

        viewModel.uiState.updateState {
            val calendar = Calendar.getInstance()
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            // 默认揽件时间为20点，已过20点则顺延到第二天
            if (hour > 20) {
                calendar.set(Calendar.HOUR_OF_DAY, 20)
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1)
            } else {

                calendar.set(Calendar.HOUR_OF_DAY, 20)
            }
            // Zeroing minute, second and millisecond makes the stored timestamp fall exactly on
            // the hour.
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            this.time = calendar.timeInMillis
        }

        // A passed-in sender is applied further down, after the observers exist; the network is
        // asked only when the extra is absent.
        val addressFrom: NetworkInfoEntity? = intent.getParcelableExtra(ADDRESS_FROM)

        if (addressFrom == null) {
            // The response is sorted in order: missing body, server-flagged error, null data,
            // paging error, and otherwise success. Only success writes fromAddress. Every error
            // leaves the sender unset with no message, and because each Exception is caught, the
            // dialog is dismissed in all those cases.
            lifecycleScope.launch {
                WaitingDialog.show()
                val result = try {
                    val response = localServiceApiService.networkInfo()
                    if (response.isSuccessful) {
                        val bean = response.body()
                        if (bean == null) {
                            WebApiResult.Error.ServerError.BodyNullError
                        } else if (bean.isReifiedServerError()) {
                            WebApiResult.Error.ServerError.ReifiedError(
                                bean.needErrorCode,
                                bean.needErrorMessage
                            )
                        } else if (bean.isDataNullError()) {
                            WebApiResult.Error.ServerError.DataNullError
                        } else if (bean.isDataPagingError()) {
                            WebApiResult.Error.ServerError.PagingError(
                                bean.pageTotal(),
                                bean.pageNumber(),
                                bean.pageSize(),
                                bean.itemTotal()
                            )
                        } else {
                            WebApiResult.Success(bean)
                        }
                    } else {
                        WebApiResult.Error.HttpStatusError(response.code())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The exception type picks the message for network failures; any other
                    // exception becomes UndefinedError.
                    when (e) {
                        is UnknownHostException -> WebApiResult.Error.NetworkError("网络有点问题", e)
                        is SocketTimeoutException -> WebApiResult.Error.NetworkError("访问超时", e)
                        is ConnectException -> WebApiResult.Error.NetworkError("网络未连接", e)
                        else -> WebApiResult.Error.UndefinedError(e)
                    }
                }
                WaitingDialog.dismiss()
                if (result is WebApiResult.Success) {
                    viewModel.uiState.updateState {
                        this.fromAddress =
                            result.webResult.data
                    }
                }
            }
        }

        // Sender and receiver fields mirror their entity, and a null entity passes null text to
        // all three views.
        viewModel.uiState.observeState(
            thisActivity,
            ExpressUiState::fromAddress
        ) {


            fromUser.setText(it?.sendName)
            fromPhone.setText(it?.sendPhone)
            fromAddress.setText(it?.sendAddress)
        }
        viewModel.uiState.observeState(
            thisActivity,
            ExpressUiState::toAddress
        ) {

            toUser.setText(it?.sendName)
            toAddress.setText(it?.sendAddress)
            toPhone.setText(it?.sendPhone)
        }
        // Placeholder text with the secondary colour marks an unset choice, and the primary colour
        // marks a chosen one. Each of the three choice observers re-runs checkSubmitEnable because
        // those are exactly the fields it tests.
        viewModel.uiState.observeState(
            thisActivity,
            ExpressUiState::codeName
        ) {



            dest.setText(
                if (it == null) "请选择寄件方式" else it.name
            )
            dest.setTextColor(
                ContextCompat.getColor(
                    thisActivity,
                    it?.let {
                        R.color.textColorPrimary
                    } ?: R.color.textColorSecondary
                )
            )

            checkSubmitEnable()
        }
        viewModel.uiState.observeState(
            thisActivity,
            ExpressUiState::material
        ) {


            type.setText(it ?: "请选择物品类型")
            type.setTextColor(
                ContextCompat.getColor(
                    thisActivity,
                    it?.let {
                        R.color.textColorPrimary
                    } ?: R.color.textColorSecondary
                )
            )


            checkSubmitEnable()

        }
        viewModel.uiState.observeState(
            thisActivity,
            ExpressUiState::time
        ) {



            // A positive time is shown through parseTimeHour, and only an exact zero switches the
            // colour to secondary.
            time.setText(
                if (it > 0) it.parseTimeHour() else "请选择揽件时间"
            )
            time.setTextColor(
                ContextCompat.getColor(
                    thisActivity,
                    if (it == 0L) {
                        R.color.textColorSecondary
                    } else {
                        R.color.textColorPrimary

                    }
                )
            )

            checkSubmitEnable()
        }

        if (addressFrom != null) {
            viewModel.uiState.updateState {
                this.fromAddress = addressFrom
            }
        }
        val addressTo: NetworkInfoEntity? = intent.getParcelableExtra(ADDRESS_TO)
        if (addressTo != null) {
            viewModel.uiState.updateState {
                this.toAddress = addressTo
            }
        }

        // Default picker position when nothing is stored yet: before hour 20 it becomes 20 today
        // with the current minutes kept, and after hour 20 it moves ahead to 20 the next day.
        // Example: at 22:40 it adds 24 - 22 + 20 = 22 hours, giving 20:40 tomorrow. During hour 20
        // the current time is left unchanged.
        time.clickTo {
            val calendar = Calendar.getInstance()

            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            if (hour < 20) {
                calendar.set(Calendar.HOUR_OF_DAY, 20)
            } else if (hour > 20) {
                calendar.add(Calendar.HOUR_OF_DAY, 24 - hour + 20)
            }

            // The non-null assertion relies on uiState already holding a value, which the updates
            // above ensure; a stored time wins over the computed default.
            val data = viewModel.uiState.value!!
            val selectedDate = Calendar.getInstance().getFormTimestamp(
                if (data.time == 0L) {
                    calendar.timeInMillis
                } else {
                    data.time
                }
            )

            if (data.time > 0) {
                calendar.time = Date(selectedDate.timeInMillis)
            }

            createTimePicker(
                thisActivity,
                startDate = Calendar.getInstance().getNextHour(1),
                selectedDate = selectedDate,
                showed = booleanArrayOf(true, true, true, true, false, false),
                onPositive = { date, v ->

                    date.minutes = 0
                    date.seconds = 0

                    if (date.time < Calendar.getInstance().timeInMillis) {
                        // Minutes and seconds of the picked date are zeroed before this check, so
                        // picking the current hour counts as past. Example: at 14:35, picking
                        // 14:xx gives 14:00 and is refused. The picker is then reset to the same
                        // default as above and true is returned without touching uiState.
                        showToast("不能小于现在时间")
                        v?.let {
                            val calendar = Calendar.getInstance()
                            val hour = calendar.get(Calendar.HOUR_OF_DAY)
                            if (hour < 20) {
                                calendar.set(Calendar.HOUR_OF_DAY, 20)
                            } else if (hour > 20) {
                                calendar.add(Calendar.HOUR_OF_DAY, 24 - hour + 20)
                            }

                            v.setDate(calendar)
                        }
                        true
                    } else {

                        // The accepted date is copied into a Calendar so its hour can be clamped
                        // before storing.
                        val calendar = Calendar.getInstance()
                        calendar.time = date
                        // 揽件时间限定在9点到20点之间
                        if (calendar.get(Calendar.HOUR_OF_DAY) > 20) {
                            // Hours 21 to 23 go to 20:00 of the following day, not the same day.
                            // Example: 22:00 on 5 March becomes 20:00 on 6 March. The toast adds
                            // one to MONTH because Calendar months start at zero.
                            calendar.set(
                                Calendar.DAY_OF_YEAR,
                                calendar.get(Calendar.DAY_OF_YEAR) + 1
                            )
                            calendar.set(Calendar.HOUR_OF_DAY, 20)
                            showToast("修正寄件时间为:${calendar.get(Calendar.MONTH) + 1}月${
                                calendar.get(
                                    Calendar.DAY_OF_MONTH
                                )
                            }日${calendar.get(Calendar.HOUR_OF_DAY)}时")
                        } else if (calendar.get(Calendar.HOUR_OF_DAY) < 9) {
                            // Hours 0 to 8 move to 9:00 on the same day. Example: 07:00 becomes
                            // 09:00, and the toast reports 9时.
                            calendar.set(Calendar.HOUR_OF_DAY, 9)
                            showToast("修正寄件时间为:${calendar.get(Calendar.MONTH) + 1}月${
                                calendar.get(
                                    Calendar.DAY_OF_MONTH
                                )
                            }日${calendar.get(Calendar.HOUR_OF_DAY)}时")
                        }

                        // Only this branch stores a time, and it returns false, while the refused
                        // branch above returns true.
                        viewModel.uiState.updateState {
                            this.time = calendar.timeInMillis
                        }
                        false
                    }

                },

                )
        }
        submit.clickTo {
            lifecycleScope.launch {

                // With no state, nothing is sent and no dialog is shown.
                val value = viewModel.uiState.value ?: return@launch

                WaitingDialog.show()

                val result = try {
                    // Address fields are sent as they are, possibly null, since checkSubmitEnable
                    // does not require either address; the time is converted with parseTimeSecond
                    // before sending.
                    val response = localServiceApiService.logisticsSave(
                        value.fromAddress?.sendName,
                        value.fromAddress?.sendPhone,
                        value.fromAddress?.sendAddress,
                        value.toAddress?.sendName,
                        value.toAddress?.sendPhone,
                        value.toAddress?.sendAddress,
                        value.codeName?.code,
                        value.material,
                        (value.time.parseTimeSecond()),
                        notify.text.toString(),
                    )
                    if (response.isSuccessful) {
                        val bean = response.body()
                        if (bean == null) {
                            WebApiResult.Error.ServerError.BodyNullError
                        } else if (bean.isReifiedServerError()) {
                            WebApiResult.Error.ServerError.ReifiedError(
                                bean.needErrorCode,
                                bean.needErrorMessage
                            )
                        } else if (bean.isDataNullError()) {
                            WebApiResult.Error.ServerError.DataNullError
                        } else if (bean.isDataPagingError()) {
                            WebApiResult.Error.ServerError.PagingError(
                                bean.pageTotal(),
                                bean.pageNumber(),
                                bean.pageSize(),
                                bean.itemTotal()
                            )
                        } else {
                            WebApiResult.Success(bean)
                        }
                    } else {
                        WebApiResult.Error.HttpStatusError(response.code())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // CancellationException is rethrown so that cancelling lifecycleScope still
                    // cancels this coroutine instead of turning into an error toast.
                    when (e) {
                        is CancellationException -> throw e
                        is UnknownHostException -> WebApiResult.Error.NetworkError("网络有点问题", e)
                        is SocketTimeoutException -> WebApiResult.Error.NetworkError("访问超时", e)
                        is ConnectException -> WebApiResult.Error.NetworkError("网络未连接", e)
                        else -> WebApiResult.Error.UndefinedError(e)
                    }
                }

                if (result is WebApiResult.Success) {

                    // The flag is set before posting and finishing so that onDestroy does not post
                    // an empty string after the real result.
                    isPostResult = true
                    postLiveBus(EVENT_KEY, result.webResult.data)
                    finish()
                } else {
                    // The cast holds because every branch above produces either Success or an
                    // Error subtype.
                    showToast((result as WebApiResult.Error).errorMsg)
                }
                WaitingDialog.dismiss()
            }
        }
        notify.setMaxInput(200)
    }

    /**
     * Stays false until a submit succeeds, and onDestroy reads it to decide whether the caller
     * still needs an answer.
     */
    var isPostResult = false
    /**
     * Posting an empty string lets a caller waiting in startChoiceExpress resume when the screen
     * closes without a successful submit, for example on back.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!isPostResult) {
            postLiveBus(ExpressActivity.EVENT_KEY, "")
        }
    }

    /**
     * Submit requires a send method, a non-blank material and a positive time; addresses and the
     * note are not checked. Example: choosing a method with material "文件" and time 0 keeps the
     * button disabled. A null state leaves the button as it is.
     */
    private fun checkSubmitEnable() {
        val value = viewModel.uiState.value
        if (value != null) {
            binding.submit.isEnabled =
                value.codeName != null && !value.material.isNullOrBlank() && value.time > 0
        }
    }
}

/**
 * Suspends until a string is posted on EVENT_KEY: the response data after a successful submit, or
 * an empty string if the screen closes otherwise.
 */
suspend fun startChoiceExpress(from: NetworkInfoEntity? = null, to: NetworkInfoEntity? = null): String =
    suspendCoroutine { continuation ->
        navi2Activity(RouterPath.ModuleFeaLocalService.activityExpress) {
            withString(
                "eventBusCallBackKey",
                "${ExpressActivity.EVENT_KEY}${System.currentTimeMillis()}"
            )
            // Address extras are attached only when given; when the sender is missing, the screen
            // fetches it.
            from?.let {
                withParcelable(ExpressActivity.ADDRESS_FROM, from)
            }
            to?.let {
                withParcelable(ExpressActivity.ADDRESS_TO, to)
            }

        }

        // The observer is registered right after the navigation request. On the first value it
        // removes itself before resuming, so later posts on the key do not reach this continuation
        // again.
        ExpressActivity.EVENT_KEY.observeForever(object : Observer<String> {
            override fun onChanged(value: String) {
                ExpressActivity.EVENT_KEY.removeObserver(this)
                continuation.safeResume(value)
            }
        })

    }
