/*
 * Lazily creates one shared OkHttp client on the first getInstance call and returns that same
 * client afterwards.
 */
package com.solvavan.lib_common.component.network.core.httpclient

import okhttp3.OkHttpClient

internal object HttpClientHolder {
    private val client: OkHttpClient by lazy { HttpClientCreator.createHttpClient() }

    @JvmStatic
    fun getInstance() = client
}
