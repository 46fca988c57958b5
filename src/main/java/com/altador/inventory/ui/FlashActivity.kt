/*
 * Launch screen that gates startup on the stored user agreement, then initialises push and
 * analytics and routes to login or, after a token login, to the main screen. On first run a dialog
 * links to the agreement and privacy pages. Declining closes the activity, while accepting stores
 * consent and continues. afterAgree is the shared path for first-time and returning users, and it
 * finishes this activity after starting the next screen.
 */
package com.altador.inventory.ui

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import com.solvavan.lib_common.base.activity.BaseActivity
import com.solvavan.lib_common.component.async.result.AsyncResult
import com.solvavan.lib_common.component.dialog.createDialog
import com.solvavan.lib_common.component.log.LOGG
import com.solvavan.lib_common.component.webview.simple.WebPageTool
import com.solvavan.lib_common.ktx.android.app.thisActivity
import com.solvavan.lib_common.ktx.android.view.clickTo
import com.altador.inventory.R
import com.altador.inventory.databinding.LayoutRegisterArgeeContentBinding
import com.altador.inventory.tools.LocalShare
import com.umeng.commonsdk.UMConfigure
import com.eldavio.lib_push.PushApiService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FlashActivity : BaseActivity() {
    /**
     * Created only when the auto-login path needs it.
     */
    private val loginRepository: LoginRepository by lazy { LoginRepository() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!LocalShare.isAgree()) {
            createDialog(R.layout.layout_register_argee_content) { dialog, rootView ->
                val binding = LayoutRegisterArgeeContentBinding.bind(rootView)
                binding.run {
                    userAgreement.setOnClickListener {
                        WebPageTool.showUserAgreement()
                    }
                    peopleProlicy.setOnClickListener {
                        WebPageTool.showPrivacyPolicy()
                    }
                    negative.clickTo {
                        finish()
                    }
                    positive.clickTo {
                        // Consent is stored before continuing, so later launches skip the dialog
                        // and go straight to afterAgree.
                        LocalShare.putAgree()
                        afterAgree()
                    }
                }
            }.apply { show(thisActivity) }
        } else {
            afterAgree()
        }
    }

    fun afterAgree() {
        //初始化 JPush
        CoroutineScope(Dispatchers.Main).launch {
            PushApiService.initJPush(thisActivity)
        }
        //已同意
        val token = LocalShare.getToken()
        // Analytics start only after consent exists, whether it was given just now or earlier.
        UMConfigure.init(
            this,
            "YOUR_UMENG_APP_KEY",
            "",
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )
        // A null or blank token means there is no session to restore, so login opens without a
        // network call.
        if (token.isNullOrBlank()) {
            //执行登陆
            LoginActivity.showLoginActivity(this@FlashActivity)
            finish()
        } else {
            //自动登陆
            lifecycleScope.launch(Dispatchers.Main) {
                val loginResult = loginRepository.loginByToken()
                when (loginResult) {
                    is AsyncResult.Success -> {
                        startActivity(Intent(this@FlashActivity, MainActivity::class.java))
                    }

                    else -> {
                        // Any non-Success result is treated as a failure. If it is not a Fail, the
                        // cast throws inside this try, only the log is skipped, and the login
                        // screen still opens.
                        try {
                            LOGG.d(
                                TAG,
                                "onCreate: 自动登录失败 reason:${(loginResult as AsyncResult.Fail).msg} "
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        //不做提示
                        //执行登陆
                        LoginActivity.showLoginActivity(this@FlashActivity.thisActivity)
                    }
                }
                // Reached after either branch, so this screen leaves the back stack whatever the
                // login outcome.
                finish()
            }
        }
    }
}
