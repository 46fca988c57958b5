package com.solvavan.lib_common.component.network.core.resultprocess

/**
 * 通过 Bean 获取 ErrorCode 以及 ErrorMessage
 */
interface IWebApiResultCheckableBean {

    /**
     * 检查是否为通用的 Data 为空的错误
     */
    fun isDataNullError():Boolean


    /**
     * 检查是否为服务端返回的具体错误
     */
    fun isReifiedServerError():Boolean

    /**
     * 返回错误码
     */
    val needErrorCode:Int?

    /**
     * 返回错误信息
     */
    val needErrorMessage:String?

    fun isDataPagingError():Boolean =false

    /**
     * Read only when isDataPagingError() returns true; null means the bean has no such value.
     */
    fun pageTotal():Int? =null
    fun pageNumber():Int? =null
    fun pageSize():Int?= null
    fun itemTotal():Int? = null

}
