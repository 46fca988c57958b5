/*
 * Builds OkHttp clients with 10-second read, connect and write timeouts, an optional caller hook,
 * a logging interceptor and an interceptor that adds an authorization header. The init block
 * registers the log proxy once, when the object is first used, so it is in place before any
 * logging interceptor is built.
 */
package com.solvavan.lib_common.component.network.core.httpclient

import cn.netdiscovery.http.interceptor.LoggingInterceptor
import cn.netdiscovery.http.interceptor.log.LogManager
import com.solvavan.lib_common.component.network.core.interceptor.SignInterceptor
import com.solvavan.lib_common.component.network.core.logger.LogProxyImpl
import com.solvavan.lib_common.component.route.module.appMetaService
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

internal object HttpClientCreator {

    init {
        LogManager.logProxy(LogProxyImpl())
    }

    fun createHttpClient(initBlock: (OkHttpClient.Builder) -> Unit = {}): OkHttpClient {
        val builder =  OkHttpClient.Builder()
        builder.readTimeout(HttpClientConfig.DEFAULT_READ_TIMEOUT,TimeUnit.SECONDS)
            .connectTimeout(HttpClientConfig.DEFAULT_CONNECT_TIMEOUT,TimeUnit.SECONDS)
            .writeTimeout(HttpClientConfig.DEFAULT_WRITE_TIMEOUT,TimeUnit.SECONDS)

        // Runs after the default timeouts, so the caller's block can override them; any
        // interceptors the block adds sit ahead of the two added below in the chain.
        initBlock(builder)

        builder.addInterceptor(buildAppNetworkLoggerInterceptor())
        // Added after the logger, so the logger, as the outer application interceptor, records the
        // request before the Authorization header is attached.
        builder.addInterceptor(SignInterceptor())
        return builder.build()
    }

    /**
     * Logging is active only when the app meta service reports a debug build; requests and
     * responses are logged under separate tags.
     */
    private fun buildAppNetworkLoggerInterceptor(): LoggingInterceptor {
        return LoggingInterceptor.Builder()
            .loggable(appMetaService.isDebug()) //需要开启日志打印
            .androidPlatform()
            .request()
            .requestTag("network_request")
            .response()
            .responseTag("network_response")
            .hideVerticalLine() //隐藏竖线边框
            .build()
    }
}
