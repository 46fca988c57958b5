package com.jaldenor

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.SystemClock
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.altador.inventory.TestApp
import com.altador.inventory.tools.LocalShare
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.therouter.TheRouter
import com.therouter.router.Navigator
import java.io.File
import java.util.Calendar
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.StubServer
import com.solvavan.lib_common.R as CommonR

/** Steps the local-service tests share: open a route as the app does, find views by text or id, drive the pickers, wait. */
object Screens {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Starts the activity the route leads to, with the extras [with] puts, and returns it created and resumed. */
    fun open(path: String, with: Navigator.() -> Unit = {}): Activity {
        TheRouter.build(path).apply(with).navigation(app)
        return started()!!
    }

    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** Starts a screen over the one on top, which pauses (as on a phone). */
    private fun <T : Activity> run(controller: ActivityController<T>): T {
        controllers.lastOrNull()?.let { top -> if (!top.get().isFinishing) top.pause() }
        return controller.setup().get().also { controllers += controller }
    }

    private val finishedAt = mutableMapOf<ActivityController<out Activity>, Long>()

    /** Destroys the screens that finished, as Android does once their window has gone (dialogs then go to the screen below). */
    fun settle(atOnce: Boolean = false) {
        val now = SystemClock.uptimeMillis()
        controllers.filter { it.get().isFinishing }.forEach {
            if (!atOnce && now - finishedAt.getOrPut(it) { now } < 500) return@forEach
            val wasTop = it === controllers.last()
            controllers -= it
            it.pause().stop().destroy()
            if (wasTop) controllers.lastOrNull()?.resume()      // the screen below comes back
        }
    }

    /** A plain page below the screens a test opens, as the tab they are opened from (toasts of a closing screen show there). */
    fun caller(): Activity = run(Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java))

    /** The next activity the app started (through an Intent), now created and resumed; null when none. */
    fun started(): Activity? {
        TestApp.idleUntil(2000) { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return run(Robolectric.buildActivity(type, intent))
    }

    /** The windows now attached (activities, dialogs, DialogX layers in the decor views). */
    fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        val closed = ActivityUtils.getActivityList().filter { it.isFinishing }.map { it.window.decorView }
        return views.filterIsInstance<View>().filter { it !in closed }
    }

    /** The texts of the toasts (Snackbars) the app put up since the last tap, even if gone again. */
    val toasted = mutableListOf<String>()

    private val watched = java.util.WeakHashMap<View, Boolean>()

    val toastRecorder = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            val decor = activity.window.decorView
            if (watched.put(decor, true) != null) return
            // each layout pass of the window: a toast is laid out once it is put up
            decor.viewTreeObserver.addOnGlobalLayoutListener {
                views(decor).filter { it.id == com.google.android.material.R.id.snackbar_text }
                    .forEach { (it as TextView).text.toString().let { text -> if (text !in toasted) toasted += text } }
            }
        }
        override fun onActivityCreated(activity: Activity, state: android.os.Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, state: android.os.Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /** The toasts (Snackbars) now shown, also those on a page that is closing. */
    private fun toasts(): List<TextView> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        return views.filterIsInstance<View>().flatMap { views(it) }
            .filter { it.id == com.google.android.material.R.id.snackbar_text && it.isShown }.filterIsInstance<TextView>()
    }

    /** The device as the app starts on it (TestApp.startDevice), and no screens nor toasts left from a test before. */
    fun startDevice() {
        TestApp.startDevice()
        // Robolectric restarts the main looper's queue for each test; the Snackbar queue of a test before must go with it
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
        controllers.clear()
        finishedAt.clear()
        toasted.clear()
        app.registerActivityLifecycleCallbacks(toastRecorder)
        // animations off, as the phone's developer setting does (Robolectric sets the scale back after each test):
        // views and toasts come and go on the next frame, not on a schedule the test's clock steps through
        android.animation.ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f)
    }

    /** Every view under [root]. */
    fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun shown(roots: List<View>) = roots.flatMap { views(it) }.filter { it.isShown }

    fun texts(roots: List<View> = roots()): List<String> = shown(roots).filterIsInstance<TextView>().map { it.text.toString() }

    /** The shown TextView whose text is [text] (in any window, or under [root]). */
    fun find(text: String, root: View? = null): TextView? =
        (shown(root?.let { listOf(it) } ?: roots()).filterIsInstance<TextView>() + (if (root == null) toasts() else emptyList()))
            .lastOrNull { it.text.toString() == text }
            ?: if (root == null && text in toasted) TextView(app).apply { this.text = text } else null

    /** Waits until a TextView with [text] shows (a toast is a Snackbar in the top activity), and returns it. */
    fun waitFor(text: String, root: View? = null, timeoutMs: Long = 10_000): TextView {
        TestApp.idleUntil(timeoutMs) { settle(); find(text, root) != null }
        return assertNotNull("\"$text\" not shown; shown: ${texts(root?.let { listOf(it) } ?: roots())} toasts: ${toasts().map { it.text }}", find(text, root))
            .let { find(text, root)!! }
    }

    fun Activity.waitFor(text: String): TextView = waitFor(text, window.decorView)

    /** Runs the main looper for [ms] of its clock (clickTo takes one tap per 300 ms). */
    fun idle(ms: Long) = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))

    /** Taps the view that shows [text] (in any window), as a finger does: the first clickable view from it up takes it. */
    fun click(text: String) {
        var view: View = waitFor(text)
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.tap()
    }

    fun View.tap() {
        settle(atOnce = true)       // a finished screen is gone before the one below takes a tap
        toasted.clear()
        performClick()
        idle(350)
        settle()
    }

    /** The last shown view with this id in any window (dialogs are added last). */
    fun <T : View> byId(id: Int): T {
        TestApp.idleUntil { shown(roots()).any { it.id == id } }
        @Suppress("UNCHECKED_CAST")
        return shown(roots()).last { it.id == id } as T
    }

    fun <T : View> View.child(id: Int): T = findViewById<T>(id)!!
    fun <T : View> Activity.child(id: Int): T = findViewById<T>(id)!!

    fun type(id: Int, text: String) {
        byId<EditText>(id).setText(text)
        idle(100)
    }

    /** Turns a picker wheel (stand-ins of com.contrarywind / com.github.gzuliyujiang) by [steps] items, as a finger drag does. */
    fun View.turn(steps: Int) {
        val item = if (this is com.contrarywind.view.WheelView) sp(18f) * 2.6f else sp(15f) * 2.5f
        val y = height / 2f
        val t = SystemClock.uptimeMillis()
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to y, MotionEvent.ACTION_MOVE to y - steps * item, MotionEvent.ACTION_UP to y - steps * item))
            dispatchTouchEvent(MotionEvent.obtain(t, t, action, width / 2f, at, 0))
        idle(100)
    }

    private fun View.sp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, resources.displayMetrics)

    /** Turns the open time picker's day wheels from the day it shows ([from]) to [year]-[month]-[day], and confirms. */
    fun pickDay(from: Calendar, year: Int, month: Int, day: Int) {
        fun days(y: Int, m: Int) = Calendar.getInstance().apply { clear(); set(y, m - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
        val fromMonth = from.get(Calendar.MONTH) + 1
        turn(CommonR.id.year, year - from.get(Calendar.YEAR))
        turn(CommonR.id.month, month - fromMonth)
        turn(CommonR.id.day, day - minOf(from.get(Calendar.DAY_OF_MONTH), days(year, fromMonth), days(year, month)))
        byId<View>(CommonR.id.tv_ok).tap()
    }

    /** Turns the wheel [id] of the open picker by [steps]. */
    fun turn(id: Int, steps: Int) {
        if (steps != 0) byId<View>(id).turn(steps)
    }

    /** Taps the tab titled [title] and returns its page. */
    fun FragmentActivity.tab(title: String): View {
        waitFor(title, child(R.id.magicIndicator)).tap()
        val pager = child<ViewPager2>(R.id.viewpager)
        idle(500)
        return supportFragmentManager.findFragmentByTag("f${pager.currentItem}")!!.requireView()
    }

    /** The rows the list on [page] now holds (also those scrolled out of sight), as text. */
    fun rows(page: View): List<String> =
        (views(page).filterIsInstance<RecyclerView>().first().adapter as BaseQuickAdapter<*, *>).data.map { it.toString() }

    /** Waits until the list on [page] holds a row with [text]. */
    fun waitForRow(text: String, page: View): Boolean = TestApp.idleUntil { rows(page).any { text in it } }

    /** The web page the app opened last (its route's url extra), e.g. the express tracking page. */
    fun openedWebPage(): String {
        TestApp.idleUntil(2000) { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity!!.getStringExtra("webUrl")!!
    }

    /** Changes the stub server's store directly (records no screen of the app can make, such as an order due at a given time). */
    fun <T> serverStore(change: (JsonObject) -> T): T = synchronized(TestApp.server) {
        change(StubServer::class.java.getDeclaredField("db").apply { isAccessible = true }.get(TestApp.server) as JsonObject)
    }

    /** PictureSelector takes one tap per 600 ms of the clock, which Robolectric restarts for each test while the library keeps its last tap. */
    fun resetPictureSelectorTaps() =
        com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)

    /** Hands [file] to the picture chooser's callback, as PictureSelector does after the user picks it. */
    fun pickPicture(file: File) {
        TestApp.idleUntil(500)
        val listener = SelectorProviders.getInstance().selectorConfig.onResultCallListener
        listener.onResult(arrayListOf(LocalMedia.generateLocalMedia(file.path, "image/png")))
    }

    /** A PNG file with a QR code of [text]. */
    fun qrPng(text: String): File {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888)
        for (x in 0 until 240) for (y in 0 until 240) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        return File.createTempFile("qrcode", ".png").apply {
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            deleteOnExit()
        }
    }

    /** Asks the stub server directly (as the logged-in user), to check what it now holds. */
    fun server(path: String, vararg form: Pair<String, String>): JsonObject {
        val body = FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(TestApp.server.url() + path).post(body)
            .header("Authorization", LocalShare.getToken()).build()
        return OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** The work order as the server now holds it. */
    fun order(id: String): JsonObject = server("/app/workOrder/desc", "id" to id).getAsJsonObject("data")
}
