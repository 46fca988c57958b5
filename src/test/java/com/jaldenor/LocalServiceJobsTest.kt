package com.jaldenor

import android.view.View
import android.widget.EditText
import com.altador.inventory.TestApp
import com.jaldenor.Screens.byId
import com.jaldenor.Screens.child
import com.jaldenor.Screens.click
import com.jaldenor.Screens.find
import com.jaldenor.Screens.open
import com.jaldenor.Screens.order
import com.jaldenor.Screens.pickPicture
import com.jaldenor.Screens.server
import com.jaldenor.Screens.started
import com.jaldenor.Screens.tap
import com.jaldenor.Screens.turn
import com.jaldenor.Screens.type
import com.jaldenor.Screens.waitFor
import com.jaldenor.pages.express.ExpressActivity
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
        Screens.startLibraryProviders()
        TestApp.loginAs("service", "service123")
        Screens.caller()
    }

    private fun detail(id: String) = open("local_serviceRepairOrderDetailActivity") { withString("workOrderId", id) }

    /** Picks the materials named in the open multi-select list and confirms. */
    private fun chooseMaterials(vararg names: String) {
        for (name in names) (waitFor(name).parent as View).tap()
        byId<View>(CommonR.id.tvConfirm).tap()
    }

    /** The row of a chosen material in the shown list. */
    private fun materialRow(name: String): View = byId<View>(R.id.rcvMaterials).let { list ->
        (find(name, list) ?: error("$name not in ${Screens.texts(listOf(list))}")).parent.parent as View
    }

    /** Chooses [file] as the material picture through the picture dialog, and waits for its upload. */
    private fun choosePicture(target: View, file: java.io.File = Screens.qrPng("material-photo")) {
        target.tap()
        click("从相册选择")
        pickPicture(file)
        waitFor("查看大图")
    }

    @Test
    fun acceptAndRejectAWorkOrder() {
        val accept = detail("AH0000000000000000301")
        accept.waitFor("接单测试用工单")
        click("接单")
        waitFor("接单成功")
        assertTrue(accept.isFinishing)
        assertEquals("2", order("AH0000000000000000301")["state"].asString)

        val reject = detail("AH0000000000000000302")
        reject.waitFor("拒单测试用工单")
        click("拒绝")
        byId<View>(R.id.btSubmitRejectReason).tap()
        waitFor("请输入拒绝原因")          // the reason is required: its hint is the message
        assertFalse(reject.isFinishing)
        type(R.id.etRejectReason, "用户已自行修好")
        byId<View>(R.id.btSubmitRejectReason).tap()
        waitFor("拒绝成功")
        assertTrue(reject.isFinishing)
        val rejected = order("AH0000000000000000302")
        assertEquals("5", rejected["state"].asString)
        assertTrue(rejected["log"].asString.endsWith("拒单：用户已自行修好"))
    }

    @Test
    fun anOrderTakenMeanwhileIsRefused() {
        val screen = detail("AH0000000000000000304")
        screen.waitFor("已被他人接走的工单")
        server("/app/network/receivingOrder", "id" to "AH0000000000000000304", "status" to "1", "reason" to "")
        click("接单")
        waitFor("工单状态已变更，请刷新")
        assertFalse(screen.isFinishing)
    }

    @Test
    fun processAWorkOrderWithMaterialsPictureAndOneKeyExpress() {
        val screen = detail("AH0000000000000000303")
        screen.waitFor("处理测试用工单")
        screen.waitFor("SF1000000000303")                    // the customer's return express
        type(R.id.etResolution, "更换主板和电池")
        click("添加物料")
        chooseMaterials("主板", "电池")
        TestApp.idleUntil(1000)
        println("DEBUG1 " + Screens.texts())
        println("DEBUG2 " + byId<androidx.recyclerview.widget.RecyclerView>(R.id.rcvMaterials).let { "${it.adapter?.itemCount} ${it.childCount} ${it.height} ${it.width}" })
        materialRow("电池").child<View>(R.id.ivAdd).tap()
        materialRow("主板").child<EditText>(R.id.etCode).setText("MB20240303")
        choosePicture(byId(R.id.ivMaterialImage))

        // one-key express: from the order's sender to the customer; its number comes back locked
        click("一键寄件")
        val express = started() as ExpressActivity
        express.waitFor("钱女士")
        express.waitFor("杭州市西湖区处理路3号")
        click("确认寄出")
        TestApp.idleUntil { express.isFinishing }
        val number = byId<EditText>(R.id.et4GoExpress)
        TestApp.idleUntil { number.text.startsWith("SF") }
        assertNull(number.keyListener)
        TestApp.idleUntil { order("AH0000000000000000303")["expressNum"].asString == number.text.toString() }

        click("提交")
        waitFor("提交成功")
        val done = order("AH0000000000000000303")
        assertEquals("3", done["state"].asString)              // 主板 is recovered: waits for write-off
        assertEquals("更换主板和电池", done["resolvent"].asString)
        val materials = done.getAsJsonArray("materials").map { it.asJsonObject }
        assertEquals(listOf("主板:1:MB20240303", "电池:2:"), materials.map { "${it["materialName"].asString}:${it["total"].asString}:${it["number"].asString}" })
        // the picture went through the upload stand-in to the server
        val key = done["materialImage"].asString.removePrefix("http://cdn.example/")
        OkHttpClient().newCall(Request.Builder().url(TestApp.server.url() + "/files/" + key).build()).execute()
            .use { assertEquals(200, it.code) }

        // processed view: both express numbers, read-only materials
        val processed = detail("AH0000000000000000303")
        processed.waitFor(number.text.toString())
        processed.waitFor("SF1000000000303")
        processed.waitFor("MB20240303")
        assertEquals(View.GONE, processed.child<View>(R.id.tvSelectMaterials).visibility)
        assertNull(processed.child<EditText>(R.id.etCode).keyListener)
    }

    @Test
    fun createAndEditARepairOrderInTheOrderTheFormIsChecked() {
        val screen = open("local_serviceRepairOrderCreateActivity")
        fun refusedWith(message: String) {
            byId<View>(R.id.tvSubmitCreateOrder).tap()
            waitFor(message)
        }
        fun wheel(field: Int, steps: Int) {
            byId<View>(field).tap()
            byId<View>(CommonR.id.wheelViewErrors).turn(steps)
            byId<View>(CommonR.id.tvConfirm).tap()
        }
        refusedWith("请选择故障类型")
        wheel(R.id.tvRepairType, 1)
        screen.waitFor("指纹识别失败")
        refusedWith("请选择产品型号")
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
        refusedWith("物料:锁芯, 编码缺失")
        // the code is scanned: camera stand-in decodes the frame in "scan.image"
        shadowOf(Screens.app).grantPermissions(android.Manifest.permission.CAMERA)
        System.setProperty("scan.image", Screens.qrPng("LC20240999").path)
        materialRow("锁芯").child<View>(R.id.tvCodeScan).tap()
        val scanner = started()!!
        TestApp.idleUntil { scanner.isFinishing }
        assertEquals("LC20240999", materialRow("锁芯").child<EditText>(R.id.etCode).text.toString())
        byId<View>(R.id.tvSubmitCreateOrder).tap()
        waitFor("创建成功")
        assertTrue(screen.isFinishing)

        val rows = server("/app/workOrder/search", "pageNum" to "1", "pageSize" to "50", "keyword" to "新建测试")
            .getAsJsonObject("data").getAsJsonArray("rows")
        val id = rows.single().asJsonObject["id"].asString
        val created = order(id)
        assertEquals(listOf("指纹识别失败", "DL-300智能门锁", "6", "3"), listOf("fault", "deviceName", "state", "type").map { created[it].asString })
        assertEquals("锁芯:1:LC20240999,螺丝包:1:", created.getAsJsonArray("materials").joinToString(",") {
            it.asJsonObject.let { m -> "${m["materialName"].asString}:${m["total"].asString}:${m["number"].asString}" } })

        // edit: the own-created order opens in the same screen, filled; a change shows in the change log
        val edit = open("local_serviceRepairOrderCreateActivity") { withString("workOrderId", id) }
        edit.waitFor("工单详情")
        edit.waitFor("新建工单测试")
        assertEquals(View.GONE, edit.child<View>(R.id.layout4ChangedRecord).visibility)
        type(R.id.etErrorDetail, "新建工单测试（已修改）")
        byId<View>(R.id.tvSubmitCreateOrder).tap()
        waitFor("更新成功")
        assertEquals("新建工单测试（已修改）", order(id)["faultDetail"].asString)
        val again = open("local_serviceRepairOrderCreateActivity") { withString("workOrderId", id) }
        again.waitFor("新建工单测试（已修改）")
        click("查看变更记录")
        TestApp.idleUntil { find("我知道了") != null }
        assertTrue(byId<android.widget.TextView>(R.id.tvOrderChangedRecord).text.endsWith("问题描述：新建工单测试 -> 新建工单测试（已修改）"))
        click("我知道了")
    }
}
