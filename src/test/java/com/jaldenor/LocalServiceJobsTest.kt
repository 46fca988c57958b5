/*
 * Walks the local-service module's screens as the "service" user against the test server. It
 * covers accepting, rejecting and processing work orders, creating and editing repair orders,
 * one-key express, the inventory, standby, recovery and close-store screens, and then the order in
 * which forms are checked and the ranges of counts and times. login() runs before every test.
 * Shared helpers open screens by route name, pick materials in the multi-select dialog, find a
 * chosen material's row and upload a picture through the picture dialog. Most checks read the
 * result back from the server through order, server or serverStore after the UI step, so they test
 * what was sent as well as what was shown. The time tests change the default TimeZone and restore
 * it in finally.
 */
package com.jaldenor

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.altador.inventory.TestApp
import com.jaldenor.Screens.byId
import com.jaldenor.Screens.child
import com.jaldenor.Screens.click
import com.jaldenor.Screens.find
import com.jaldenor.Screens.open
import com.jaldenor.Screens.openedWebPage
import com.jaldenor.Screens.order
import com.jaldenor.Screens.pickDay
import com.jaldenor.Screens.pickPicture
import com.jaldenor.Screens.rows
import com.jaldenor.Screens.server
import com.jaldenor.Screens.serverStore
import com.jaldenor.Screens.started
import com.jaldenor.Screens.tab
import com.jaldenor.Screens.tap
import com.jaldenor.Screens.turn
import com.jaldenor.Screens.type
import com.jaldenor.Screens.waitFor
import com.jaldenor.Screens.waitForRow
import com.jaldenor.pages.express.ExpressActivity
import com.jaldenor.pages.express.startChoiceExpress
import com.jaldenor.pages.store.recovery.RecoveryManagerActivity
import com.jaldenor.pages.store.standby.StandbyManagerActivity
import com.jaldenor.util.LocalServiceStaticDataRepository
import com.jaldenor.view.MaterialCountView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.solvavan.lib_common.component.dialog.setNextDay
import com.solvavan.lib_common.datamodel.localservice.NetworkInfoEntity
import com.solvavan.lib_common.datamodel.localservice.StandbyInventoryEntity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.solvavan.lib_common.R as CommonR

/** The local-service jobs as the service point ("service", point 1) does them, through the module's screens. */
@RunWith(RobolectricTestRunner::class)
class LocalServiceJobsTest {

    @Before
    fun login() {
        Screens.startDevice()
        // Every test starts logged in as the service point's user.
        TestApp.loginAs("service", "service123")
        Screens.caller()
    }

    /**
     * Opens the detail route for the given id; the same helper is used again to reopen an order
     * after it changes.
     */
    private fun detail(id: String) = open("local_serviceRepairOrderDetailActivity") { withString("workOrderId", id) }

    /** Picks the materials named in the open multi-select list and confirms. */
    private fun chooseMaterials(vararg names: String) {
        // Taps the parent of each name, the selectable row, and then confirms once. A name missing
        // from the list makes waitFor fail.
        for (name in names) (waitFor(name).parent as View).tap()
        byId<View>(CommonR.id.tvConfirm).tap()
    }

    /** The row of a chosen material in the shown list. */
    private fun materialRow(name: String): View = byId<View>(R.id.rcvMaterials).let { list ->
        (find(name, list) ?: error("$name not in ${Screens.texts(listOf(list))}")).parent as View
    }

    /** Chooses [file] as the material picture through the picture dialog, and waits for its upload. */
    private fun choosePicture(target: View, file: java.io.File = Screens.qrPng("material-photo")) {
        target.tap()
        Screens.resetPictureSelectorTaps()
        click("从相册选择")
        pickPicture(file)
        // This text appears once the picked picture has been uploaded, so waiting for it waits for
        // the upload.
        waitFor("查看大图")
    }

    @Test
    fun acceptAndRejectAWorkOrder() {
        val accept = detail("AH0000000000000000301")
        accept.waitFor("接单测试用工单")
        click("接单")
        assertTrue(TestApp.idleUntil { accept.isFinishing })     // "接单成功" shows on the page that closes
        // On the server the accepted order's state is now "2".
        assertEquals("2", order("AH0000000000000000301")["state"].asString)

        val reject = detail("AH0000000000000000302")
        reject.waitFor("拒单测试用工单")
        click("拒绝")
        // Submitting first with an empty reason shows that the reason is required.
        byId<View>(R.id.btSubmitRejectReason).tap()
        waitFor("请输入拒绝原因")          // the reason is required: its hint is the message
        assertFalse(reject.isFinishing)
        type(R.id.etRejectReason, "用户已自行修好")
        byId<View>(R.id.btSubmitRejectReason).tap()
        assertTrue(TestApp.idleUntil { reject.isFinishing })     // "拒绝成功" shows on the page that closes
        val rejected = order("AH0000000000000000302")
        assertEquals("5", rejected["state"].asString)
        // The server appends "拒单：" and the reason to the order's log.
        assertTrue(rejected["log"].asString.endsWith("拒单：用户已自行修好"))
    }

    @Test
    fun anOrderTakenMeanwhileIsRefused() {
        val screen = detail("AH0000000000000000304")
        screen.waitFor("已被他人接走的工单")
        // The server accepts 304 before the user taps, so the app's accept is refused with a
        // state-changed message and the screen stays open.
        server("/app/network/receivingOrder", "id" to "AH0000000000000000304", "status" to "1", "reason" to "")
        click("接单")
        waitFor("工单状态已变更，请刷新")
        assertFalse(screen.isFinishing)
    }

    @Test
    fun anOrderThatFailsToLoadSaysWhy() {
        // An id that is not among the server's orders.
        detail("AH0000000000000009999")
        waitFor("工单不存在")
    }

    @Test
    fun processAWorkOrderWithMaterialsPictureAndOneKeyExpress() {
        val screen = detail("AH0000000000000000303")
        screen.waitFor("处理测试用工单")
        screen.waitFor("SF1000000000303")                    // the customer's return express
        type(R.id.etResolution, "更换主板和电池")
        click("添加物料")
        chooseMaterials("主板", "电池")
        // Raises the battery count from 1 to 2, which is saved as "电池:2:" below.
        materialRow("电池").child<View>(R.id.ivAdd).tap()
        materialRow("主板").child<EditText>(R.id.etCode).setText("MB20240303")
        choosePicture(byId(R.id.ivMaterialImage))

        // one-key express: from the order's sender to the customer; its number comes back locked
        click("一键寄件")
        // started() returns the activity the tap has just started.
        val express = started() as ExpressActivity
        express.waitFor("杭州市西湖区处理路3号")
        express.waitFor("测试地址303号")
        click("确认寄出")
        TestApp.idleUntil { express.isFinishing }
        val number = byId<EditText>(R.id.et4GoExpress)
        TestApp.idleUntil { number.text.startsWith("SF") }
        // The number returned by the express screen fills the field, and a null keyListener keeps
        // it from being typed over.
        assertNull(number.keyListener)
        // The server's expressNum for the order is expected to equal the number shown.
        TestApp.idleUntil { order("AH0000000000000000303")["expressNum"].asString == number.text.toString() }

        click("提交")
        waitFor("提交成功")
        val done = order("AH0000000000000000303")
        assertEquals("3", done["state"].asString)              // 主板 is recovered: waits for write-off
        assertEquals("更换主板和电池", done["resolvent"].asString)
        val materials = done.getAsJsonArray("materials").map { it.asJsonObject }
        // Each material is written as name:total:number; the battery has no code, so its number
        // part is empty.
        assertEquals(listOf("主板:1:MB20240303", "电池:2:"), materials.map { "${it["materialName"].asString}:${it["total"].asString}:${it["number"].asString}" })
        // the picture went through the upload stand-in to the server
        OkHttpClient().newCall(Request.Builder().url(done["materialImage"].asString).build()).execute()
            .use { assertEquals(200, it.code) }

        // processed view: both express numbers, read-only materials
        val processed = detail("AH0000000000000000303")
        processed.waitFor(number.text.toString())
        processed.waitFor("SF1000000000303")
        processed.waitFor("MB20240303")
        // In the processed view the material picker is hidden and the code field cannot be edited.
        assertEquals(View.GONE, processed.child<View>(R.id.tvSelectMaterials).visibility)
        assertNull(processed.child<EditText>(R.id.etCode).keyListener)
        // its picture, loaded (Glide's request for the view complete) from the picture host
        val picture = processed.child<ImageView>(R.id.ivMaterialImage)
        // Glide keeps its request on the view under glide_custom_view_target_tag, and isComplete
        // turns true once the image has loaded.
        assertTrue(TestApp.idleUntil { (picture.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as? com.bumptech.glide.request.Request)?.isComplete == true })
    }

    @Test
    fun createAndEditARepairOrderInTheOrderTheFormIsChecked() {
        val screen = open("local_serviceRepairOrderCreateActivity")
        // Taps submit and waits for the given refusal. The calls that follow show the order in
        // which the form is checked: fault type, model, name, code, phone, description,
        // resolution, picture and then material codes.
        fun refusedWith(message: String) {
            byId<View>(R.id.tvSubmitCreateOrder).tap()
            waitFor(message)
        }
        // Opens the field's wheel, turns it the given number of steps and confirms.
        fun wheel(field: Int, steps: Int) {
            byId<View>(field).tap()
            byId<View>(CommonR.id.wheelViewErrors).turn(steps)
            byId<View>(CommonR.id.tvConfirm).tap()
        }
        refusedWith("请选择故障类型")
        // One step on gives "指纹识别失败", the fault checked below.
        wheel(R.id.tvRepairType, 1)
        screen.waitFor("指纹识别失败")
        refusedWith("请选择产品型号")
        // Two steps on gives "DL-300智能门锁".
        wheel(R.id.tvDeviceModel, 2)
        screen.waitFor("DL-300智能门锁")
        refusedWith("请输入用户姓名")
        type(R.id.tvName, "新建测试")
        refusedWith("请输入设备编码")
        type(R.id.tvCode, "DL3009999")
        refusedWith("请输入联系电话")
        type(R.id.tvPhone, "13700009999")
        refusedWith("请输入故障描述")
        type(R.id.etErrorDetail, "新建工单测试")
        refusedWith("请输入解决方案")
        type(R.id.etResolution, "现场调试")
        refusedWith("请上传物料图片")
        choosePicture(byId(R.id.layout4MaterialPicture))
        click("添加物料")
        chooseMaterials("锁芯", "螺丝包")
        // Only 锁芯 is refused for a missing code; 螺丝包 is saved below with an empty number.
        refusedWith("物料:锁芯, 编码缺失")
        // the code is scanned: camera stand-in decodes the frame in "scan.image"
        shadowOf(Screens.app).grantPermissions(android.Manifest.permission.CAMERA)
        System.setProperty("scan.image", Screens.qrPng("LC20240999").path)
        materialRow("锁芯").child<View>(R.id.tvCodeScan).tap()
        val scanner = started()!!
        // The scanner closes itself once it has decoded the frame.
        TestApp.idleUntil { scanner.isFinishing }
        // The decoded text fills the code field of the row whose scan button was tapped.
        assertEquals("LC20240999", materialRow("锁芯").child<EditText>(R.id.etCode).text.toString())
        byId<View>(R.id.tvSubmitCreateOrder).tap()
        waitFor("创建成功")
        assertTrue(screen.isFinishing)

        // Searches by the user name typed above; single() requires exactly one match.
        val rows = server("/app/workOrder/search", "pageNum" to "1", "pageSize" to "50", "keyword" to "新建测试")
            .getAsJsonObject("data").getAsJsonArray("rows")
        val id = rows.single().asJsonObject["id"].asString
        val created = order(id)
        // The new order is saved with state "6" and type "3".
        assertEquals(listOf("指纹识别失败", "DL-300智能门锁", "6", "3"), listOf("fault", "deviceName", "state", "type").map { created[it].asString })
        assertEquals("锁芯:1:LC20240999,螺丝包:1:", created.getAsJsonArray("materials").joinToString(",") {
            it.asJsonObject.let { m -> "${m["materialName"].asString}:${m["total"].asString}:${m["number"].asString}" } })

        // edit: the own-created order opens in the same screen, filled; a change shows in the change log
        val edit = open("local_serviceRepairOrderCreateActivity") { withString("workOrderId", id) }
        edit.waitFor("工单详情")
        edit.waitFor("新建工单测试")
        // The change-record entry stays hidden while the order has no changes.
        assertEquals(View.GONE, edit.child<View>(R.id.layout4ChangedRecord).visibility)
        type(R.id.etErrorDetail, "新建工单测试（已修改）")
        byId<View>(R.id.tvSubmitCreateOrder).tap()
        waitFor("更新成功")
        assertEquals("新建工单测试（已修改）", order(id)["faultDetail"].asString)
        val again = open("local_serviceRepairOrderCreateActivity") { withString("workOrderId", id) }
        again.waitFor("新建工单测试（已修改）")
        click("查看变更记录")
        TestApp.idleUntil { find("我知道了") != null }
        // The change log ends with the field label and the old and new values joined by " -> ".
        assertTrue(byId<android.widget.TextView>(R.id.tvOrderChangedRecord).text.endsWith("问题描述：新建工单测试 -> 新建工单测试（已修改）"))
        click("我知道了")
    }

    @Test
    fun leavingTheScannerWithoutACodeKeepsTheFieldAndLeavesNoOneWaiting() {
        open("local_serviceRepairOrderCreateActivity")
        click("添加物料")
        chooseMaterials("锁芯")
        val code = materialRow("锁芯").child<EditText>(R.id.etCode)
        code.setText("LC20240001")
        shadowOf(Screens.app).grantPermissions(android.Manifest.permission.CAMERA)
        // An empty path gives the scanner no code to find.
        System.setProperty("scan.image", "")                        // nothing in front of the camera
        materialRow("锁芯").child<View>(R.id.tvCodeScan).tap()
        val scanner = started()!!
        // Leaving by back returns without a code.
        scanner.onBackPressed()
        Screens.settle(atOnce = true)
        TestApp.idleUntil(1000)
        // The typed code survives the cancelled scan.
        assertEquals("LC20240001", code.text.toString())
        // Reads the private bus map by reflection; no scan-result key may still have observers
        // once the scan is abandoned.
        @Suppress("UNCHECKED_CAST")
        val buses = Class.forName("com.solvavan.lib_common.util.LivebusUtilKt").getDeclaredField("buses")
            .apply { isAccessible = true }.get(null) as Map<String, androidx.lifecycle.LiveData<*>>
        assertTrue(buses.filterKeys { it.startsWith("fea_common_START_ACTIVITY4_SCAN_QR_CODE") }.values.none { it.hasObservers() })
    }

    @Test
    fun oneKeyExpressFromTheServicePointReturnsItsNumberToTheCaller() {
        var number: String? = null
        // startChoiceExpress suspends until the express screen returns a number. Launching it on
        // Main lets the test drive that screen meanwhile, and number is set when the call resumes.
        GlobalScope.launch(Dispatchers.Main) { number = startChoiceExpress(to = NetworkInfoEntity("杭州回收仓地址", "13800000001", "王仓管")) }
        val express = started() as ExpressActivity
        express.waitFor("张师傅")                       // no sender given: the service point's own address
        express.waitFor("王仓管")
        express.waitFor("上门取件")                     // first send way and article type by default
        express.waitFor("配件")
        express.child<View>(R.id.dest).tap()
        // One step on the send-way wheel gives "自行送件", which is saved as sendType "2" below.
        byId<View>(CommonR.id.wheelViewErrors).turn(1)
        byId<View>(CommonR.id.tvConfirm).tap()
        express.waitFor("自行送件")
        express.child<View>(R.id.type).tap()
        // One step on the article-type wheel gives "整机".
        byId<View>(CommonR.id.wheelViewErrors).turn(1)
        byId<View>(CommonR.id.tvConfirm).tap()
        express.waitFor("整机")
        express.child<View>(R.id.time).tap()
        turn(CommonR.id.year, 1)                        // a year on, at 20:00 (the default hour)
        byId<View>(CommonR.id.tv_ok).tap()
        // The expected year follows from the picker's year wheel being turned one step forward
        // from the current year.
        val year = Calendar.getInstance().get(Calendar.YEAR) + 1
        TestApp.idleUntil { express.child<TextView>(R.id.time).text.startsWith("$year-") }
        assertTrue(express.child<TextView>(R.id.time).text.endsWith(" 20:00"))
        type(R.id.notify, "易碎品")
        click("确认寄出")
        TestApp.idleUntil { number != null }
        assertTrue(number!!.startsWith("SF"))
        assertTrue(express.isFinishing)
        // Finds the single logistics record that carries the number returned to the caller.
        val sent = serverStore { db -> db.getAsJsonArray("logistics").map { it.asJsonObject }.single { it["logisticsNo"].asString == number } }
        assertEquals(listOf("张师傅", "王仓管", "2", "整机", "易碎品"), listOf("sendName", "receivingName", "sendType", "articleType", "notes").map { sent[it]?.asString })
        // The collecting time is stored with seconds appended, as ":00".
        assertTrue(sent["collectingTime"].asString.startsWith("$year-") && sent["collectingTime"].asString.endsWith(" 20:00:00"))
    }

    @Test
    fun inventoryManagerShowsBothStocksAndRefreshes() {
        // Cast so that tab() can reach the screen's fragments.
        val screen = open("local_serviceactivityInventoryManager") as FragmentActivity
        val standby = screen.tab("备料仓")
        // Reads the named material's total in that row as an Int; a non-numeric text would throw.
        fun total(page: View, name: String) = (waitFor(name, page).parent as View).child<TextView>(R.id.total).text.toString().toInt()
        val screws = total(standby, "螺丝包")
        assertEquals("需回收", (waitFor("主板", standby).parent as View).child<TextView>(R.id.isRecovery).text)
        // an application of 5 螺丝包 is received meanwhile; a pull on the list shows the new total
        server("/app/network/receive", "id" to "103")
        standby.child<SmartRefreshLayout>(R.id.smart).let { pull ->
            TestApp.idleUntil { pull.state == RefreshState.None }
            pull.autoRefresh()
        }
        TestApp.idleUntil { total(standby, "螺丝包") == screws + 5 }
        assertEquals(screws + 5, total(standby, "螺丝包"))
        click("入仓管理")
        val manager = shadowOf(Screens.app).nextStartedActivity
        assertEquals(StandbyManagerActivity::class.java.name, manager.component!!.className)
        // The standby manager receives the current stock under "DATA", including the new total.
        assertTrue(manager.getParcelableArrayListExtra<StandbyInventoryEntity>("DATA")!!.any { it.materialName == "螺丝包" && it.total == screws + 5 })

        val recycled = screen.tab("回收仓")
        waitFor("需核销", recycled)
        click("返厂管理")
        assertEquals(RecoveryManagerActivity::class.java.name, shadowOf(Screens.app).nextStartedActivity.component!!.className)
    }

    @Test
    fun standbyApplicationsByStatusDayCancelReceiveAndCreate() {
        // The stock handed in here is what the create screen later shows as "库存: 4".
        val data = arrayListOf(StandbyInventoryEntity(105, "前面板", 4, 0, 0))
        val screen = open("local_serviceactivityStandbyManager2") { extras.putParcelableArrayList("DATA", data) } as FragmentActivity
        waitFor("撤回测试申请", screen.tab("全部"))
        // day filter: only the applications of that day; clearing shows all again
        click("筛选")
        // rows() gives one string per row, and every row shown must carry createTime=2024-09-20.
        pickDay(Calendar.getInstance(), 2024, 9, 20)
        val all = screen.tab("全部")
        TestApp.idleUntil { rows(all).size == 2 }
        assertTrue(rows(all).toString(), rows(all).all { "createTime=2024-09-20" in it })
        click("筛选")
        // tv_finish in the filter clears the day, so all applications show again.
        byId<View>(CommonR.id.tv_finish).tap()
        assertTrue(waitForRow("补充电池", all))

        // pending: cancel after confirming
        val pending = screen.tab("待审核")
        waitFor("撤回测试申请", pending)
        // Looks for the cancel button only inside the row of this application.
        waitFor("取消申请", (find("撤回测试申请", pending)!!.parent as View)).tap()
        waitFor("确认取消此次申请？")
        click("确定")
        // Once cancelled, the server lists the application under status "5".
        TestApp.idleUntil { server("/app/network/standbyPage", "pageNum" to "1", "pageSize" to "50", "status" to "5").toString().contains("撤回测试申请") }
        // to receive: logistics page, then receive into stock after confirming
        val receiving = screen.tab("待接收")
        val row = waitFor("接收测试申请", receiving).parent as View
        waitFor("查看物流", row).tap()
        // The logistics page opened is the one for the application's express number.
        assertTrue(openedWebPage().endsWith("SF2000000000102"))
        val before = stock("standbyInventory", "前面板")
        waitFor("接收入库", row).tap()
        click("确定")
        waitFor("接收完成")
        TestApp.idleUntil { find("接收测试申请", receiving) == null }
        // Receiving adds 3 to the 前面板 standby stock on the server.
        assertEquals(before + 3, stock("standbyInventory", "前面板"))
        // refused: the reason in the details sheet
        val refused = screen.tab("已拒绝")
        waitFor("查看详情", waitFor("申请备用整机", refused).parent as View).tap()
        waitFor("整机库存紧张，暂不发放")

        // a new application: materials (with the stock passed on) and a reason
        click("物料申请")
        val create = started()!!
        create.child<View>(R.id.selected).tap()
        chooseMaterials("前面板")
        // The create screen shows the stock passed in through DATA.
        waitFor("库存: 4", create.child(R.id.recycler))
        type(R.id.notifiy, "前面板不够用")
        click("提交")
        waitFor("物料申请成功")
        TestApp.idleUntil { create.isFinishing }
        // The new application is listed on the server under status "1".
        assertTrue(server("/app/network/standbyPage", "pageNum" to "1", "pageSize" to "50", "status" to "1").toString().contains("前面板不够用"))
        assertTrue(waitForRow("前面板不够用", screen.tab("全部")))
    }

    private fun stock(which: String, name: String): Int =
        server("/app/network/$which").getAsJsonArray("data").map { it.asJsonObject }.firstOrNull { it["materialName"].asString == name }?.get("total")?.asInt ?: 0

    @Test
    fun recoveryByStatusDayAndLogisticsAndCreateWithWarehouseAndExpress() {
        val screen = open("local_serviceactivityRecoveryManager") as FragmentActivity
        assertTrue(waitForRow("八月旧件返厂", screen.tab("全部")))
        assertTrue(waitForRow("七月旧件返厂", screen.tab("已完成")))
        val pending = screen.tab("待核销")
        waitFor("八月旧件返厂", pending)
        // The pending tab leaves out the finished 七月 return.
        assertFalse(rows(pending).any { "七月旧件返厂" in it })
        waitFor("查看物流", waitFor("八月旧件返厂", pending).parent as View).tap()
        assertTrue(openedWebPage().endsWith("SF3000000000001"))
        click("筛选")
        // 2024-08-01 matches only the 七月 return.
        pickDay(Calendar.getInstance(), 2024, 8, 1)
        val all = screen.tab("全部")
        TestApp.idleUntil { rows(all).size == 1 }
        assertTrue(rows(all).single().contains("七月旧件返厂"))
        click("筛选")
        byId<View>(CommonR.id.tv_finish).tap()
        assertTrue(waitForRow("八月旧件返厂", all))

        click("返厂回收")
        val create = started()!!
        // Submit stays disabled until a warehouse, materials and notes are given, and one-key
        // express is refused without a warehouse.
        assertFalse(create.child<View>(R.id.submit).isEnabled)
        create.child<View>(R.id.oneKey).tap()
        waitFor("请先选择收货仓库")
        create.child<View>(R.id.dest).tap()
        // Confirming the wheel as it opens picks 杭州回收仓.
        byId<View>(CommonR.id.tvConfirm).tap()
        create.waitFor("杭州回收仓")
        create.child<View>(R.id.oneKey).tap()
        val express = started() as ExpressActivity
        express.waitFor("张师傅")                       // from the service point to the chosen warehouse
        express.waitFor("浙江省杭州市余杭区仓前街道1号")
        click("确认寄出")
        val number = create.child<TextView>(R.id.no)
        TestApp.idleUntil { number.text.startsWith("SF") }
        // Once an express number is set, the warehouse can no longer be changed.
        assertFalse(create.child<View>(R.id.dest).isEnabled)
        create.child<View>(R.id.selected).tap()
        chooseMaterials("电池")
        type(R.id.notifiy, "九月旧件返厂")
        assertTrue(create.child<View>(R.id.submit).isEnabled)
        val batteries = stock("outInventory", "电池")
        create.child<View>(R.id.submit).tap()
        waitFor("返厂申请成功")
        TestApp.idleUntil { create.isFinishing }
        val saved = server("/app/network/recoveryPage", "pageNum" to "1", "pageSize" to "50").getAsJsonObject("data").getAsJsonArray("rows")
            .map { it.asJsonObject }.single { it["notes"].asString == "九月旧件返厂" }
        // The saved return keeps the warehouse, the express number, "电池×1" and status "1".
        assertEquals(listOf("杭州回收仓", number.text.toString(), "电池×1", "1"), listOf("houseName", "logisticsNo", "materials", "status").map { saved[it].asString })
        // Submitting takes one battery out of the out-stock.
        assertEquals(batteries - 1, stock("outInventory", "电池"))
        assertTrue(waitForRow("九月旧件返厂", screen.tab("全部")))
    }

    @Test
    fun aRecoveryIsNotSubmittedWithoutAWarehouse() {
        val create = open("local_serviceactivityCreateRecovery")
        create.child<View>(R.id.selected).tap()
        chooseMaterials("主板")
        type(R.id.notifiy, "主板返厂")
        // The warehouse field still shows its placeholder, so submit stays disabled even with
        // materials and notes set.
        assertEquals("请选择收货仓库", create.child<TextView>(R.id.dest).text)
        assertFalse(create.child<View>(R.id.submit).isEnabled)
    }

    @Test
    fun overlappingWarehouseFetchesListEachWarehouseOnce() {
        // A fresh repository built through its private constructor, so no list fetched by another
        // test is reused.
        val repository = LocalServiceStaticDataRepository::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        val fetched = mutableListOf<List<String?>>()
        // the second starts while the first waits for its answer
        repeat(2) { GlobalScope.launch(Dispatchers.Main, CoroutineStart.UNDISPATCHED) { fetched += repository.fetchRecoveryHouseList().map { it.name } } }
        TestApp.idleUntil { fetched.size == 2 }
        assertEquals(listOf("杭州回收仓", "广州回收仓"), fetched.last())
    }

    @Test
    fun closeStoreApplicationsByStatusDayAndCreateWithTheCheck() {
        val screen = open("local_serviceRelaxActivity") as FragmentActivity
        assertTrue(waitForRow("国庆休假", screen.tab("待审核")))
        assertTrue(waitForRow("店面装修", screen.tab("已通过")))
        assertTrue(waitForRow("设备检修", screen.tab("已过期")))
        val refused = screen.tab("已拒绝")
        waitFor("查看详情", waitFor("临时有事", refused).parent as View).tap()
        waitFor("有待处理工单")
        click("筛选")
        // 2024-08-05 matches only the 临时有事 application.
        pickDay(Calendar.getInstance(), 2024, 8, 5)
        val all = screen.tab("全部")
        TestApp.idleUntil { rows(all).size == 1 }
        assertTrue(rows(all).single().contains("临时有事"))
        click("筛选")
        byId<View>(CommonR.id.tv_finish).tap()
        assertTrue(waitForRow("国庆休假", all))

        // 1: no order due in the range: checked and saved at once
        screen.child<View>(R.id.action).tap()
        var create = started()!!
        // The create screen shows the logged-in user's name.
        create.waitFor("service")
        assertFalse(create.child<View>(R.id.submit).isEnabled)
        create.child<View>(R.id.applyStart).tap()
        // The picker is confirmed at the value it opens on, which the check accepts.
        byId<View>(CommonR.id.tv_ok).tap()
        create.child<View>(R.id.applyEnd).tap()
        byId<View>(CommonR.id.tv_ok).tap()
        type(R.id.content, "家中有事")
        assertTrue(create.child<View>(R.id.submit).isEnabled)
        create.child<View>(R.id.submit).tap()
        TestApp.idleUntil { create.isFinishing }
        assertTrue(waitForRow("家中有事", all))
        val first = closeStores().single { it["applyReason"].asString == "家中有事" }
        // The server stores startTime as the shown start text with ":00" appended.
        assertEquals(create.child<TextView>(R.id.applyStart).text.toString() + ":00", first["startTime"].asString)

        // 2: over the day of the seeded order due 3 days on (AH…109): the check refuses, the user confirms, it saves
        screen.child<View>(R.id.action).tap()
        create = started()!!
        // Works on a clone, so the calendar it is called on is left unchanged.
        fun Calendar.plus(field: Int, n: Int) = (clone() as Calendar).apply { add(field, n) }
        // Calendar.MONTH counts from 0 and pickDay takes a 1-based month, hence the +1.
        fun pick(from: Calendar, to: Calendar) = pickDay(from, to.get(Calendar.YEAR), to.get(Calendar.MONTH) + 1, to.get(Calendar.DAY_OF_MONTH))
        val opens = Calendar.getInstance().setNextDay()                  // where the start picker opens
        create.child<View>(R.id.applyStart).tap()
        // The start goes one day beyond the day the picker opens on.
        pick(opens, opens.plus(Calendar.DAY_OF_MONTH, 1))
        val endOpens = opens.plus(Calendar.DAY_OF_MONTH, 1).plus(Calendar.HOUR_OF_DAY, 1)   // an hour after the start
        create.child<View>(R.id.applyEnd).tap()
        // The end goes two days beyond the day the end picker opens on.
        pick(endOpens, endOpens.plus(Calendar.DAY_OF_MONTH, 2))
        type(R.id.content, "年度盘点")
        val start = create.child<TextView>(R.id.applyStart).text.toString() + ":00"
        create.child<View>(R.id.submit).tap()
        // The check counts the orders due in the range and asks before saving.
        waitFor("所选时间范围内有1个工单需处理，确认闭店？")
        click("确定")
        TestApp.idleUntil { create.isFinishing }
        assertTrue(waitForRow("年度盘点", all))
        assertEquals(start, closeStores().single { it["applyReason"].asString == "年度盘点" }["startTime"].asString)
    }

    @Test
    fun leavingTheCloseStoreScreenWhileItsRangeIsCheckedAsksNothing() {
        val create = open("local_serviceCreateRelaxActivity")
        create.child<View>(R.id.applyStart).tap()
        byId<View>(CommonR.id.tv_ok).tap()
        create.child<View>(R.id.applyEnd).tap()
        byId<View>(CommonR.id.tv_ok).tap()
        type(R.id.content, "家中有事")
        serverStore {                                           // the check is sent; the user leaves before its answer
            create.child<View>(R.id.submit).performClick()
            // Runs the main looper, so the click's check request goes out before the screen
            // finishes.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            create.finish()
            Screens.settle(atOnce = true)
        }
        TestApp.idleUntil(2000)
        // No close-store confirmation may appear after the screen is gone.
        assertTrue(Screens.texts().toString(), Screens.texts().none { "确认闭店" in it })
    }

    private fun closeStores() = server("/app/closeStore/list", "pageNum" to "1", "pageSize" to "50").getAsJsonObject("data")
        .getAsJsonArray("rows").map { it.asJsonObject }

    // ------------------------------------------------------------------ rules the jobs rest on

    @Test
    fun processIsCheckedInOrderResolutionCodesPictureCourierNumber() {
        val screen = detail("AH0000000000000000104")          // type 2 (send-back exchange), in process
        screen.waitFor("屏幕不亮")
        fun refusedWith(message: String) {
            screen.child<View>(R.id.tvSubmitCreateOrder).tap()
            waitFor(message)
            // The submit button stays selected while the form is refused.
            assertTrue(screen.child<View>(R.id.tvSubmitCreateOrder).isSelected)
        }
        refusedWith("请输入解决办法")
        type(R.id.etResolution, "检查屏幕排线")
        click("添加物料")
        chooseMaterials("主板")
        refusedWith("物料:主板, 编码缺失")
        materialRow("主板").child<EditText>(R.id.etCode).setText("MB20240104")
        refusedWith("选择物料图片")
        choosePicture(byId(R.id.ivMaterialImage))
        refusedWith("请填写物流单号")
        type(R.id.et4GoExpress, "SF9999")
        // With every field filled, submit is no longer selected.
        TestApp.idleUntil { !screen.child<View>(R.id.tvSubmitCreateOrder).isSelected }
        assertFalse(screen.child<View>(R.id.tvSubmitCreateOrder).isSelected)
        // The state is still "2" because only the checks are exercised here; the form is never
        // submitted valid.
        assertEquals("2", order("AH0000000000000000104")["state"].asString)
    }

    @Test
    fun materialCountsStayWithinTheirMaxima() {
        open("local_serviceRepairOrderCreateActivity")
        click("添加物料")
        chooseMaterials("电池", "螺丝包")                  // 电池 at most 2, 螺丝包 without limit
        val battery = materialRow("电池").child<MaterialCountView>(R.id.materialCount)
        val count = battery.child<EditText>(R.id.tvCount)
        // Three taps from 1 stop at the maximum of 2.
        repeat(3) { battery.child<View>(R.id.ivAdd).tap() }
        assertEquals("2", count.text.toString())
        // Typing 8 and leaving the field brings it back to 2, and typing 0 brings it to 1.
        count.requestFocus(); count.setText("8"); count.clearFocus()
        assertEquals(2, battery.getCurrent())
        count.requestFocus(); count.setText("0"); count.clearFocus()
        assertEquals(1, battery.getCurrent())
        val screws = materialRow("螺丝包").child<MaterialCountView>(R.id.materialCount)
        // 螺丝包 has no limit, so 50 is kept.
        screws.child<EditText>(R.id.tvCount).apply { requestFocus(); setText("50"); clearFocus() }
        assertEquals(50, screws.getCurrent())
        // down to none: the material leaves the list
        battery.child<View>(R.id.ivSub).tap()
        TestApp.idleUntil { find("电池", byId(R.id.rcvMaterials)) == null }
        assertNull(find("电池", byId(R.id.rcvMaterials)))
    }

    @Test
    fun closeStoreAndPickupTimesKeepTheirRanges() {
        val create = open("local_serviceCreateRelaxActivity")
        create.child<View>(R.id.applyStart).tap()
        turn(CommonR.id.year, -1)                           // a year back: not 24 h ahead
        byId<View>(CommonR.id.tv_ok).tap()
        waitFor("开始时间必须在当前时间24小时之后")
        // tv_finish closes the picker without setting the field.
        byId<View>(CommonR.id.tv_finish).tap()
        assertEquals("请选择时间", create.child<TextView>(R.id.applyStart).text)
        create.child<View>(R.id.applyStart).tap()
        turn(CommonR.id.year, 1)
        byId<View>(CommonR.id.tv_ok).tap()
        create.child<View>(R.id.applyEnd).tap()
        turn(CommonR.id.year, -1)                           // the end before the start
        byId<View>(CommonR.id.tv_ok).tap()
        waitFor("不能小于开始时间")
        byId<View>(CommonR.id.tv_finish).tap()
        assertEquals("请选择时间", create.child<TextView>(R.id.applyEnd).text)

        // pickup between 9 and 20 o'clock: later moves to 20:00 the next day, earlier to 9:00
        val express = open("local_serviceactivityExpress") { withParcelable("ADDRESS_FROM", NetworkInfoEntity("地址", "13900000009", "寄件人")) }
        // the picker opens on the default: 20:00 today (tomorrow once 20:00 is past)
        val next = Calendar.getInstance().apply {
            // Moves a day on only when the hour is above 20, and adds the year the test turns
            // forward.
            if (get(Calendar.HOUR_OF_DAY) > 20) add(Calendar.DAY_OF_YEAR, 1)
            add(Calendar.YEAR, 1); set(Calendar.HOUR_OF_DAY, 20); set(Calendar.MINUTE, 0)
        }
        express.child<View>(R.id.time).tap()
        turn(CommonR.id.year, 1)
        // Two hours on from 20 is outside the 9 to 20 range, so the time becomes 20:00 the next
        // day.
        turn(CommonR.id.hour, 2)
        byId<View>(CommonR.id.tv_ok).tap()
        val dayAfter = (next.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 1) }
        waitFor("修正寄件时间为:${dayAfter.get(Calendar.MONTH) + 1}月${dayAfter.get(Calendar.DAY_OF_MONTH)}日20时")
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(dayAfter.time), express.child<TextView>(R.id.time).text)
        express.child<View>(R.id.time).tap()
        // Thirteen hours back from 20:00 gives 07:00, before 9, so it becomes 9:00 on the same
        // day.
        turn(CommonR.id.hour, -13)
        byId<View>(CommonR.id.tv_ok).tap()
        waitFor("修正寄件时间为:${dayAfter.get(Calendar.MONTH) + 1}月${dayAfter.get(Calendar.DAY_OF_MONTH)}日9时")
        assertTrue(express.child<TextView>(R.id.time).text.endsWith(" 09:00"))
    }

    @Test
    fun aPickupTimePassedWhileThePickerWasOpenMovesTo20Tomorrow() {
        val zone = java.util.TimeZone.getDefault()
        // Picks a GMT offset that makes the local hour equal to the given hour, kept within -12 to
        // +11. Example: at 15 UTC, hour 20 gives floorMod(5 + 12, 24) - 12 = 5, i.e. GMT+5.
        fun clockAt(hour: Int) {                // the phone's clock shows [hour] o'clock
            val utc = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("GMT%+d".format(Math.floorMod(hour - utc + 12, 24) - 12)))
        }
        try {
            clockAt(20)
            val express = open("local_serviceactivityExpress") { withParcelable("ADDRESS_FROM", NetworkInfoEntity("地址", "13900000009", "寄件人")) }
            express.child<View>(R.id.time).tap()          // on 21:00, the first hour it offers
            clockAt(22)                                     // two hours go by before the user confirms
            byId<View>(CommonR.id.tv_ok).tap()
            // The time confirmed after the clock moved is now in the past and is refused.
            waitFor("不能小于现在时间")
            // Confirming the message sets the pickup to 20:00 tomorrow.
            byId<View>(CommonR.id.tv_ok).tap()
            val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
            assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(tomorrow.time) + " 20:00", express.child<TextView>(R.id.time).text.toString())
        } finally {
            // Restores the zone so that later tests see the real clock.
            java.util.TimeZone.setDefault(zone)
        }
    }
}
