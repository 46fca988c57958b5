package com.daltelor.network.core

interface IWebApiResultCheckableBean {

    val needErrorMessage: String?  // 所需 server 返回错误信息
    val needErrorCode: Int?        // 所需 server 返回错误码
    val isDataNullError: Boolean
    val isReifiedServerError: Boolean

    // 分页相关属性
    fun pageNumber(): Int? = null
    fun pageSize(): Int? = null
    /**
     * Counts pages, while itemTotal counts items; all paging values stay null unless overridden.
     */
    fun pageTotal(): Int? = null // 总页数
    fun itemTotal(): Int? = null

    // 判断分页参数本身是否有错，默认无错
    val isDataPagingError: Boolean
        get() = false
}
