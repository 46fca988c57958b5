/*
 * Drives the splash and login screens under Robolectric against the stub server, checking which
 * screen each one starts, the stored agreement flag and the stored token. Each test begins with
 * firstStart, which starts the device, empties LocalShare's preferences and drops the activity
 * starts recorded so far. nextStarted takes those starts one at a time, so each start is seen only
 * once. TestApp.idleUntil runs the main looper while the server answers, until a condition holds
 * or the time runs out.
 */
package com.altador.inventory.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.altador.inventory.R
import com.altador.inventory.TestApp
import com.altador.inventory.tools.LocalShare
import com.solvavan.lib_common.component.webview.simple.SimpleWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class StartAndLoginTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun firstStart() {
        TestApp.startDevice()
        // LocalShare keeps its preferences in a static, which outlives the sandbox's application: start clean
        LocalShare.getInstance(app).edit().clear().commit()
        // Starts recorded before the test would otherwise be the first ones nextStarted returns.
        shadowOf(app).clearNextStartedActivities()
    }

    /**
     * Takes the oldest start still queued on the application and returns null once none is left,
     * so assertNull proves no further screen was opened.
     */
    private fun nextStarted(): String? = shadowOf(app).nextStartedActivity?.component?.className

    private fun Activity.view(id: Int): View? = window.decorView.findViewById(id)

    /** The texts of the snackbars (the app's toasts) shown on this screen. */
    private fun Activity.snackbars(): List<String> {
        // Walks the whole view tree depth first, collecting the text of every view with the
        // Material snackbar text id; the list is empty when none is shown.
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (v.id == com.google.android.material.R.id.snackbar_text) texts += (v as TextView).text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(window.decorView)
        return texts
    }

    @Test
    fun firstStartAsksForTheAgreementOnce() {
        // Resolves the launcher as the system does, so this passes only if the manifest launches
        // FlashActivity.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        assertEquals(FlashActivity::class.java.name, app.packageManager.resolveActivity(launcher, 0)!!.activityInfo.name)

        val declined = Robolectric.buildActivity(FlashActivity::class.java).setup().get()
        // The agreement dialog comes up after the screen starts, so the test waits up to 3 s for
        // its button.
        assertTrue(TestApp.idleUntil(3000) { declined.view(R.id.negative) != null })
        declined.view(R.id.userAgreement)!!.performClick()
        // This also takes the web view start off the queue, so the later assertNull sees only what
        // declining opens.
        assertEquals(SimpleWebViewActivity::class.java.name, nextStarted())
        declined.view(R.id.negative)!!.performClick()
        TestApp.idleUntil(500)
        assertTrue(declined.isFinishing)
        assertFalse(LocalShare.isAgree())
        assertNull(nextStarted())

        val accepted = Robolectric.buildActivity(FlashActivity::class.java).setup().get()
        assertTrue(TestApp.idleUntil(3000) { accepted.view(R.id.positive) != null })
        accepted.view(R.id.positive)!!.performClick()
        TestApp.idleUntil(500)
        assertTrue(LocalShare.isAgree())
        assertEquals(LoginActivity::class.java.name, nextStarted())
        assertTrue(accepted.isFinishing)

        val again = Robolectric.buildActivity(FlashActivity::class.java).setup().get()
        // With the agreement stored, no dialog appears and the splash goes straight to login.
        TestApp.idleUntil(500)
        assertNull(again.view(R.id.positive))
        assertEquals(LoginActivity::class.java.name, nextStarted())
    }

    private fun loginScreen(): LoginActivity {
        LocalShare.putAgree()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Waits for the captcha key fetched from the stub server, without which no right answer
        // can be computed.
        assertTrue(TestApp.idleUntil { login.captchaKey.isNotEmpty() })
        return login
    }

    private fun LoginActivity.fill(name: String, password: String, code: String) {
        binding.loginName.setText(name)
        binding.loginPassword.setText(password)
        binding.code.setText(code)
    }

    @Test
    fun loginScreenReachesTheMainScreen() {
        val login = loginScreen()
        assertEquals(View.VISIBLE, login.binding.codeImage.visibility)
        login.fill("factory", "factory123", StubServer.captchaAnswer(login.captchaKey))
        login.binding.check.isChecked = true
        assertTrue(login.binding.loginBtn.isEnabled)
        login.binding.loginBtn.performClick()
        var started: String? = null
        // The condition keeps the start it took, because calling nextStarted again would return
        // the one after it.
        assertTrue(TestApp.idleUntil { nextStarted()?.also { started = it } != null })
        assertEquals(MainActivity::class.java.name, started)
        assertTrue(login.isFinishing)
        assertTrue(LocalShare.getToken()!!.isNotEmpty())
    }

    @Test
    fun loginIsRefusedWithTheServersMessage() {
        val login = loginScreen()
        // the agreement box unchecked: asked to agree, nothing sent
        val firstKey = login.captchaKey
        login.fill("factory", "factory123", StubServer.captchaAnswer(firstKey))
        login.binding.loginBtn.performClick()
        assertTrue(TestApp.idleUntil(2000) {
            (login.window.decorView.findViewById<TextView>(com.solvavan.lib_common.R.id.message))?.text == "请先阅读并同意《用户协议》和《隐私政策》"
        })
        // The server still has an answer for the first key, as no login request was sent with it.
        assertNotNull(StubServer.captchaAnswer(firstKey))

        login.binding.check.isChecked = true
        // Each case holds a password, a code (null means the right answer for the current key) and
        // the server's refusal, expected as a snackbar.
        val cases = listOf(
            Triple("factory123", "0000", "验证码错误"),
            Triple("wrong123", null, "用户名或密码错误"),
        )
        for ((password, code, message) in cases) {
            // Read on each pass, because a refused login fetches a new captcha.
            val key = login.captchaKey
            login.fill("factory", password, code ?: StubServer.captchaAnswer(key))
            login.binding.loginBtn.performClick()
            assertTrue(message, TestApp.idleUntil { message in login.snackbars() })
            // a new captcha is fetched for the next try, and the screen stays
            assertTrue(TestApp.idleUntil { login.captchaKey != key })
            assertNull(nextStarted())
            assertFalse(login.isFinishing)
        }
        // A null token and an empty token both count as none stored.
        assertEquals("", LocalShare.getToken() ?: "")
    }
}
