/*
 * Models a Retrofit call's outcome as either success or one of several typed errors, each with a
 * numeric code. tryCallWebApi runs the call and sorts it into transport exceptions, non-2xx
 * statuses, a missing body, or errors that the bean itself reports, checked in a fixed order. The
 * extension helpers then turn a result into a payload, a null, a toast or a display message.
 */
package com.solvavan.lib_common.component.network.core.resultprocess

import com.solvavan.lib_common.component.toast.showToast
import retrofit2.Response
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

sealed class WebApiResult<out T> {
    data class Success<out T : Any>(val webResult: T) : WebApiResult<T>()

    /**
     * Codes: 900 and 901 for null data and body, 902 shared by ReifiedError and PagingError, 950
     * for any HTTP status, and 1000 and 1001 for network and undefined errors. The real HTTP
     * status is kept in statusCode.
     */
    sealed class Error(val webApiErrorCode: Int) : WebApiResult<Nothing>() {
        data class NetworkError(val msg: String, val e: Throwable) : Error(1000)

        /**
         *  code >= 900
         */
        sealed class ServerError(errorCode: Int) : Error(errorCode) {
            /**
             * data 为空，但是要求 data 为非空类型
             */
            object DataNullError : ServerError(900)

            /**
             * BODY 本身是空的
             */
            object BodyNullError : ServerError(901)

            /**
             * 通过 errorMsg 来判断错误
             * @param errorCode 错误代码
             * @param errorMessage 错误信息
             */
            class ReifiedError(val errorCode: Int?, val errorMessage: String?) :
                ServerError(902) {
                override fun toString(): String {
                    return "ReifiedError(errorCode=$errorCode,errorMessage=$errorMessage})"
                }
            }

            class PagingError(
                val pageTotal: Int?,
                val pageNumber: Int?,
                val pageSize: Int?,
                val itemTotal: Int?
            ) : ServerError(902)


        }

        data class HttpStatusError(val statusCode: Int) : Error(950)

        /**
         * 未定义错误
         */
        data class UndefinedError(val e: Throwable) : Error(1001)
    }
}

fun <T> WebApiResult<T>.isSuccess(): Boolean = this is WebApiResult.Success

/**
 * Declared on WebApiResult<Any>; because T is covariant, any result with a non-null payload type
 * can call it.
 */
fun <T> WebApiResult<Any>.isFail(): Boolean = this is WebApiResult.Error

/**
 * 处理 data 可空的情况
 */
val WebApiResult<Any>.canDataNull: WebApiResult<Any>
    get() {
        // Turns DataNullError into a Success holding an empty string, so the payload is then a
        // String, not the bean type.
        return if (this is WebApiResult.Error.ServerError.DataNullError)
            WebApiResult.Success("")
        else this

    }

fun WebApiResult<Any>.showToastIfError(): WebApiResult<Any> {
    // Network errors never toast here. A ReifiedError shows the server's message, and the rest
    // show the generic text with webApiErrorCode, so HttpStatusError(404) shows 950.
    if (this is WebApiResult.Error && this !is WebApiResult.Error.NetworkError) {
        val errorMsg =
            if (this is WebApiResult.Error.ServerError.ReifiedError)
                "${this.errorMessage}"
            else "有点小问题(" + this.webApiErrorCode + "),请稍后再试试吧!"
        showToast(errorMsg)
    }
    return this
}

/**
 * 成功则返回 data, 失败则提示并且返回 null
 */
fun <T : Any> WebApiResult<T>.takeSuccessOrToast(): T? {
    if (this is WebApiResult.Success) return webResult

    // A NetworkError returns null without any toast, because showToastIfError skips it.
    this.showToastIfError()

    return null
}

/**
 * 成功则返回 data, 失败则返回 null
 */
fun <T : Any> WebApiResult<T>.takeSuccessOrNull(): T? {
    return if (this is WebApiResult.Success) webResult else null
}

/**
 * The when is exhaustive over the sealed hierarchy, so a new Error subclass must be added here.
 * Example: HttpStatusError(404) gives "(N:404)", while DataNullError gives "(P:900)".
 */
val WebApiResult.Error.errorMsg
    get() = when (this) {
        is WebApiResult.Error.ServerError.ReifiedError -> this.errorMessage ?: ""
        // 已知错误
        is WebApiResult.Error.NetworkError -> this.msg
        // 已知 Web 错误
        WebApiResult.Error.ServerError.BodyNullError,
        WebApiResult.Error.ServerError.DataNullError,
        is WebApiResult.Error.ServerError.PagingError -> "有点问题, 请稍后重试(P:${this.webApiErrorCode})"

        // 未知错误
        is WebApiResult.Error.HttpStatusError -> "有点问题, 请稍后重试(N:${this.statusCode})"
        is WebApiResult.Error.UndefinedError -> "未定义的错误(P:${this.e::class.java.simpleName})"

    }

/**
 * The property getter and both functions would compile to the same static getErrorMsg(Error)
 * signature, so the JVM names keep them distinct for Java callers.
 */
@JvmName("errorMsgOf")
fun WebApiResult.Error.getErrorMsg() = errorMsg

@JvmName("errorMsgOfError")
fun getErrorMsg(error: WebApiResult.Error) = error.errorMsg

/**
 * Runs block synchronously on the caller's thread. Any Exception it throws becomes an error
 * result, but Throwables that are not Exceptions still propagate.
 */
inline fun <T : IWebApiResultCheckableBean> tryCallWebApi(crossinline block: () -> Response<T>): WebApiResult<T> =
    try {
        val response: Response<T> = block()
        if (response.isSuccessful) {
            // A successful status with no body returns BodyNullError before any bean check runs.
            val bean: T = response.body()
                ?: return WebApiResult.Error.ServerError.BodyNullError

            // Order matters: a bean that reports both a reified error and null data yields
            // ReifiedError, and the paging check applies only when neither of those holds.
            when {
                //Web 返回错误
                bean.isReifiedServerError() -> WebApiResult.Error.ServerError.ReifiedError(
                    bean.needErrorCode,
                    bean.needErrorMessage
                )
                //WebData 为空错误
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
            // 请求是失败的
            return WebApiResult.Error.HttpStatusError(
                response.code()
            )
        }

    } catch (e: Exception) {
        // Each exception is printed, then mapped. For example, a SocketTimeoutException becomes
        // NetworkError("访问超时"), and anything unlisted becomes UndefinedError.
        e.printStackTrace()
        when (e) {
            is UnknownHostException ->
                WebApiResult.Error.NetworkError("网络有点问题", e)
            is SocketTimeoutException ->
                WebApiResult.Error.NetworkError("访问超时", e)
            is ConnectException ->
                WebApiResult.Error.NetworkError("网络未连接", e)
            else -> WebApiResult.Error.UndefinedError(e)
        }
    }
