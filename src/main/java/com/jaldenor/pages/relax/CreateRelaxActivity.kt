/*
 * Drives a form that asks for a store closing: the user's name is shown, and a start time, an end
 * time and a reason are written into the view model's uiState, with submit enabled once all three
 * are set. Submitting first calls closeStoreCheck, and a successful result goes straight on to
 * closeReal. Any error is instead shown in a confirm dialog whose positive button also calls
 * closeReal. closeReal sends closeStoreSave with the same times and text, then either posts
 * RELAX_CREATE_SUCCESS and finishes the activity or toasts the error. Times are kept as epoch
 * milliseconds, and -1L or any non-positive value counts as not yet chosen.
 */
package com.jaldenor.pages.relax

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.elvishew.xlog.XLog
import com.jaldenor.databinding.LsActivityCreateRelaxBinding
import com.jaldenor.ktx.parseTimeHour
import com.jaldenor.ktx.parseTimeSecond
import com.solvavan.lib_common.base.activity.BaseBindingActivity
import com.solvavan.lib_common.component.dialog.WaitingDialog
import com.solvavan.lib_common.component.dialog.createAskDialog
import com.solvavan.lib_common.component.dialog.createTimePicker
import com.solvavan.lib_common.component.dialog.getFormTimestamp
import com.solvavan.lib_common.component.dialog.setNextDay
import com.solvavan.lib_common.component.eventbus.EventBusKey
import com.solvavan.lib_common.component.network.api.getLocalServiceApiService
import com.solvavan.lib_common.component.network.core.resultprocess.IWebApiResultCheckableBean
import com.solvavan.lib_common.component.network.core.resultprocess.WebApiResult
import com.solvavan.lib_common.component.network.core.resultprocess.getErrorMsg
import com.solvavan.lib_common.component.route.module.getUserInfoService
import com.solvavan.lib_common.component.toast.showToast
import com.solvavan.lib_common.ktx.android.app.getThisActivity
import com.solvavan.lib_common.ktx.android.view.clickTo
import com.solvavan.lib_common.ktx.androidx.lifecycle.livedata.observeState
import com.solvavan.lib_common.ktx.androidx.lifecycle.livedata.updateState
import com.solvavan.lib_common.ktx.android.widget.setMaxInput
import com.solvavan.lib_common.util.postLiveBus
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CreateRelaxActivity : BaseBindingActivity<LsActivityCreateRelaxBinding>() {

    /**
     * Built lazily through ViewModelProvider, so the same instance is shared by the listeners set
     * up in initView and by closeReal, and it outlives configuration changes.
     */
    val viewModel: CreateRelaxViewModel by lazy {
        ViewModelProvider(this).get(CreateRelaxViewModel::class.java)
    }

    override fun title(): String {
        return "闭店申请"
    }

    /**
     * Data flows one way here: pickers and the text field write into uiState, and the observers at
     * the end of this method read it back into the views and the submit button.
     */
    override fun LsActivityCreateRelaxBinding.initView(savedInstanceState: Bundle?) {

        applyName.text = getUserInfoService().userName()

        content.run {

            setMaxInput(200)

        }

        submit.clickTo {

            lifecycleScope.launch(Dispatchers.Main) {

                // On success this dialog is not dismissed here; closeReal shows it again and
                // dismisses it once the save request finishes.
                WaitingDialog.show()

                // Checks the chosen range first; the request itself is sent by closeReal()
                val result = try {
                    // The !! reads rely on uiState holding a value. Submit is only enabled after
                    // the observer has seen both times above zero, so real times are sent.
                    val response = getLocalServiceApiService().closeStoreCheck(
                        startTime = viewModel.uiState.value!!.startAt.parseTimeSecond(),
                        endTime = viewModel.uiState.value!!.endAt.parseTimeSecond(),
                        applyReason = content.text.toString(),
                    )
                    // A non-2xx status becomes HttpStatusError with its code. A 2xx body is tested
                    // in order: null body, server-reported error, null data, paging error, and
                    // only then success. The first matching branch wins.
                    if (response.isSuccessful) {
                        val bean: IWebApiResultCheckableBean? = response.body()
                        when {
                            bean == null -> WebApiResult.Error.ServerError.BodyNullError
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
                    } else {
                        WebApiResult.Error.HttpStatusError(response.code())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Unknown host, timeout and refused connection become NetworkError with a
                    // message. Any other exception but a cancellation becomes UndefinedError.
                    when (e) {
                        is CancellationException -> throw e
                        is UnknownHostException -> WebApiResult.Error.NetworkError("网络有点问题", e)
                        is SocketTimeoutException -> WebApiResult.Error.NetworkError("访问超时", e)
                        is ConnectException -> WebApiResult.Error.NetworkError("网络未连接", e)
                        else -> WebApiResult.Error.UndefinedError(e)
                    }
                }
                // Only a successful check skips the dialog. Every error, including network ones,
                // still lets the user confirm and save anyway.
                if (result is WebApiResult.Success) {
                    closeReal()
                } else {
                    WaitingDialog.dismiss()
                    // The error message is followed by a confirmation question. Only the positive
                    // action is wired, so dismissing the dialog sends nothing and leaves the form
                    // as it is.
                    createAskDialog(
                        messageStr = "${(result as WebApiResult.Error).getErrorMsg()}，确认闭店？",
                        positiveAction = {
                            closeReal()
                        }
                    ).show()
                }

            }

        }

        applyStart.clickTo {

            // Preselects setNextDay() with no lower bound. Of the six column flags passed, the
            // first four are on and the last two are off.
            createTimePicker(
                context = this@CreateRelaxActivity.getThisActivity(),
                selectedDate = Calendar.getInstance().setNextDay(),
                startDate = null,
                showed = booleanArrayOf(true, true, true, true, false, false),
                onPositive = { date, v ->
                    val earlyStartAt =
                        Calendar.getInstance().apply { set(Calendar.HOUR, get(Calendar.HOUR) + 24) }.timeInMillis
                    val thisEndAt = viewModel.uiState.value!!.endAt
                    XLog.tag(TAG)
                        .d(
                            "选择开始时间 选中 ${date.time} , 最早开始时间 $earlyStartAt , endAt $thisEndAt"
                        )
                    return@createTimePicker if (date.time < earlyStartAt) {
                        "开始时间必须在当前时间24小时之后".showToast()
                        // A rejected pick resets the wheel to setNextDay() and returns true. An
                        // accepted pick returns false after storing startAt.
                        v?.setDate(Calendar.getInstance().setNextDay())
                        true
                    } else {
                        // With no end chosen (endAt <= 0), any start past the 24-hour floor is
                        // accepted. Otherwise the start must be strictly before the end, so a
                        // start equal to an end of D+2 12:00 is rejected.
                        if (thisEndAt <= 0 || date.time < thisEndAt) {
                            viewModel.uiState.updateState {
                                startAt = date.time
                            }
                            false
                        } else {
                            "不能大于等于结束时间".showToast()
                            v?.setDate(Calendar.getInstance().setNextDay())
                            true
                        }
                    }
                }
            )
        }

        applyEnd.clickTo {

            // The wheel opens on setNextDay(2) when no start is set, otherwise one hour after
            // startAt, for example at 13:00 for a start of 12:00.
            val thisEarlyAt = if (viewModel.uiState.value!!.startAt <= 0) {
                Calendar.getInstance()
                    .setNextDay(2)
            } else {
                Calendar.getInstance().getFormTimestamp(viewModel.uiState.value!!.startAt).apply { set(Calendar.HOUR, get(Calendar.HOUR) + 1) }
            }

            // Passed as the picker's startDate, so the current moment is given as the lower bound.
            val thisMinAt = Calendar.getInstance()

            createTimePicker(
                context = this@CreateRelaxActivity.getThisActivity(),
                selectedDate = thisEarlyAt,
                startDate = thisMinAt,
                showed = booleanArrayOf(true, true, true, true, false, false),
                onPositive = { date, v ->

                    val thisStartAt = viewModel.uiState.value!!.startAt

                    XLog.tag(TAG)
                        .d(
                            "选择结束时间 选中 ${date.time} , startAt $thisStartAt"
                        )

                    val thisMinDate = Calendar.getInstance().apply {
                        set(Calendar.MINUTE, 0)
                        set(Calendar.MILLISECOND, 0)
                        set(Calendar.HOUR, get(Calendar.HOUR) + 24)
                    }

                    return@createTimePicker if (thisStartAt > 0 && date.time <= thisStartAt) {
                        "不能小于开始时间".showToast()
                        // Resets the wheel to one hour after the chosen start, the first slot that
                        // passes this check.
                        v?.setDate(
                                    Calendar.getInstance().apply {
                                        time = Date(thisStartAt)
                                        set(Calendar.HOUR, get(Calendar.HOUR) + 1)
                                    })
                        true
                    } else {
                        if (date.time < Calendar.getInstance().timeInMillis) {
                            "不能小于现在时间".showToast()
                            // Both time-based rejections reset the wheel to thisEarlyAt, the value
                            // the picker opened on.
                            v?.setDate(thisEarlyAt)
                            true
                        } else if (date.time < thisMinDate.timeInMillis) {
                            "结束时间必须在当前时间24小时之后".showToast()
                            v?.setDate(thisEarlyAt)
                            true
                        } else {
                            // Only a pick that passes all three checks is stored, and false is
                            // returned so the value is kept.
                            viewModel.uiState.updateState {
                                endAt = date.time
                            }
                            false
                        }
                    }
                }
            )
        }

        // Mirrors the text into reason so the enable rule below sees every edit, including
        // clearing the field.
        content.addTextChangedListener(
            afterTextChanged = { text ->
                viewModel.uiState.updateState {
                    reason = text.toString()
                }
            }
        )

        // observeState runs for changes to this one property. The -1L value shows a placeholder in
        // the secondary colour, and any other value is formatted with parseTimeHour in the primary
        // colour.
        viewModel.uiState.observeState(
            owner = this@CreateRelaxActivity,
            property = CreateRelaxUiState::startAt
        ) {
            applyStart.text = if (it == -1L) "请选择时间" else it.parseTimeHour()
            applyStart.setTextColor(
                ContextCompat.getColor(
                    this@CreateRelaxActivity.getThisActivity(),
                    if (it == -1L) com.solvavan.lib_resource.R.color.textColorSecondary else com.solvavan.lib_resource.R.color.textColorPrimary
                )
            )
        }

        viewModel.uiState.observeState(
            owner = this@CreateRelaxActivity,
            property = CreateRelaxUiState::endAt
        ) {
            // Same rendering as the start label, keyed on endAt.
            applyEnd.text = if (it == -1L) "请选择时间" else it.parseTimeHour()
            applyEnd.setTextColor(
                ContextCompat.getColor(
                    this@CreateRelaxActivity.getThisActivity(),
                    if (it == -1L) com.solvavan.lib_resource.R.color.textColorSecondary else com.solvavan.lib_resource.R.color.textColorPrimary
                )
            )
        }

        // Runs on every uiState emission and reads the current value rather than the lambda
        // argument. Any time at or below zero, or an empty reason, disables submit.
        viewModel.uiState.observe(this@CreateRelaxActivity.getThisActivity()) {
            viewModel.uiState.value?.let { state ->

                submit.isEnabled = state.startAt > 0 && state.endAt > 0 && state.reason.isNotEmpty()

            }
        }

    }

    /**
     * Reached either directly after a successful check or from the confirm dialog. It repeats the
     * check's request building and response classification with closeStoreSave.
     */
    fun closeReal() {
        lifecycleScope.launch(Dispatchers.Main) {
            WaitingDialog.show()
            val result = try {
                // Reads the reason from the text view through binding, like the check does, not
                // from uiState.reason.
                val response = getLocalServiceApiService().closeStoreSave(
                    startTime = viewModel.uiState.value!!.startAt.parseTimeSecond(),
                    endTime = viewModel.uiState.value!!.endAt.parseTimeSecond(),
                    applyReason = binding.content.text.toString(),
                )
                if (response.isSuccessful) {
                    val bean: IWebApiResultCheckableBean? = response.body()
                    when {
                        bean == null -> WebApiResult.Error.ServerError.BodyNullError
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
            // Dismissed before branching so the dialog closes on both outcomes, including the one
            // the check path left showing.
            WaitingDialog.dismiss()
            when (result) {

                is WebApiResult.Success -> {

                    // The payload is an empty string; listeners react to the RELAX_CREATE_SUCCESS
                    // key. The post happens before finish() so it is sent while this activity is
                    // still alive.
                    postLiveBus(EventBusKey.FeaLocalService.RELAX_CREATE_SUCCESS, "")

                    // Only a successful save closes the screen. On failure the error is toasted
                    // and the form stays filled in for another attempt.
                    finish()

                }
                else -> {

                    (result as WebApiResult.Error).getErrorMsg().showToast()

                }
            }
        }
    }

}
