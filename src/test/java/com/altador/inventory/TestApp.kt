package com.altador.inventory

import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.altador.inventory.tools.AppServer
import com.altador.inventory.ui.LoginRepository
import com.solvavan.lib_common.component.async.result.AsyncResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import com.therouter.setContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import stubs.server.StubServer
import java.time.Duration

/** Shared test steps: the stub server, the main looper, a login as one of the seeded users. */
object TestApp {
    val server: StubServer get() = AppServer.start()

    /**
     * The device as the app starts on it, where Robolectric differs: the libraries' manifest providers hand
     * TheRouter and AndroidUtilCode the application (Robolectric starts no providers), the clock has run past
     * clickTo's 300 ms guard, and MediaPlayer can play the beeps. Starts the stub server too.
     */
    fun startDevice() {
        val app = RuntimeEnvironment.getApplication()
        server
        setContext(app)
        Utils.init(app)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
    }

    /** Runs the main looper (and lets the server and OkHttp threads answer) until [done] or the time is up. */
    fun idleUntil(timeoutMs: Long = 30_000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(10)
        }
        return done()
    }

    /** A fresh captcha from the server: its key and its answer. */
    fun captcha(): Pair<String, String> {
        val key = OkHttpClient().newCall(Request.Builder().url(server.url() + "/app/images/captcha").build())
            .execute().use { it.header("captchaKey")!! }
        return key to StubServer.captchaAnswer(key)
    }

    /** Logs in through the app's own LoginRepository (token and user stored as after the login screen). */
    fun loginAs(username: String, password: String): AsyncResult<Unit> {
        val (key, answer) = captcha()
        var result: AsyncResult<Unit>? = null
        GlobalScope.launch(Dispatchers.Main) { result = LoginRepository().loginByNameAndPwd(username, password, key, answer) }
        idleUntil { result != null }
        return result!!
    }
}
