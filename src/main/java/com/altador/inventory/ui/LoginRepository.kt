/*
 * Turns password login, token login and logout requests into results for the UI, and keeps the
 * user and token stored in LocalShare in step with them. Each response goes through the same
 * classification chain into a WebApiResult, which the caller then turns into an AsyncResult with a
 * user-facing message. On any successful login, setupJPushAfterLoginSuccess saves the user JSON
 * and token and then sends the push registration ID to the server, while failed logins clear the
 * stored token. Logout clears local state and push, then shows the login screen whatever the
 * server answers.
 */
package com.altador.inventory.ui

import android.app.NotificationManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.solvavan.lib_common.base.repository.BaseRepository
import com.solvavan.lib_common.component.async.result.AsyncResult
import com.solvavan.lib_common.component.dialog.WaitingDialog
import com.solvavan.lib_common.component.log.LOGG
import com.solvavan.lib_common.component.network.api.userApiService
import com.solvavan.lib_common.component.network.core.resultprocess.WebApiResult
import com.solvavan.lib_common.component.network.core.resultprocess.getErrorMsg
import com.solvavan.lib_common.datamodel.user.UserBean
import com.altador.inventory.tools.LocalShare
import com.eldavio.lib_push.PushApiService
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own; the login state these methods persist is read and written through
 * LocalShare.
 */
class LoginRepository : BaseRepository() {


    /**
     * Runs on the main dispatcher and returns Success only after the user and token have been
     * stored; every failure path clears both the stored user and the stored token.
     */
    suspend fun loginByNameAndPwd(
        username: String,
        password: String,
        captchaKey: String,
        verifyCode: String,
    ): AsyncResult<Unit> = withContext(Dispatchers.Main) {
        // Classification order matters: HTTP status first, then a missing body, then a
        // server-reported error, then empty data, then paging problems, and a body is Success only
        // if it passes every check. For example a 500 response becomes HttpStatusError(500)
        // without the body being read.
        val webResultPro = try {
            val result =
                userApiService.loginByNameAndPwd(username, password, captchaKey, verifyCode)
            if (result.isSuccessful) {
                val body = result.body()
                if (body != null) {
                    if (body.isReifiedServerError()) {
                        WebApiResult.Error.ServerError.ReifiedError(
                            body.needErrorCode,
                            body.needErrorMessage
                        )
                    } else {
                        if (body.isDataNullError()) {
                            WebApiResult.Error.ServerError.DataNullError
                        } else if (body.isDataPagingError()) {
                            WebApiResult.Error.ServerError.PagingError(
                                body.pageTotal(),
                                body.pageNumber(),
                                body.pageSize(),
                                body.itemTotal()
                            )
                        } else {
                            WebApiResult.Success(body)
                        }
                    }

                } else {
                    WebApiResult.Error.ServerError.BodyNullError
                }
            } else {
                WebApiResult.Error.HttpStatusError(result.code())
            }


        } catch (e: Exception) {
            // Exceptions are mapped by type: unknown host, timeout and refused connection become
            // NetworkError with a message, and anything else becomes UndefinedError, so this block
            // itself never rethrows.
            e.printStackTrace()
            when (e) {
                is UnknownHostException -> {
                    WebApiResult.Error.NetworkError("网络有点问题", e)
                }
                is SocketTimeoutException -> {
                    WebApiResult.Error.NetworkError("访问超时", e)
                }
                is ConnectException -> {
                    WebApiResult.Error.NetworkError("网络未连接", e)
                }
                else -> {
                    WebApiResult.Error.UndefinedError(e)
                }
            }
        }

        if (webResultPro is WebApiResult.Success) {
            // Storing the user or enabling push can throw after the request succeeded; the catch
            // below removes the stored user and token so a half-finished login is not left behind.
            try {
                val userBean = webResultPro.webResult.data
                setupJPushAfterLoginSuccess(userBean, password)
                AsyncResult.Success(Unit)
            } catch (e: Exception) {
                LocalShare.setUser("")
                LocalShare.setToken("")
                e.printStackTrace()
                try {
                    LOGG.d(TAG, "loginByNameAndPwd Exception: $e")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Unlike the server-failure branch below, this failure keeps the caught exception
                // in the result.
                AsyncResult.Fail("登录失败(100)", error = e)
            }
        } else {
            LocalShare.setUser("")
            LocalShare.setToken("")
            // Only a server-reported error supplies its own message, with a fixed fallback when
            // that message is null; every other error kind, network errors included, gets the
            // generic retry text.
            val errorMsg = if (webResultPro is WebApiResult.Error.ServerError.ReifiedError) {
                webResultPro.errorMessage ?: "服务器错误"
            } else {
                "登录失败请稍后重试"
            }
            AsyncResult.Fail(errorMsg)
        }
    }

    /**
     * Re-authenticates with the stored token and, unlike the password login, does not switch
     * dispatcher, so it runs on the caller's context.
     */
    suspend fun loginByToken(): AsyncResult<Unit> {
        try {
            // The stored user JSON carries the password and token, so it is not logged
            LOGG.d(TAG, "loginByToken")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val webResultPro = try {
            // A missing token is sent as an empty string rather than skipping the request, so the
            // server decides the outcome.
            val token = LocalShare.getToken() ?: ""
            val result = userApiService.loginByToken(token)
            if (result.isSuccessful) {
                val body = result.body()
                if (body != null) {
                    if (body.isReifiedServerError()) {
                        WebApiResult.Error.ServerError.ReifiedError(
                            body.needErrorCode,
                            body.needErrorMessage
                        )
                    } else {
                        if (body.isDataNullError()) {
                            WebApiResult.Error.ServerError.DataNullError
                        } else if (body.isDataPagingError()) {
                            WebApiResult.Error.ServerError.PagingError(
                                body.pageTotal(),
                                body.pageNumber(),
                                body.pageSize(),
                                body.itemTotal()
                            )
                        } else {
                            WebApiResult.Success(body)
                        }
                    }

                } else {
                    WebApiResult.Error.ServerError.BodyNullError
                }
            } else {
                WebApiResult.Error.HttpStatusError(result.code())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            when (e) {
                is UnknownHostException -> {
                    WebApiResult.Error.NetworkError("网络有点问题", e)
                }
                is SocketTimeoutException -> {
                    WebApiResult.Error.NetworkError("访问超时", e)
                }
                is ConnectException -> {
                    WebApiResult.Error.NetworkError("网络未连接", e)
                }
                else -> {
                    WebApiResult.Error.UndefinedError(e)
                }
            }
        }

        // The token response carries no password, so the one saved in the previous user info is
        // carried over; if no user info is stored, an empty password is saved.
        return if (webResultPro is WebApiResult.Success) {
            val userBean = webResultPro.webResult.data
            setupJPushAfterLoginSuccess(
                userBean,
                LocalShare.getUserInfo()?.pwd ?: ""
            )
            AsyncResult.Success(Unit)
        } else {
            // Only the token is cleared here, so the stored user info and its password survive a
            // failed token login.
            LocalShare.setToken("")
            // The cast holds because every non-Success branch above builds a WebApiResult.Error
            // subtype; getErrorMsg chooses the message for each error kind.
            val errorMsg = (webResultPro as WebApiResult.Error).getErrorMsg()
            AsyncResult.Fail(errorMsg)
        }
    }

    /**
     * Fire-and-forget: nothing happens when act is null, and the work runs in the activity's
     * lifecycleScope, so it stops if that scope is cancelled first.
     */
    fun loginOut(act: FragmentActivity?) {
        act?.lifecycleScope?.launch(Dispatchers.Main) {
            WaitingDialog.show()
            // The server's answer is only logged; the local logout below runs whether the request
            // succeeded, failed or threw.
            val webResultPro = try {
                val result = userApiService.logout()
                if (result.isSuccessful) {
                    val body = result.body()
                    if (body != null) {
                        if (body.isReifiedServerError()) {
                            WebApiResult.Error.ServerError.ReifiedError(
                                body.needErrorCode,
                                body.needErrorMessage
                            )
                        } else {
                            if (body.isDataNullError()) {
                                WebApiResult.Error.ServerError.DataNullError
                            } else if (body.isDataPagingError()) {
                                WebApiResult.Error.ServerError.PagingError(
                                    body.pageTotal(),
                                    body.pageNumber(),
                                    body.pageSize(),
                                    body.itemTotal()
                                )
                            } else {
                                WebApiResult.Success(body)
                            }
                        }

                    } else {
                        WebApiResult.Error.ServerError.BodyNullError
                    }
                } else {
                    WebApiResult.Error.HttpStatusError(result.code())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                when (e) {
                    is UnknownHostException -> {
                        WebApiResult.Error.NetworkError("网络有点问题", e)
                    }
                    is SocketTimeoutException -> {
                        WebApiResult.Error.NetworkError("访问超时", e)
                    }
                    is ConnectException -> {
                        WebApiResult.Error.NetworkError("网络未连接", e)
                    }
                    else -> {
                        WebApiResult.Error.UndefinedError(e)
                    }
                }
            }
            // Logging is wrapped so that a logging failure cannot interrupt the cleanup that
            // follows.
            try {
                LOGG.d(TAG, "loginOut: $webResultPro")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            LocalShare.setToken("")
            // The user is cleared to null here, while the failed-login paths store an empty string
            // instead.
            LocalShare.setUser(null)

            ///退出登录之后，就不再进行推送操作
            PushApiService.offJPush()
            WaitingDialog.dismiss()

            // Removes every notification this app has posted, so none from the signed-out session
            // stays visible.
            ContextCompat.getSystemService(act, NotificationManager::class.java)?.cancelAll()

            // Navigation comes last, after local state, push and the waiting dialog have been
            // dealt with.
            LoginActivity.showLoginActivity(act)
        }
    }

    /**
     * Persists the user and token before touching push; it returns normally whether or not the
     * registration ID upload below succeeds, so callers treat the login as finished either way.
     */
    private suspend fun setupJPushAfterLoginSuccess(userBean: UserBean, pwd: String) {
        // Mutates the given bean so the stored JSON includes the password; the caller's object is
        // changed as well.
        userBean.also { it.pwd = pwd }
        LocalShare.setUser(Gson().toJson(userBean))
        LocalShare.setToken(userBean.token)
        ///拿到token 之后，再进行推送的事情
        PushApiService.tryOnJPush()
        val registrationID = PushApiService.getJPushRegistrationID()
        try {
            LOGG.d(TAG, "setupJPushAfterLoginSuccess:registrationID $registrationID")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // With no registration ID there is nothing to upload, and returning early still counts as
        // a successful login for the caller.
        if (registrationID.isNullOrBlank()) {
            return
        }
        // Uses the same response classification as the login calls, but the outcome is only
        // logged, never returned or thrown.
        val webResultPro = try {
            val result =
                userApiService.updateJPushCode(registrationID)
            if (result.isSuccessful) {
                val body = result.body()
                if (body != null) {
                    if (body.isReifiedServerError()) {
                        WebApiResult.Error.ServerError.ReifiedError(
                            body.needErrorCode,
                            body.needErrorMessage
                        )
                    } else {
                        if (body.isDataNullError()) {
                            WebApiResult.Error.ServerError.DataNullError
                        } else if (body.isDataPagingError()) {
                            WebApiResult.Error.ServerError.PagingError(
                                body.pageTotal(),
                                body.pageNumber(),
                                body.pageSize(),
                                body.itemTotal()
                            )
                        } else {
                            WebApiResult.Success(body)
                        }
                    }

                } else {
                    WebApiResult.Error.ServerError.BodyNullError
                }
            } else {
                WebApiResult.Error.HttpStatusError(result.code())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            when (e) {
                is UnknownHostException -> {
                    WebApiResult.Error.NetworkError("网络有点问题", e)
                }
                is SocketTimeoutException -> {
                    WebApiResult.Error.NetworkError("访问超时", e)
                }
                is ConnectException -> {
                    WebApiResult.Error.NetworkError("网络未连接", e)
                }
                else -> {
                    WebApiResult.Error.UndefinedError(e)
                }
            }
        }
        try {
            if (webResultPro is WebApiResult.Success) {
                LOGG.d(TAG, "setupJPushAfterLoginSuccess 极光推送更新成功")
            } else {
                LOGG.d(TAG, "setupJPushAfterLoginSuccess 极光推送更失败 $webResultPro")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }


}
