/*
 * Adds an Authorization header that carries the user's current token to every request that passes
 * through the client.
 */
package com.solvavan.lib_common.component.network.core.interceptor

import com.solvavan.lib_common.component.route.module.userInfoService
import okhttp3.Interceptor
import okhttp3.Response

internal class SignInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header参数
        val newRequest = chain.request().newBuilder()
        // addHeader appends rather than replaces, so an Authorization header already on the
        // request stays alongside this one.
        newRequest.addHeader("Authorization", userInfoService.token())
        return chain.proceed(newRequest.build())
    }
}
