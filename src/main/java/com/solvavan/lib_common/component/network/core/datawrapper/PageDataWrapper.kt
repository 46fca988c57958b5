/*
 * Same envelope and checks as BaseDataWrapper, with data fixed to a PageData: a null or nonzero
 * code is a server error, and msg wins over message.
 */
package com.solvavan.lib_common.component.network.core.datawrapper

import com.solvavan.lib_common.component.network.core.resultprocess.IWebApiResultCheckableBean

/**
 * 用来包装分页数据的类
 * @param data 分页数据
 *
 */
data class PageDataWrapper<T> constructor(
    //正确码 0
    val code: Int?,
    //错误消息 错误消息 未登录 系统异常
    val message: String?,
    //返回消息
    val msg: String?,
    //返回数据
    val data: PageData<T>
) : IWebApiResultCheckableBean {

    override fun isReifiedServerError(): Boolean {
        return code == null || code != 0
    }

    override val needErrorCode: Int?
        get() = code


    override val needErrorMessage: String?
        get() = msg ?: message


    /**
     * Always false, so DataNullError never arises here.
     */
    override fun isDataNullError(): Boolean {
        return false
    }

}
