/*
 * Forwards each of the four network log levels to XLog under the same tag and level, so network
 * logging shares XLog's output.
 */
package com.solvavan.lib_common.component.network.core.logger

import cn.netdiscovery.http.interceptor.log.LogProxy
import com.elvishew.xlog.XLog

/**
 * 网络日志输出到 xLog
 */
class LogProxyImpl : LogProxy {
    override fun e(tag: String, msg: String) = XLog.tag(tag).e(msg)
    override fun w(tag: String, msg: String) = XLog.tag(tag).w(msg)
    override fun i(tag: String, msg: String) = XLog.tag(tag).i(msg)
    override fun d(tag: String, msg: String) = XLog.tag(tag).d(msg)
}
