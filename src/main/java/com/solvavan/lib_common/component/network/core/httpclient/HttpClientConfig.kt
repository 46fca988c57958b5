/*
 * Holds the read, connect and write timeouts, in seconds, that the shared HTTP client applies.
 */
package com.solvavan.lib_common.component.network.core.httpclient

internal object HttpClientConfig {
    /** 超时时长，单位：秒 */
    const val DEFAULT_READ_TIMEOUT = 10L
    const val DEFAULT_CONNECT_TIMEOUT = 10L
    const val DEFAULT_WRITE_TIMEOUT = 10L
}
