/*
 * Keeps in-memory lookup lists loaded from the local service API and hands them out on demand
 * through one shared instance. initProcess sends two requests, one after the other: a combined
 * common-data request for five keys and a fault-list request. Each response becomes a
 * WebApiResult, and on success the matching lists are replaced. Each fetch* accessor runs that
 * full refresh through initProcessWithDialog only when its own list is empty, then returns the
 * list object itself. The recovery-house list is loaded by its own request and kept once it holds
 * data.
 */
package com.jaldenor.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solvavan.lib_common.component.dialog.WaitingDialog
import com.solvavan.lib_common.component.log.LOGG
import com.solvavan.lib_common.component.network.api.localServiceApiService
import com.solvavan.lib_common.component.network.core.datawrapper.BaseDataWrapper
import com.solvavan.lib_common.component.network.core.resultprocess.WebApiResult
import com.solvavan.lib_common.datamodel.localservice.CodeNamePair
import com.solvavan.lib_common.datamodel.localservice.CommonStaticData
import com.solvavan.lib_common.datamodel.localservice.RecoveryHouseEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class LocalServiceStaticDataRepository private constructor() {
    /**
     * Resolves to the runtime class's simple name and is used as the log tag in every LOGG call
     * here.
     */
    private val TAG = this::class.java.simpleName

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the instance is built once on first access and
         * every caller shares the same lists.
         */
        val instance by lazy {
            LocalServiceStaticDataRepository()
        }

        /**
         * The instance property already compiles to getInstance() on the JVM, so this function
         * needs another JVM name to avoid a signature clash; Java callers see it as instanceOf().
         */
        @JvmName("instanceOf")
        fun getInstance() = instance
    }

    /**
     * Source of each list: deviceTypes from PRODUCT_KEY, orderStateTypes from
     * WORK_ORDER_STATE_KEY, orderTypes from WORK_ORDER_TYPE_KEY, sendTypes from PRODUCT_CODE_KEY,
     * materialTypes from ARTICLE_TYPE_KEY, deviceFaultList from faultList(), and recoveryHouseList
     * from recoveryHouseList(). Only initProcess refills the first six; only
     * fetchRecoveryHouseList fills the last.
     */
    private val deviceTypes = mutableListOf<CodeNamePair>()
    private val orderStateTypes = mutableListOf<CodeNamePair>()
    private val orderTypes = mutableListOf<CodeNamePair>()
    private val sendTypes = mutableListOf<CodeNamePair>()
    private val materialTypes = mutableListOf<CodeNamePair>()
    private val deviceFaultList = mutableListOf<CodeNamePair>()
    private val recoveryHouseList= mutableListOf<RecoveryHouseEntity>()

    suspend fun initProcess() {
        // All list updates below run on the main thread, where the callers read the lists, so two
        // refreshes never change a list at the same time.
        withContext(Dispatchers.Main) {
            // The five keys go out as one comma-joined parameter,
            // "PRODUCT_KEY,WORK_ORDER_STATE_KEY,WORK_ORDER_TYPE_KEY,PRODUCT_CODE_KEY,ARTICLE_TYPE_KEY",
            // so one response carries all five lists. Any exception becomes an error result here,
            // so nothing propagates to the caller.
            val result = try {
                val response =
                    localServiceApiService.commonDataList(
                        listOf(
                            "PRODUCT_KEY",
                            "WORK_ORDER_STATE_KEY",
                            "WORK_ORDER_TYPE_KEY",
                            "PRODUCT_CODE_KEY",
                            "ARTICLE_TYPE_KEY"
                        ).joinToString(",")
                    )
                if (response.isSuccessful) {
                    val resultValue = response.body()
                    when (resultValue) {
                        null -> {
                            WebApiResult.Error.ServerError.BodyNullError
                        }

                        else -> {
                            // The checks run in order and the first match wins, so a body that is
                            // both a reified server error and a paging error is reported as
                            // ReifiedError. Success is built only when none of the three checks
                            // match.
                            when {
                                resultValue.isReifiedServerError() -> {
                                    WebApiResult.Error.ServerError.ReifiedError(
                                        errorCode = resultValue.needErrorCode,
                                        errorMessage = resultValue.needErrorMessage
                                    )
                                }

                                resultValue.isDataNullError() -> {
                                    WebApiResult.Error.ServerError.DataNullError
                                }

                                resultValue.isDataPagingError() -> {
                                    WebApiResult.Error.ServerError.PagingError(
                                        pageTotal = resultValue.pageTotal(),
                                        pageNumber = resultValue.pageNumber(),
                                        pageSize = resultValue.pageSize(),
                                        itemTotal = resultValue.itemTotal()
                                    )
                                }

                                else -> {
                                    WebApiResult.Success(resultValue)
                                }
                            }
                        }
                    }
                } else {
                    WebApiResult.Error.HttpStatusError(response.code())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Three network exception types map to NetworkError, each with its own fixed
                // message; any other exception becomes UndefinedError carrying the exception.
                when (e) {
                    is UnknownHostException -> {
                        WebApiResult.Error.NetworkError("网络有点问题", e)
                    }

                    is SocketTimeoutException -> {
                        WebApiResult.Error.NetworkError("访问超时", e)
                    }

                    is ConnectException -> {
                        WebApiResult.Error.NetworkError("网络未连接", e)
                    }

                    else -> {
                        WebApiResult.Error.UndefinedError(e)
                    }
                }
            }
            // Each key is applied on its own. If a key is missing or its JSON fails to decode,
            // getByKey returns null and that list keeps its old contents. If it decodes to an
            // empty list, the list is cleared and stays empty, so its fetch* accessor will trigger
            // another refresh.
            if (result is WebApiResult.Success) {
                getByKey(result, "PRODUCT_KEY")
                    ?.let {
                        deviceTypes.clear()
                        deviceTypes.addAll(it)
                    }
                getByKey(result, "WORK_ORDER_STATE_KEY")
                    ?.let {
                        orderStateTypes.clear()
                        orderStateTypes.addAll(it)
                    }
                getByKey(result, "WORK_ORDER_TYPE_KEY")
                    ?.let {
                        orderTypes.clear()
                        orderTypes.addAll(it)
                    }
                getByKey(result, "PRODUCT_CODE_KEY")
                    ?.let {
                        sendTypes.clear()
                        sendTypes.addAll(it)
                    }
                getByKey(result, "ARTICLE_TYPE_KEY")
                    ?.let {
                        materialTypes.clear()
                        materialTypes.addAll(it)
                    }
            } else {
                // On any error result all five lists keep whatever they held before, and the
                // fault-list request below still runs.
                try {
                    LOGG.d(TAG, "initProcess: 通用列表获取失败:${result}")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Runs after the common-data request whatever that request's outcome, and uses the
            // same body checks and exception mapping.
            val faultListResult = try {
                val response = localServiceApiService.faultList()
                if (response.isSuccessful) {
                    val resultValue = response.body()
                    when (resultValue) {
                        null -> {
                            WebApiResult.Error.ServerError.BodyNullError
                        }

                        else -> {
                            when {
                                resultValue.isReifiedServerError() -> {
                                    WebApiResult.Error.ServerError.ReifiedError(
                                        errorCode = resultValue.needErrorCode,
                                        errorMessage = resultValue.needErrorMessage
                                    )
                                }

                                resultValue.isDataNullError() -> {
                                    WebApiResult.Error.ServerError.DataNullError
                                }

                                resultValue.isDataPagingError() -> {
                                    WebApiResult.Error.ServerError.PagingError(
                                        pageTotal = resultValue.pageTotal(),
                                        pageNumber = resultValue.pageNumber(),
                                        pageSize = resultValue.pageSize(),
                                        itemTotal = resultValue.itemTotal()
                                    )
                                }

                                else -> {
                                    WebApiResult.Success(resultValue)
                                }
                            }
                        }
                    }
                } else {
                    WebApiResult.Error.HttpStatusError(response.code())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                when (e) {
                    is UnknownHostException -> {
                        WebApiResult.Error.NetworkError("网络有点问题", e)
                    }

                    is SocketTimeoutException -> {
                        WebApiResult.Error.NetworkError("访问超时", e)
                    }

                    is ConnectException -> {
                        WebApiResult.Error.NetworkError("网络未连接", e)
                    }

                    else -> {
                        WebApiResult.Error.UndefinedError(e)
                    }
                }
            }

            // Unlike the five common lists, the fault list is replaced only when the new data is
            // non-empty. An empty response leaves the previous entries in place.
            if (faultListResult is WebApiResult.Success) {
                faultListResult.webResult.data.let {
                    if (it.isNotEmpty()) {
                        deviceFaultList.clear()
                        deviceFaultList.addAll(it)
                    }
                }
            } else {
                try {
                    LOGG.d(TAG, "initProcess: 故障列表失败:$faultListResult")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Logs a snapshot of the six refreshed lists after both requests; recoveryHouseList is
            // not part of this refresh.
            try {
                LOGG.d(
                    TAG,
                    """
                initProcess result >>>>
                deviceTypes :$deviceTypes
                orderStateTypes :$orderStateTypes
                orderTypes :$orderTypes
                sendTypes :$sendTypes
                materialTypes :$materialTypes
                deviceFaultList :$deviceFaultList
            """.trimIndent()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * If deviceTypes is empty, the full refresh runs: both requests and all six lists.
     * showDialog=false runs it without the waiting dialog. The returned object is the backing
     * list, so a later refresh clears and refills the same list the caller holds. If the refresh
     * fails, the list is returned empty and the next call tries again.
     */
    suspend fun fetchDeviceTypes(showDialog: Boolean = true): MutableList<CodeNamePair> {
        try {
            LOGG.d(TAG, "fetchDeviceTypes: ${deviceTypes.size}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (deviceTypes.isEmpty()) {
            initProcessWithDialog(showDialog = showDialog)
        }
        try {
            LOGG.d(TAG, "fetchDeviceTypes: $deviceTypes")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return deviceTypes

    }

    /**
     * 获取回收仓库列表
     */
    suspend fun fetchRecoveryHouseList(): MutableList<RecoveryHouseEntity> {
        // Once the list holds data it is returned without a request. A server reply with an empty
        // list is never cached, so each call then requests again.
        if(recoveryHouseList.isNotEmpty()){
            return recoveryHouseList
        }

        // This method has no showDialog flag; the dialog is always shown while its request runs.
        WaitingDialog.show()
        // The same body checks and exception mapping as in initProcess, so failures end up as an
        // error result rather than an exception.
        val result = try {
            val response = localServiceApiService.recoveryHouseList()
            if (response.isSuccessful) {
                val resultValue = response.body()
                when (resultValue) {
                    null -> {
                        WebApiResult.Error.ServerError.BodyNullError
                    }

                    else -> {
                        when {
                            resultValue.isReifiedServerError() -> {
                                WebApiResult.Error.ServerError.ReifiedError(
                                    errorCode = resultValue.needErrorCode,
                                    errorMessage = resultValue.needErrorMessage
                                )
                            }

                            resultValue.isDataNullError() -> {
                                WebApiResult.Error.ServerError.DataNullError
                            }

                            resultValue.isDataPagingError() -> {
                                WebApiResult.Error.ServerError.PagingError(
                                    pageTotal = resultValue.pageTotal(),
                                    pageNumber = resultValue.pageNumber(),
                                    pageSize = resultValue.pageSize(),
                                    itemTotal = resultValue.itemTotal()
                                )
                            }

                            else -> {
                                WebApiResult.Success(resultValue)
                            }
                        }
                    }
                }
            } else {
                WebApiResult.Error.HttpStatusError(response.code())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            when (e) {
                is UnknownHostException -> {
                    WebApiResult.Error.NetworkError("网络有点问题", e)
                }

                is SocketTimeoutException -> {
                    WebApiResult.Error.NetworkError("访问超时", e)
                }

                is ConnectException -> {
                    WebApiResult.Error.NetworkError("网络未连接", e)
                }

                else -> {
                    WebApiResult.Error.UndefinedError(e)
                }
            }
        }
        // Only an empty list gets this far; a call that overlapped this one may have filled it
        // meanwhile, so it is appended to only while still empty. On failure the empty list is
        // returned and the next call retries.
        if(result is WebApiResult.Success && recoveryHouseList.isEmpty()){
            recoveryHouseList.addAll(result.webResult.data)
        }
        // Every path through the try/catch above reaches this dismiss, because exceptions there
        // are turned into results.
        WaitingDialog.dismiss()
        return  recoveryHouseList

    }

    /**
     * Same pattern as fetchDeviceTypes: an empty orderStateTypes triggers the full two-request
     * refresh, which also refreshes the other five lists.
     */
    suspend fun fetchOrderStateTypes(showDialog: Boolean = true): MutableList<CodeNamePair> {
        try {
            LOGG.d(TAG, "fetchOrderStateTypes: ${orderStateTypes.size}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (orderStateTypes.isEmpty()) {
            initProcessWithDialog(showDialog = showDialog)
        }
        try {
            LOGG.d(TAG, "fetchOrderStateTypes: $orderStateTypes")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return orderStateTypes

    }

    /**
     * An empty orderTypes triggers the same full refresh; a successful refresh also updates the
     * other five lists.
     */
    suspend fun fetchOrderTypes(showDialog: Boolean = true): MutableList<CodeNamePair> {
        try {
            LOGG.d(TAG, "fetchOrderTypes: ${orderTypes.size}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (orderTypes.isEmpty()) {
            initProcessWithDialog(showDialog = showDialog)
        }
        try {
            LOGG.d(TAG, "fetchOrderTypes: $orderTypes")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return orderTypes

    }

    /**
     * sendTypes is filled from the PRODUCT_CODE_KEY entry; when it is empty, the full refresh runs
     * and the list is returned even if it is still empty.
     */
    suspend fun fetchSendTypes(showDialog: Boolean = true): MutableList<CodeNamePair> {
        try {
            LOGG.d(TAG, "fetchSendTypes: ${sendTypes.size}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (sendTypes.isEmpty()) {
            initProcessWithDialog(showDialog = showDialog)
        }
        try {
            LOGG.d(TAG, "fetchSendTypes: $sendTypes")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sendTypes

    }

    /**
     * materialTypes comes from the ARTICLE_TYPE_KEY entry and is refilled through the same
     * empty-check-then-refresh path.
     */
    suspend fun fetchMaterialTypes(showDialog: Boolean = true): MutableList<CodeNamePair> {
        try {
            LOGG.d(TAG, "fetchMaterialTypes: ${materialTypes.size}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (materialTypes.isEmpty()) {
            initProcessWithDialog(showDialog = showDialog)
        }
        try {
            LOGG.d(TAG, "fetchMaterialTypes: $materialTypes")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return materialTypes

    }

    /**
     * Because the fault list is only replaced with non-empty data, an empty server reply leaves
     * this list empty, and every call then triggers the full refresh again.
     */
    suspend fun fetchDeviceFaultList(showDialog: Boolean = true): MutableList<CodeNamePair> {
        try {
            LOGG.d(TAG, "fetchDeviceFaultList: ${deviceFaultList.size}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (deviceFaultList.isEmpty()) {
            initProcessWithDialog(showDialog = showDialog)
        }
        try {
            LOGG.d(TAG, "fetchDeviceFaultList: $deviceFaultList")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return deviceFaultList

    }

    /**
     * The dialog wraps the whole refresh. Network and server errors inside initProcess are caught
     * there, and a cancellation does not skip the dismiss either.
     */
    private suspend fun initProcessWithDialog(showDialog: Boolean = true) {
        if (showDialog) {
            WaitingDialog.show()
        }
        try {
            initProcess()
        } finally {
            if (showDialog) {
                WaitingDialog.dismiss()
            }
        }

    }

    /**
     * The first entry with a matching key wins; later duplicates are ignored. Its value holds a
     * JSON array string. For example, an entry with key PRODUCT_KEY and a two-element array value
     * decodes to two CodeNamePair items. A missing entry, a null value or a decode failure all
     * return null.
     */
    private fun getByKey(
        result: WebApiResult.Success<BaseDataWrapper<List<CommonStaticData>>>,
        key: String
    ): List<CodeNamePair>? {
        val res = result.webResult.data.firstOrNull { it.key == key }?.value?.let {
            try {
                // The TypeToken keeps the generic List<CodeNamePair> type for Gson, which a plain
                // class literal cannot express because of erasure.
                Gson().fromJson<List<CodeNamePair>>(
                    it,
                    object : TypeToken<List<CodeNamePair>>() {}.type
                )
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    LOGG.d(TAG, "getByKey:获取失败")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Returning null makes initProcess leave the matching list untouched instead of
                // clearing it.
                null
            }
        }
        // Logs the key and the decoded result, which may be null, before returning it; a logging
        // failure is only printed and never stops the lookup.
        try {
            LOGG.d(TAG, "getByKey key:$key 结果: $res")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return res
    }

}
