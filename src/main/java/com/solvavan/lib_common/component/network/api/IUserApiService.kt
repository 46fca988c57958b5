/*
 * Declares the Retrofit suspend endpoints for user login, logout, an upload token and push code
 * registration, each returning the raw HTTP response around a BaseDataWrapper. The companion
 * builds the captcha image address and a lazily built top-level instance serves the calls, both
 * from appMetaService.hostUrl().
 */
package com.solvavan.lib_common.component.network.api

import com.solvavan.lib_common.component.network.core.datawrapper.BaseDataWrapper
import com.solvavan.lib_common.component.route.module.appMetaService
import com.solvavan.lib_common.datamodel.user.UserBean

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import com.solvavan.lib_common.component.network.core.retrofit.RetrofitCreator

interface IUserApiService {

    /**
     * Shares the /app/login path with loginByToken; only the form fields sent differ.
     */
    @FormUrlEncoded
    @POST("/app/login")
    suspend fun loginByNameAndPwd(
        @Field("username")
        username: String,
        @Field("password")
        password: String,
        //验证码key
        @Field("captchaKey")
        captchaKey: String,
        //验证码值
        @Field("verifyCode")
        verifyCode: String
    ): Response<BaseDataWrapper<UserBean>>

    @FormUrlEncoded
    @POST("/app/login")
    suspend fun loginByToken(
        @Field("token")
        token: String
    ): Response<BaseDataWrapper<UserBean>>


    @POST("/app/logout")
    suspend fun logout(): Response<BaseDataWrapper<Any>>


    @POST("/app/getUploadToken")
    suspend fun qiNiuToken(): Response<BaseDataWrapper<String>>

    /**
     * 动态更新jpush的registrationId 的注册码
     */
    @FormUrlEncoded
    @POST("/app/jpushCode")
    suspend fun updateJPushCode(
        //推送id
        @Field("jpushCode")
        code: String,
        //平台：ios android
        @Field("jpushPlatform")
        platform: String = "android",
    ): Response<BaseDataWrapper<UserBean>>


    companion object {
        private const val captcha = "app/images/captcha"
        // A getter, so hostUrl() is read again on every access and the address follows host
        // changes.
        val captchaUrl: String get() {
            return appMetaService.hostUrl() + "/" + captcha
        }
    }
}

/**
 * 直接通过RetrofitCreator以应用的主机地址构建[IUserApiService]
 */
val userApiService: IUserApiService by lazy {
    // The lazy delegate builds the Retrofit instance on first access only, so a later hostUrl()
    // change is not picked up here, unlike captchaUrl.
    RetrofitCreator.createRetrofit(appMetaService.hostUrl()).create(IUserApiService::class.java)
}
