/*
 * Checks the push path from JPush to local notifications: a message becomes a notification only
 * while the notification permission is granted, it carries its channel, title, content and extras,
 * and a tap goes through the bridge activity to the screen its url names. Further tests check that
 * the registration id reaches the server at login, that logout stops push and clears
 * notifications, and that the log writer fills today's folder and clears old ones. registered()
 * runs before each test and starts the device and JPush. deliver() hands a NotificationMessage to
 * JPushInterface and reads the notification posted under the same id back from the shadow
 * NotificationManager. tap() replays that notification's PendingIntent into the bridge and returns
 * the Intent the bridge started.
 */
package com.eldavio.lib_push

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import com.altador.inventory.R
import com.altador.inventory.TestApp
import com.altador.inventory.tools.LocalShare
import com.altador.inventory.ui.LoginActivity
import com.altador.inventory.ui.MainActivity
import com.jaldenor.pages.orderdetail.RepairOrderDetailActivity
import com.jaldenor.pages.store.InventoryManagerActivity
import com.jaldenor.pages.store.recovery.RecoveryManagerActivity
import com.jaldenor.pages.store.standby.StandbyManagerActivity
import com.solvavan.lib_common.component.async.result.AsyncResult
import com.solvavan.lib_common.component.log.LOGG
import com.solvavan.lib_common.component.route.business.getNotificationService
import com.solvavan.lib_common.component.webview.simple.SimpleWebViewActivity
import com.solvavan.lib_common.datamodel.NotifyExtMessage
import com.solvavan.lib_common.log.LogConfig
import com.solvavan.lib_common.util.blankact.BlankTransparent4NotificationBridgeActivity
import com.solvavan.lib_common.util.observeForever
import com.solvavan.lib_common.util.removeObserver
import kotlinx.coroutines.runBlocking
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
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class PushTest {
    /**
     * Both are getters, so each access reads the current application and its notification manager.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    /**
     * The channel that posted notifications are expected to use.
     */
    private val channel = "同城服务渠道"

    @Before
    fun registered() {
        TestApp.startDevice()
        // Clears queued started activities so that tap() and later checks see only what the test
        // itself starts.
        shadowOf(app).clearNextStartedActivities()
        // as FlashActivity does once the agreement is given
        runBlocking { PushApiService.initJPush(app) }
    }

    /**
     * Title and content are derived from the id, e.g. 11 gives "标题11" and "内容11", which the first
     * test checks.
     */
    private fun message(id: Int, extras: String) = NotificationMessage().apply {
        notificationId = id
        notificationTitle = "标题$id"
        notificationContent = "内容$id"
        notificationExtras = extras
    }

    private fun deliver(id: Int, extras: String): Notification? {
        // The logout test expects false here once push is stopped, so this call asserts that
        // delivery was accepted.
        assertTrue(JPushInterface.deliverNotification(app, message(id, extras)))
        TestApp.idleUntil(200)
        // Returns null when nothing was posted under the id, e.g. without the permission.
        return notifications.getNotification(id)
    }

    /** Taps the notification: its PendingIntent opens the bridge, which returns the screen it opened next. */
    private fun tap(id: Int): Intent? {
        // savedIntent is the Intent wrapped by the notification's PendingIntent.
        val tapped = shadowOf(notifications.getNotification(id).contentIntent).savedIntent
        val bridge = Robolectric.buildActivity(BlankTransparent4NotificationBridgeActivity::class.java, tapped).setup().get()
        // The bridge is expected to finish at once and to have removed the tapped notification.
        assertTrue(bridge.isFinishing)
        assertNull(notifications.getNotification(id))
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun pushBecomesALocalNotificationOnlyWithPermission() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val refreshes = mutableListOf<Any?>()
        val observer = Observer<Any?> { refreshes += it }
        // Counts events on the refresh bus key. The observer is removed in finally so it does not
        // outlive this test.
        observeForever("jaldenor_REFRESH_LOCAL_SERVICE_PAGE", observer)
        try {
            val order = deliver(11, """{"type":"3","url":"1","dataId":"WO-11"}""")!!
            assertEquals(channel, order.channelId)
            assertNotNull(app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel(channel))
            assertEquals("标题11", order.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
            assertEquals("内容11", order.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
            val tapped = shadowOf(order.contentIntent).savedIntent
            assertEquals(BlankTransparent4NotificationBridgeActivity::class.java.name, tapped.component!!.className)
            // The type, url and dataId from the extras JSON travel to the bridge as one
            // parcelable, together with the notification id.
            assertEquals(NotifyExtMessage(null, "3", "1", "WO-11"), tapped.getParcelableExtra<NotifyExtMessage>("notifyExtMessage"))
            assertEquals(11, tapped.getIntExtra("notificationId", 0))
            // a work-order message reloads the city-service list; a web page message does not
            assertEquals(1, refreshes.size)
            assertNotNull(deliver(12, """{"type":"1","url":"https://example.com/notice/12"}"""))
            assertEquals(1, refreshes.size)

            // With the permission denied, even a type "3" message posts nothing and sends no
            // refresh.
            shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
            assertNull(deliver(13, """{"type":"3","url":"2","dataId":"WO-13"}"""))
            assertEquals(1, refreshes.size)
        } finally {
            removeObserver("jaldenor_REFRESH_LOCAL_SERVICE_PAGE", observer)
        }
    }

    @Test
    fun tapOpensTheWebPageThroughTheBridge() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        deliver(21, """{"type":"2","url":"https://example.com/notice/21"}""")!!
        val web = tap(21)!!
        assertEquals(SimpleWebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://example.com/notice/21", web.getStringExtra("webUrl"))
    }

    @Test
    fun nativePagesOpenByUrl() {
        // ++id gives 31 on the first call, so the first opened detail is expected to carry
        // "WO-31".
        var id = 30
        fun open(url: String, dataId: String? = null): Intent? {
            // Sends through the notification service directly, always with type "3", and then taps
            // the result.
            getNotificationService().sendMessage(app, NotifyExtMessage(null, "3", url, dataId), "标题", "内容", ++id)
            return tap(id)
        }
        val detail = open("1", "WO-31")!!
        assertEquals(RepairOrderDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("WO-31", detail.getStringExtra("workOrderId"))
        // Url values "2" and "0" lead to no screen, so tap returns null.
        assertNull(open("2"))
        assertNull(open("0"))
        assertEquals(RecoveryManagerActivity::class.java.name, open("4")!!.component!!.className)
        // Url "3" and url "5" open the same activity; the difference shows only after it loads, as
        // checked below.
        val withStandby = open("3")!!
        val store = open("5")!!
        assertEquals(InventoryManagerActivity::class.java.name, withStandby.component!!.className)
        assertEquals(InventoryManagerActivity::class.java.name, store.component!!.className)

        // the inventory manager from url 3 opens the standby list as soon as it has loaded; from url 5 it does not
        assertTrue(TestApp.loginAs("service", "service123") is AsyncResult.Success)
        // Building the activity from the Intent the bridge started keeps that Intent's extras.
        Robolectric.buildActivity(InventoryManagerActivity::class.java, withStandby).setup()
        assertTrue(TestApp.idleUntil { shadowOf(app).peekNextStartedActivity() != null })
        assertEquals(StandbyManagerActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        Robolectric.buildActivity(InventoryManagerActivity::class.java, store).setup()
        // The test waits a fixed 3000 and then expects that nothing was started.
        TestApp.idleUntil(3000)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun registrationIdIsSentAtLoginAndPushStopsAtLogout() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertTrue(TestApp.loginAs("factory", "factory123") is AsyncResult.Success)
        val registrationId = JPushInterface.getRegistrationID(app)
        assertTrue(registrationId.isNotEmpty())
        // The server's stored code for "factory" equals the device's registration id, which shows
        // that login sent it.
        assertEquals(registrationId, TestApp.server.jpushCode("factory"))
        assertNotNull(deliver(41, """{"type":"3","url":"5"}"""))

        // logout from the mine tab of the main screen
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Gives the main screen time to load its tabs, so the logout button in the mine tab can be
        // found in the decor view.
        TestApp.idleUntil(1000)
        main.window.decorView.findViewById<View>(R.id.logout_btn)!!.performClick()
        // Logout asks for confirmation first; the dialog's positive button is looked for until it
        // appears.
        assertTrue(TestApp.idleUntil(2000) { main.window.decorView.findViewById<View>(com.solvavan.lib_common.R.id.positive) != null })
        main.window.decorView.findViewById<View>(com.solvavan.lib_common.R.id.positive)!!.performClick()
        assertTrue(TestApp.idleUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name })
        // After logout, push is stopped, all notifications are cleared, the token is empty and a
        // delivery is refused.
        assertTrue(JPushInterface.isPushStopped(app))
        assertTrue(notifications.allNotifications.isEmpty())
        assertEquals("", LocalShare.getToken())
        assertFalse(JPushInterface.deliverNotification(app, message(42, """{"type":"3","url":"5"}""")))

        assertTrue(TestApp.loginAs("factory", "factory123") is AsyncResult.Success)
        // Logging in again resumes push, and delivery works.
        assertFalse(JPushInterface.isPushStopped(app))
        assertNotNull(deliver(43, """{"type":"3","url":"5"}"""))
    }

    @Test
    fun logLinesLandInTheDatedFileAndOldFoldersAreCleared() {
        val root = File(LogConfig.getCachePath(app), LogConfig.FILE_CACHE_FOLDER)
        // Today's folder is named with yyyy_MM_dd in Locale.CHINA.
        val today = File(root, SimpleDateFormat("yyyy_MM_dd", Locale.CHINA).format(Date()))
        // Polls for up to 5000 for a file with the log extension that contains the line.
        // listFiles() is null until the folder exists, and == true treats that as not yet.
        fun logged(line: String) = TestApp.idleUntil(5000) {
            today.listFiles()?.any { it.name.endsWith("." + LogConfig.FILE_CACHE_ENDFIX) && line in it.readText() } == true
        }
        // set up by the app's start (MyApplication)
        LOGG.d("PushTest", "started-line")
        assertTrue(logged("started-line"))

        // older than seven days: the day folder goes; archives go at every start; a recent day folder stays
        val old = File(root, "2020_01_01").apply { mkdirs(); File(this, "a.clog").writeText("old") }
        // The modified time is set one minute beyond the backup window, so the folder counts as
        // old.
        old.setLastModified(System.currentTimeMillis() - LogConfig.DEFAULT_BACKUP_STRATEGY_TIME_MS - 60_000)
        // An archive is removed whatever its age.
        val archive = File(root, "2020_01_02.zip").apply { writeText("zip") }
        val recent = File(root, "2020_01_03").apply { mkdirs() }
        // Creating a new LogConfig.Instance runs the start-up work again, including the cleanup
        // that the checks below wait for.
        LogConfig.Instance(LogConfig.getCachePath(app), Int.MIN_VALUE)
        LOGG.e("PushTest", "restarted-line")
        assertTrue(logged("restarted-line"))
        // The cleanup runs asynchronously, so the test polls for it.
        assertTrue(TestApp.idleUntil(3000) { !old.exists() && !archive.exists() })
        assertTrue(recent.exists())
    }
}
