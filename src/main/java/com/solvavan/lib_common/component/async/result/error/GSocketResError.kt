/*
 * Pairs an optional business error code with the usual Throwable message and cause, so callers can
 * branch on the code.
 */
package com.solvavan.lib_common.component.async.result.error

class GSocketResError(
    /**
     * 业务错误码
     */
    val code: Int?,
    msg: String? = null,
    cause: Throwable? = null,
) : Throwable(message = msg, cause = cause) {

}
