/*
 * Logs in as the service user on a freshly started device, then opens each local-service screen by
 * its route with the extras its callers pass, and waits for a text the screen should show.
 * Screens.open starts the routed activity through TheRouter and returns it resumed, and waitFor
 * runs the looper until that text shows in the activity's window. List screens go through tab,
 * which taps a tab and returns its page, and then through waitForRow, which reads the adapter's
 * data so that rows not laid out still count.
 */
package com.jaldenor

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.altador.inventory.TestApp
import com.jaldenor.Screens.open
import com.jaldenor.Screens.tab
import com.jaldenor.Screens.views
import com.jaldenor.Screens.waitFor
import com.jaldenor.Screens.waitForRow
import com.solvavan.lib_common.datamodel.localservice.NetworkInfoEntity
import com.solvavan.lib_common.datamodel.localservice.StandbyInventoryEntity
import com.therouter.router.Navigator
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocalServiceScreensTest {

    @Test
    fun eachScreenOpensThroughItsRouteWithItsCallersExtras() {
        // Clears screens and recorded toasts left by an earlier test and turns animations off, so
        // it must come before the login and any open.
        Screens.startDevice()
        TestApp.loginAs("service", "service123")
        // a work order to accept and a processed one (seeded for point 1)
        open("local_serviceRepairOrderDetailActivity") { withString("workOrderId", "AH0000000000000000101") }.waitFor("指纹和密码都无法开锁")
        open("local_serviceRepairOrderDetailActivity") { withString("workOrderId", "AH0000000000000000106") }.waitFor("更换电池")
        // own-created order in the create screen (edit mode) and a new one
        open("local_serviceRepairOrderCreateActivity") { withString("workOrderId", "AH0000000000000000108") }.waitFor("指纹模块松动")
        // Without a workOrderId the create screen is checked for a prompt text instead of an
        // order's field.
        open("local_serviceRepairOrderCreateActivity").waitFor("请添加物料")
        open("local_serviceactivityExpress") {
            withParcelable("ADDRESS_FROM", NetworkInfoEntity("寄件地址1", "13900000009", "寄件人甲"))
            withParcelable("ADDRESS_TO", NetworkInfoEntity("收件地址2", "13700000009", "收件人乙"))
        }.run { waitFor("寄件人甲"); waitFor("收件人乙") }
        // No address extras are passed here, so the awaited name does not come from this call.
        open("local_serviceactivityExpress").waitFor("张师傅")
        // the lists: their first page (rows out of sight too)
        fun list(path: String, tab: String, row: String, with: Navigator.() -> Unit = {}) =
            assertTrue(row, waitForRow(row, (open(path, with) as FragmentActivity).tab(tab)))
        list("local_serviceactivityInventoryManager", "备料仓", "螺丝包")
        // The same one-item list goes as "DATA" to both standby screens, and the manager's row is
        // matched as a substring of the row's toString.
        val data = arrayListOf(StandbyInventoryEntity(101, "主板", 3, 1, 1))
        list("local_serviceactivityStandbyManager2", "全部", "主板库存不足") { extras.putParcelableArrayList("DATA", data) }
        open("local_serviceactivityCreateStandby") { extras.putParcelableArrayList("DATA", data) }.waitFor("申请物料")
        list("local_serviceactivityRecoveryManager", "全部", "八月旧件返厂")
        open("local_serviceactivityCreateRecovery").waitFor("请选择收货仓库")
        list("local_serviceRelaxActivity", "全部", "国庆休假")
        open("local_serviceCreateRelaxActivity").waitFor("service")
        // the scanner shows the camera frame (stand-in: the image named by "scan.image")
        shadowOf(Screens.app).grantPermissions(android.Manifest.permission.CAMERA)
        // The property is set before the scanner opens and names the QR PNG that qrPng builds.
        System.setProperty("scan.image", Screens.qrPng("MB20240001").path)
        val scanner = open("lib_commonSimpleCodeScanActivity") { withString("eventBusCallBackKey", "screens_test_scan") }
        // Gives the scanner 2000 ms of looper time before its window is searched.
        TestApp.idleUntil(2000)
        // Passes only if the first ImageView in the scanner's window holds a drawable.
        assertNotNull(views(scanner.window.decorView).filterIsInstance<ImageView>().first().drawable)
    }
}
