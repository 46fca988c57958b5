/*
 * Holds the server envelope of code, two message fields and data, and answers the checks the
 * result mapping asks: any code other than 0, missing included, is a server error, and msg is
 * preferred over message.
 */
package com.solvavan.lib_common.component.network.core.datawrapper

import com.solvavan.lib_common.component.network.core.resultprocess.IWebApiResultCheckableBean

data class BaseDataWrapper<out T> constructor(
    //正确码 0
    val code: Int?,
    //错误消息 错误消息 未登录 系统异常
    val message: String?,
    //返回信息
    val msg: String?,
    //返回数据
    val data: T
) : IWebApiResultCheckableBean {


    /**
     * For example, code 0 gives false, while 401 or null gives true.
     */
    override fun isReifiedServerError(): Boolean {
        return code == null || code != 0
    }


    /**
     * 异常码：从服务器来的异常代码
     */
    override val needErrorCode: Int?
        get() = code


    /**
     * 错误消息，从服务器来
     */
    override val needErrorMessage: String?
        get() = msg ?: message


    /**
     * Always false, so DataNullError is never reported for this wrapper.
     */
    override fun isDataNullError(): Boolean {
        return false
    }

}
