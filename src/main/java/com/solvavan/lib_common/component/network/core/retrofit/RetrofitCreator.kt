/*
 * Builds Retrofit instances that use the shared OkHttpClient by default and Gson for bodies, and
 * lets callers adjust the builder before it is built.
 */
package com.solvavan.lib_common.component.network.core.retrofit

import com.solvavan.lib_common.component.network.core.httpclient.HttpClientHolder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitCreator {

    /**
     * 创建Retrofit对象.
     */
    fun createRetrofit(
        baseURL: String,
        client: OkHttpClient = HttpClientHolder.getInstance(),
        initBlock: (Retrofit.Builder.() -> Unit)? = null,
    ): Retrofit {
        val builder = Retrofit.Builder()
            .apply {
                client(client)
                // Retrofit rejects a base URL without a trailing slash, so a value ending in api
                // becomes api/.
                baseUrl(if (baseURL.endsWith("/")) baseURL else "$baseURL/")
                addConverterFactory(GsonConverterFactory.create())
            }
        // This runs after the defaults, so the block can replace the client or the base URL.
        initBlock?.invoke(builder)
        return builder.build()
    }


}
