package com.solvavan.lib_common.component.network.core.resultprocess

/**
 * Every Error carries a webApiErrorCode, which errorMsg shows to the user for several error kinds.
 */
sealed class WebApiResult<out T> {
    data class Success<out T : Any>(val webResult: T) : WebApiResult<T>()

    sealed class Error(val webApiErrorCode: Int) : WebApiResult<Nothing>() {
        /**
         * Code 1000; msg is the user-facing text chosen in tryCallWebApi.
         */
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

            /**
             * Shares code 902 with ReifiedError, so webApiErrorCode alone cannot tell them apart.
             */
            class PagingError(
                val pageTotal: Int?,
                val pageNumber: Int?,
                val pageSize: Int?,
                val itemTotal: Int?
            ) : ServerError(902)


        }

        /**
         * The real HTTP status is in statusCode; webApiErrorCode is always 950.
         */
        data class HttpStatusError(val statusCode: Int) : Error(950)

        /**
         * 未定义错误
         */
        data class UndefinedError(val e: Throwable) : Error(1001)
    }
}
