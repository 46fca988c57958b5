/*
 * Runs a login screen that collects a user name, a password and a four-character image captcha,
 * then signs in through LoginRepository. On start it fills in stored credentials and fetches a
 * captcha image over HTTP. The response header of that fetch supplies captchaKey, which the login
 * call must send along with the typed code. Text watchers enable the login button only while the
 * inputs pass basic checks. Success opens MainActivity and finishes this screen; failure shows the
 * message and loads a new captcha. Keyboard height changes add bottom padding so the captcha field
 * is not covered.
 */
package com.altador.inventory.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.solvavan.lib_common.component.async.result.AsyncResult
import com.solvavan.lib_common.component.dialog.WaitingDialog
import com.solvavan.lib_common.component.dialog.createAskDialog
import com.solvavan.lib_common.component.log.LOGG
import com.solvavan.lib_common.component.network.api.IUserApiService
import com.solvavan.lib_common.component.network.core.httpclient.HttpClientHolder
import com.solvavan.lib_common.component.toast.showToast
import com.solvavan.lib_common.component.webview.simple.WebPageTool
import com.solvavan.lib_common.ktx.android.app.getThisActivity
import com.solvavan.lib_common.ktx.android.view.clickTo
import com.solvavan.lib_common.ktx.android.view.getScreenRect
import com.solvavan.lib_common.ktx.android.view.updateSize
import com.solvavan.lib_common.ktx.android.widget.setMaxInput
import com.altador.inventory.databinding.ActivityLoginBinding
import com.altador.inventory.tools.LocalShare
import com.eldavio.business.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.util.UUID

/**
 * captchaKey and codeUUID are mutable state shared between refreshCaptcha, getCaptcha and doLogin,
 * all touched on the main thread except the network read.
 */
class LoginActivity : RequestResponseBaseActivity() {

    lateinit var binding: ActivityLoginBinding
    /**
     * Holds the pending keyboard-height job so a newer height report can cancel it.
     */
    private var keyboardJob: Job? = null
    /**
     * Screen-space bottom of the captcha field, used by doOnKeyboardHeightChanged to decide how
     * much of the keyboard overlaps the form.
     */
    private var viewBottom = 0
    private val loginRepository by lazy {
        LoginRepository()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()

        refreshCaptcha()

        // Posted so it runs after layout, when height holds the measured value instead of 0.
        binding.layoutLoginContent.post {
            binding.layoutLoginContent.updateSize(height = binding.layoutLoginContent.height)
        }

        // Debounces height reports: each report cancels the previous job, so only a height that
        // stays unchanged for 100 ms is applied. Reports of 300 then 800 within 50 ms result in a
        // single call with 800.
        HeightProvider(this).init().setHeightListener {
            keyboardJob?.cancel()
            keyboardJob = lifecycleScope.launch {
                delay(100)
                doOnKeyboardHeightChanged(it)
            }
        }
        lifecycleScope.launch {
            viewBottom =binding.code.getScreenRect().bottom

        }
    }

    override fun setupStatusBar() {
        //使用沉浸式状态栏

        ImmersionBar.with(this)
            .statusBarColor(R.color.translate)
            .statusBarDarkFont(true)
            .init()
    }

    /**
     * Wires the buttons, clear icons, input limits and validation watchers. The captcha field
     * limit of 4 matches the exact length doLogin demands.
     */
    private fun initView() {
        binding.loginBtn.setOnClickListener {
            doLogin()
        }

        binding.loginName.setupFocusClear(binding.loginNameClear)
        binding.loginPassword.setupFocusClear(binding.loginPasswordClear)
        binding.code.setupFocusClear(binding.loginCodeClear)
        binding.userAgreement.setOnClickListener {
            WebPageTool.showUserAgreement()
        }
        binding.privacyPolicy.setOnClickListener {
            WebPageTool.showPrivacyPolicy()
        }
        binding.codeImage.clickTo {
            refreshCaptcha(true)
        }
        binding.tvClick2GetCodeImage.clickTo {
            refreshCaptcha(true)
        }

        binding.loginPassword.setMaxInput(30)
        binding.loginName.setMaxInput(30)
        binding.code.setMaxInput(4)


        // Restores a saved user name and password when present; otherwise both fields start empty.
        LocalShare.getUserInfo()?.let {
            binding.loginName.setText(it.username)
            binding.loginPassword.setText(it.pwd)
        } ?: let {
            binding.loginName.setText("")
            binding.loginPassword.setText("")
        }

        try {
            LOGG.d(TAG, "initView: UserInfo:${LocalShare.getUser()}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // All three watchers call checkEnable, so the button state follows every edit, including
        // text set programmatically or erased by a clear icon.
        binding.loginName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                checkEnable()
            }

        })
        binding.loginPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                checkEnable()
            }

        })

        binding.code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkEnable()
            }

        })

    }


    /**
     * The password needs at least 6 characters and the other two fields need at least one. For
     * example, a 5-character password keeps the button disabled even with the other fields filled.
     */
    private fun checkEnable() {
        binding.loginBtn.isEnabled = binding.loginName.text.toString().isNotEmpty()
                && binding.loginPassword.text.toString().length >= 6 && binding.code.text.toString().isNotEmpty()
    }

    /**
     * The clear icon shows only while the field has both focus and text when focus changes, but
     * any edit shows or hides it by text alone, whatever the focus. Tapping it empties the field,
     * which in turn fires the watchers.
     */
    private fun EditText.setupFocusClear(clear: View) {
        this.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            clear.visibility = if (length() > 0 && hasFocus) View.VISIBLE else View.GONE
        }
        this.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                clear.visibility = if (s!!.isNotEmpty()) View.VISIBLE else View.GONE
            }

        })
        clear.setOnClickListener {
            this.setText("")
        }
    }

    /**
     * Checks run in order: captcha length, agreement checkbox, blank name or password, blank code.
     * The first failure stops the login with a message.
     */
    private fun doLogin() {

        if (binding.code.input.length != 4) {
            showToast("请输入长度为4位的验证码")
            return
        }
        if (!binding.check.isChecked) {
            createAskDialog("请先阅读并同意《用户协议》和《隐私政策》", null).show()
            return
        }
        // Values are trimmed before sending, so the password sent can be shorter than the 6
        // characters counted by checkEnable.
        val name = binding.loginName.text.toString().trim()
        val password = binding.loginPassword.text.toString().trim()
        val verifyCode = binding.code.text.toString().trim()

        if (name.isBlank() || password.isBlank()) {
            toast("用户名或密码不能为空")
            return
        }

        if (verifyCode.isBlank()) {
            toast("请输入验证码")
            return
        }
        WaitingDialog.show()
        // invokeOnCompletion dismisses the waiting dialog whether the coroutine succeeds, fails or
        // is cancelled with the activity.
        lifecycleScope.launch(Dispatchers.Main) {
            when (val result = loginRepository.loginByNameAndPwd(name, password, captchaKey, verifyCode)) {
                is AsyncResult.Success -> {
                    startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                    finish()
                }

                is AsyncResult.Fail -> {
                    toast(result.msg)
                    // A failed login loads a new captcha so the next attempt sends a fresh key and
                    // code.
                    refreshCaptcha()
                }
            }
        }.invokeOnCompletion {
            WaitingDialog.dismiss()
        }
    }

    /**
     * Token of the latest captcha request. Only the request that still matches it applies its
     * result, unless that request was started by the user.
     */
    var codeUUID = ""

    /**
     * For example, an automatic refresh A followed by a tap B: codeUUID becomes B's token, so A's
     * late result is ignored, while B applies its result because showDialog is true. On success
     * the image and captchaKey are replaced; on failure a tap-to-retry label replaces the image.
     */
    private fun refreshCaptcha(showDialog: Boolean = false) {
        val nextUUID = UUID.randomUUID().toString()
        codeUUID = nextUUID

        lifecycleScope.launch(Dispatchers.Main) {
            if (showDialog) {
                WaitingDialog.show()
            }
            val result = getCaptcha()
            if (showDialog || TextUtils.equals(nextUUID, codeUUID)) {
                when (result) {
                    is AsyncResult.Success -> {
                        binding.codeImage.visibility = View.VISIBLE
                        binding.tvClick2GetCodeImage.visibility = View.GONE
                        this@LoginActivity.captchaKey = result.data.first
                        Glide.with(binding.codeImage)
                            .load(result.data.second)
                            .into(binding.codeImage)
                    }

                    is AsyncResult.Fail -> {
                        binding.codeImage.visibility = View.GONE
                        binding.tvClick2GetCodeImage.visibility = View.VISIBLE
                        if (showDialog) {
                            showToast(result.msg)
                        }
                    }
                }
            }
        }.invokeOnCompletion {
            if (showDialog) {
                WaitingDialog.dismiss()
            }
        }
    }

    /**
     * Stays empty until the first successful captcha fetch; doLogin sends whatever value it holds.
     */
    var captchaKey = ""

    /**
     * Runs a blocking HTTP call on the IO dispatcher. Success pairs the captchaKey response header
     * with the raw image bytes, which Glide decodes. A missing header or body gives a fixed
     * failure message. Any exception gives a message ending in the exception's class name.
     */
    suspend fun getCaptcha(): AsyncResult<Pair<String, ByteArray>> {
        return withContext(Dispatchers.IO) {
            try {
                val client = HttpClientHolder.getInstance()
                val request = Request.Builder()
                    .url(IUserApiService.captchaUrl)
                    .build()
                val response = client.newCall(request).execute()
                val header = response.header("captchaKey")
                val body = response.body?.bytes()
                if (body == null || header == null) {
                    AsyncResult.Fail("获取失败,请稍后再试(0001)")
                } else {
                    AsyncResult.Success(Pair(header, body))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    LOGG.d(TAG, "getCode Exception: $e")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                AsyncResult.Fail("获取失败,请稍后再试(${e::class.simpleName})")
            }
        }
    }

    /**
     * A height of 0 removes the bottom padding. Otherwise, padding is set to the part of the
     * keyboard that reaches above the captcha field. Example: screenHeight 2220, viewBottom 1800,
     * limit 420; a 900-pixel keyboard gives hLeft 480. Padding only grows, so a later smaller
     * non-zero height leaves it unchanged.
     */
    internal fun doOnKeyboardHeightChanged(keyboardHeight: Int) {
        try {
            LOGG.d(TAG, "OnSoftInputChangedListener: $keyboardHeight ")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (keyboardHeight == 0) {

            binding.layoutLoginRoot.setPadding(
                binding.layoutLoginRoot.paddingLeft,
                binding.layoutLoginRoot.paddingTop,
                binding.layoutLoginRoot.paddingRight,
                0,
            )
        } else {
            binding.layoutLoginRoot.post {
                val limit = screenHeight - viewBottom
                if (keyboardHeight > limit) {
                    val hLeft = keyboardHeight - limit
                    if (hLeft > binding.layoutLoginRoot.paddingBottom) {
                        binding.layoutLoginRoot.setPadding(
                            binding.layoutLoginRoot.paddingLeft,
                            binding.layoutLoginRoot.paddingTop,
                            binding.layoutLoginRoot.paddingRight,
                            hLeft,
                        )
                    }
                }
                try {
                    LOGG.d(
                        TAG,
                        "keyboardHeight:$keyboardHeight,screenHeight:$screenHeight, viewBottom:$viewBottom" +
                                " limit:$limit  "
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Computed once on first use: full screen height minus the navigation bar height.
     */
    private val screenHeight by lazy {
        ScreenUtils.getScreenHeight() - ImmersionBar.getNavigationBarHeight(getThisActivity())
    }

    override fun onHttpResponse(url: String, rspData: String) {
    }

    companion object {
        /**
         * NEW_TASK lets a non-activity Context start this screen, and CLEAR_TASK removes the
         * activities already in the task so login becomes its only screen.
         */
        fun showLoginActivity(activity: Context) {
            val intent = Intent(activity, LoginActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            activity.startActivity(intent)
        }
    }
}
