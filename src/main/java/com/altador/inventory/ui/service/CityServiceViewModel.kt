/*
 * Keeps two pieces of screen state as LiveData: the service point card info and a search filter
 * made of keyword, order state, date and order type. fetchServicePointCardInfo calls the local
 * service API, turns the response or any thrown exception into a WebApiResult, and then either
 * publishes the data or shows a toast. The choose methods open a wheel dialog or a time picker,
 * write the picked value into the search filter, and then run the caller's block so the caller can
 * search again. The order state and order type lists are loaded from
 * LocalServiceStaticDataRepository on first use and cached for the ViewModel's lifetime;
 * chooseState and updateState share the state cache.
 */
package com.altador.inventory.ui.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ActivityUtils
import com.jaldenor.ktx.parseTimeDay
import com.jaldenor.util.LocalServiceStaticDataRepository
import com.solvavan.lib_common.base.viewmodel.BaseViewModel
import com.solvavan.lib_common.component.dialog.createSingleSelectWheelDialog
import com.solvavan.lib_common.component.dialog.createTimePicker
import com.solvavan.lib_common.component.dialog.getFilterDateBegin
import com.solvavan.lib_common.component.dialog.getFilterDateEnd
import com.solvavan.lib_common.component.network.api.localServiceApiService
import com.solvavan.lib_common.component.network.core.datawrapper.BaseDataWrapper
import com.solvavan.lib_common.component.network.core.resultprocess.WebApiResult
import com.solvavan.lib_common.component.network.core.resultprocess.getErrorMsg
import com.solvavan.lib_common.component.toast.showToast
import com.solvavan.lib_common.datamodel.localservice.CodeNamePair
import com.solvavan.lib_common.datamodel.localservice.ServicePointInfo
import com.solvavan.lib_common.ktx.androidx.lifecycle.livedata.updateState
import com.solvavan.lib_common.util.toCalendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Calendar

class CityServiceViewModel : BaseViewModel() {

    /**
     * Starts with an empty ServicePointInfo, so observers have a value before the fetch finishes.
     */
    private val _servicePointCardUiState = MutableLiveData(ServicePointInfo())
    val servicePointCardUiState: LiveData<ServicePointInfo> = _servicePointCardUiState

    /**
     * Every method below changes this filter only through updateState.
     */
    private val _searchUiState = MutableLiveData(SearchUiState())
    val searchUiState: LiveData<SearchUiState> = _searchUiState


    fun fetchServicePointCardInfo() {
        viewModelScope.launch(Dispatchers.Main) {
            // Maps the HTTP response (or the thrown exception) to a WebApiResult
            val apiResult: WebApiResult<BaseDataWrapper<ServicePointInfo>> = try {
                val response = localServiceApiService.basicInfoOfServicePoint()
                if (response.isSuccessful) {
                    val body = response.body()
                    when {
                        // The checks run top to bottom and the first match wins, so a body that is
                        // both a reified server error and has null data is reported as
                        // ReifiedError.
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
                    // Any response that is not successful becomes HttpStatusError, carrying the
                    // status code.
                    WebApiResult.Error.HttpStatusError(response.code())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // CancellationException is rethrown so cancelling viewModelScope still stops the
                // coroutine; other exceptions are mapped by type to NetworkError, or fall through
                // to UndefinedError.
                when (e) {
                    is kotlinx.coroutines.CancellationException -> throw e
                    is UnknownHostException -> WebApiResult.Error.NetworkError("网络有点问题", e)
                    is SocketTimeoutException -> WebApiResult.Error.NetworkError("访问超时", e)
                    is ConnectException -> WebApiResult.Error.NetworkError("网络未连接", e)
                    else -> WebApiResult.Error.UndefinedError(e)
                }
            }

            when (apiResult) {
                is WebApiResult.Success -> {
                    val bodyDataWrapper = apiResult.webResult
                    val data = bodyDataWrapper.data
                    // A Success whose data is null leaves the previous card state in place and
                    // shows nothing.
                    if (null != data) {
                        _servicePointCardUiState.value = data
                    }
                }
                is WebApiResult.Error -> {
                    // Every error kind ends in a toast with the message from getErrorMsg.
                    showToast(getErrorMsg(apiResult))
                }
            }
        }
    }

    /**
     * Both caches are filled only while they are empty, so a fetch that returns an empty list is
     * simply repeated on the next call.
     */
    private val orderTypes = mutableListOf<CodeNamePair>()
    private val orderStateTypes = mutableListOf<CodeNamePair>()

    fun chooseState(block: () -> Unit) = viewModelScope.launch {
        if (orderStateTypes.isEmpty()) {
            orderStateTypes.addAll(LocalServiceStaticDataRepository.getInstance().fetchOrderStateTypes())
        }
        // indexOf compares with equals; when no state is selected or it is not in the list, the
        // result is -1, and that value is passed to the dialog as the initial selection.
        val currentSelectedIndex = orderStateTypes.indexOf(_searchUiState.value?.state)
        createSingleSelectWheelDialog(
            currentSelectedIndex,
            orderStateTypes.map { it.name ?: "" },
            "清空",
            doOnButtonCancel = {
                _searchUiState.updateState {
                    // The dialog's extra button clears only the state filter.
                    state = null
                }
                block()
            },
            doOnConfirm = { chosenIndex ->
                if (currentSelectedIndex != chosenIndex) {
                    // The state is written only when the pick differs from the starting index, and
                    // getOrNull ignores an index outside the list. For example, if the current
                    // index is 2 and index 2 is confirmed, nothing is written, but block still
                    // runs.
                    orderStateTypes.getOrNull(chosenIndex)?.let { chosenOrderStateType ->
                        _searchUiState.updateState {
                            state = chosenOrderStateType
                        }
                    }
                }
                block()
            }
        ).show()
    }

    /**
     * Sets the state filter by matching a name and clears keyword, time and type. An unknown name
     * gives a null state, and the default null name matches the first pair whose name is null, if
     * there is one.
     */
    fun updateState(
        state: String? = null,
        block: () -> Unit
    ) = viewModelScope.launch(Dispatchers.Main) {
        if (orderStateTypes.isEmpty()) {
            orderStateTypes.addAll(LocalServiceStaticDataRepository.getInstance().fetchOrderStateTypes())
        }
        _searchUiState.updateState {
            keyWord = ""
            time = null
            type = null

            this.state = orderStateTypes.firstOrNull { it.name == state }
        }
        block()
    }


    fun chooseDate(block: () -> Unit) = viewModelScope.launch {
        val activity = ActivityUtils.getTopActivity()

        // The stored time is a yyyy-MM-dd string; if it is null or blank, the picker opens at the
        // current time.
        val time = _searchUiState.value?.time
        val calendarTime: Calendar =
            if (time.isNullOrBlank()) Calendar.getInstance() else time.toCalendar("yyyy-MM-dd")

        // The picker's range comes from getFilterDateBegin and getFilterDateEnd applied to today's
        // calendar.
        val startCalendar: Calendar = Calendar.getInstance().getFilterDateBegin()
        val type = booleanArrayOf(true, true, true, false, false, false)
        val endCalendar: Calendar = Calendar.getInstance().getFilterDateEnd()

        createTimePicker(
            activity,
            startCalendar,
            endCalendar,
            calendarTime,
            type,
            {
                // The picker's first callback clears the date filter and then runs block.
                _searchUiState.updateState {
                    this.time = null
                }
                block()
            },
            { date, _ ->
                date.minutes = 0
                // Minutes and seconds are zeroed before parseTimeDay formats the date, and the
                // filter is updated only when the new string differs from the stored one.
                date.seconds = 0
                date.time.parseTimeDay().also { newTime ->
                    if (newTime != _searchUiState.value?.time) {
                        _searchUiState.updateState {
                            this.time = newTime
                        }
                    }
                }
                block()
                // The confirm callback returns false after block has run.
                false
            },
            "清空"
        )
    }

    /**
     * Works like chooseState, but uses the order type cache and the type field.
     */
    fun chooseType(block: () -> Unit) = viewModelScope.launch {
        if (orderTypes.isEmpty()) {
            orderTypes.addAll(LocalServiceStaticDataRepository.getInstance().fetchOrderTypes())
        }
        val currentSelectedIndex = orderTypes.indexOf(_searchUiState.value?.type)
        createSingleSelectWheelDialog(
            currentSelectedIndex,
            orderTypes.map { it.name ?: "" },
            "清空",
            doOnButtonCancel = {
                _searchUiState.updateState {
                    type = null
                }
                block()
            },
            doOnConfirm = { chosenIndex ->
                if (currentSelectedIndex != chosenIndex) {
                    orderTypes.getOrNull(chosenIndex)?.let { chosenOrderType ->
                        _searchUiState.updateState {
                            type = chosenOrderType
                        }
                    }
                }
                block()
            }
        ).show()
    }

    /**
     * Clears all four filters in one update. No block is run, so the caller has to refresh on its
     * own.
     */
    fun resetSearch() {
        _searchUiState.updateState {
            keyWord = ""
            state = null
            time = null
            type = null
        }
    }

    /**
     * Replaces only the keyword and leaves state, time and type as they are.
     */
    fun refreshSearchKeyWord(word: String) {
        _searchUiState.updateState {
            keyWord = word
        }
    }

}
