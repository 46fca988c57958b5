/*
 * Robolectric tests that run the inventory app's screens as a user would against the stub server:
 * log in as a role, open or follow the screens the app starts, type codes and tap views. They then
 * wait on lists, snackbars and finishes, and cross-check stock with direct API calls. Every opened
 * screen's controller and launch intent are kept, so a finished screen can be torn down and the
 * one below resumed, or its result handed back by hand. Each wait polls TestApp.idleUntil and, on
 * timeout, fails with the visible text of every open screen.
 */
package com.altador.inventory

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.altador.inventory.http.RspData
import com.altador.inventory.tools.LocalShare
import com.altador.inventory.ui.AgentListActivity
import com.altador.inventory.ui.FlashActivity
import com.altador.inventory.ui.InventoryAgencyActivity
import com.altador.inventory.ui.InventoryAgencyOutRecordActivity
import com.altador.inventory.ui.InventoryFactoryActivity
import com.altador.inventory.ui.InventoryFactoryInRecordActivity
import com.altador.inventory.ui.InventoryFactoryOutRecordActivity
import com.altador.inventory.ui.InventoryInActivity
import com.altador.inventory.ui.LoginActivity
import com.altador.inventory.ui.MainActivity
import com.altador.inventory.ui.ModifyPasswordActivity
import com.altador.inventory.ui.MyCaptureActivity
import com.altador.inventory.ui.RetailRecordActivity
import com.altador.inventory.ui.TakeRecordActivity
import com.altador.inventory.ui.product.InventoryActivity
import com.altador.inventory.ui.retail.RetailActivity
import com.altador.inventory.ui.take.TakeActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.solvavan.lib_common.component.async.result.AsyncResult
import com.solvavan.lib_common.component.webview.simple.SimpleWebViewActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The stock, retail, return and receipt jobs (and the main, mine and auto-login screens around them), driven
 * through the app's own screens against the stub server. Each test uses its own seed codes.
 */
@RunWith(RobolectricTestRunner::class)
class StockJobsTest {
    /**
     * The test application, from which every Intent and app-wide shadow here is made.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Open screens in insertion order: tearDown closes them newest first, and backTo drops a
     * screen as it destroys it.
     */
    private val controllers = mutableMapOf<Activity, ActivityController<out Activity>>()
    /**
     * The intent each screen was opened with, which resultTo needs to match a result to the
     * caller's request.
     */
    private val intents = mutableMapOf<Activity, Intent>()

    @Before
    fun setUp() {
        TestApp.startDevice()
    }

    /** Closes every screen (the record screens leave the app-wide event bus on destroy). */
    @After
    fun tearDown() {
        // Cleared again here, so a scan test that fails before its own clear leaves no image set
        // for the next test.
        System.clearProperty("scan.image")
        // runCatching keeps a screen that fails to close from leaving the rest open.
        controllers.values.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    // ------------------------------------------------------------------ steps

    private fun login(user: String, password: String = "${user}123") =
        assertTrue(TestApp.loginAs(user, password) is AsyncResult.Success)

    private fun waitFor(what: String, done: () -> Boolean) {
        if (!TestApp.idleUntil(done = done))
            // The message lists each tracked screen with its visible texts, to show where the flow
            // stopped.
            throw AssertionError("timed out: $what; screens: " + controllers.keys.joinToString("\n") { "${it.javaClass.simpleName}: ${texts(it.window.decorView)}" })
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T {
        // setup() takes the screen through create, start and resume and makes it visible, so it is
        // live on return.
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers[controller.get()] = controller
        intents[controller.get()] = intent
        return controller.get()
    }

    /** Waits until the app starts [cls] (other starts meanwhile are dropped) and gives its intent. */
    private fun started(cls: Class<out Activity>): Intent {
        var intent: Intent? = null
        waitFor("${cls.simpleName} started") {
            // Each poll drains every start recorded so far; the last match wins and other starts
            // are lost, so a later started() cannot find them.
            while (true) {
                val next = shadowOf(app).nextStartedActivity ?: break
                if (next.component?.className == cls.name) intent = next
            }
            intent != null
        }
        return intent!!
    }

    /** Opens the screen the app started. */
    private fun <T : Activity> follow(cls: Class<T>): T = open(cls, started(cls))

    /** A screen that finished goes away, and the one below it comes back. */
    private fun Activity.backTo(below: Activity) {
        assertTrue(isFinishing)
        // Destroying the finished screen, then pausing and resuming the one below, runs the lower
        // screen's resume code again; pause comes first because that screen was left resumed.
        controllers.remove(this)!!.pause().stop().destroy()
        controllers[below]!!.pause().resume()
    }

    /** Hands the result of a finished screen to the one that started it for a result. */
    private fun Activity.resultTo(caller: Activity) {
        assertTrue(isFinishing)
        // The intent recorded at open tells the caller which of its requests this result answers.
        shadowOf(caller).receiveResult(intents[this], shadowOf(this).resultCode, shadowOf(this).resultIntent)
    }

    /** The screen's pull layout once an earlier refresh has settled (a pull started before that is ignored). */
    private fun Activity.smart(): SmartRefreshLayout =
        (view("smart") as SmartRefreshLayout).also { smart -> waitFor("list settled") { smart.state == RefreshState.None } }

    /**
     * Views are found by id name at run time, so a name the layout lacks fails here with that
     * name.
     */
    private fun Activity.view(name: String): View =
        window.decorView.findViewById(resources.getIdentifier(name, "id", packageName))
            ?: throw AssertionError("no view $name")

    /**
     * performClick returns false when no click listener is set, so a button without one fails the
     * test.
     */
    private fun Activity.click(name: String) = assertTrue(view(name).performClick())

    private fun Activity.type(name: String, text: String) = (view(name) as TextView).setText(text)

    private fun Activity.text(name: String) = (view(name) as TextView).text.toString()

    /**
     * Walks depth first over visible views only: an invisible or gone view hides its whole
     * subtree, and views that are neither text nor groups add nothing.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The rows a list holds (each bound as the list binds it, whether scrolled into view or not), each as its texts joined by "|". */
    @Suppress("UNCHECKED_CAST")
    private fun Activity.rows(name: String): List<String> {
        val rv = view(name) as RecyclerView
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { p ->
            val holder = adapter.createViewHolder(rv, adapter.getItemViewType(p))
            // Each position gets a new holder, bound but never attached and outside the list's own
            // recycling, so the rows on screen are untouched.
            adapter.bindViewHolder(holder, p)
            texts(holder.itemView).joinToString("|")
        }
    }

    /** The row of a list that shows [containing], scrolled into view. */
    private fun Activity.row(name: String, containing: String): View {
        val rv = view(name) as RecyclerView
        val p = rows(name).indexOfFirst { it.contains(containing) }
        // rows is read again only to build the failure message.
        assertTrue("no row with $containing in ${rows(name)}", p >= 0)
        // The scroll takes effect on the next layout, so the holder is polled for rather than read
        // at once.
        rv.scrollToPosition(p)
        waitFor("row $p shown") { rv.findViewHolderForAdapterPosition(p) != null }
        return rv.findViewHolderForAdapterPosition(p)!!.itemView
    }

    /**
     * Counts adapter items, including rows not yet laid out.
     */
    private fun Activity.itemCount(name: String) = (view(name) as RecyclerView).adapter!!.itemCount

    /** The text of the snackbar the app shows as its toast. */
    private fun Activity.snack(): String? =
        window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /**
     * Matches the whole snackbar text exactly.
     */
    private fun Activity.waitSnack(text: String) = waitFor("snackbar \"$text\"") { snack() == text }

    /** Types a code into a record screen, presses Done and waits until the screen takes the next one. */
    private fun Activity.enter(code: String) {
        val edit = view("code_edit") as EditText
        edit.setText(code)
        // Done submits the code as the keyboard action would.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // The wait passes once the edit is enabled again, the state in which the screen takes
        // another code.
        waitFor("check of $code") { edit.isEnabled }
    }

    /** A call to the stub server with the stored token, as TTHttpAPI makes it. */
    private fun api(path: String, vararg form: Pair<String, String>, token: String = LocalShare.getToken()): JsonObject {
        // The token goes first, then the given fields in order, so api(path, "a" to "1") posts the
        // token and a=1.
        val body = FormBody.Builder().add("token", token).apply { form.forEach { add(it.first, it.second) } }.build()
        // The response body is parsed as one JSON object and then closed by use; a missing body
        // throws.
        return OkHttpClient().newCall(Request.Builder().url(TestApp.server.url() + path).post(body).build()).execute()
            .use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** The stock per model as the server holds it, in the overview's words. */
    private fun serverStock() = api("/equipment/app/selectStock")["data"].asJsonArray
        .map { it.asJsonObject.let { o -> "${o["productModel"].asString}：${o["stock"].asInt}个" } }

    /**
     * Takes the model's first line and strips the label and unit, so DL-100：12个 gives 12; an
     * unknown model throws NoSuchElementException.
     */
    private fun serverStockOf(model: String) = serverStock().first { it.startsWith("$model：") }.removePrefix("$model：").removeSuffix("个").toInt()

    // ------------------------------------------------------------------ jobs

    @Test
    fun mainTabsAndProductEntriesFollowTheRole() {
        login("factory")
        val main = open(MainActivity::class.java)
        // Factory gets two tabs, and service adds a third further down.
        waitFor("tabs") { texts(main.view("mainContentPageIndicator")) == listOf("产品管理", "我的") }
        assertTrue(shadowOf(main).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
        waitFor("notification prompt") { texts(main.window.decorView).contains("通知权限使用说明") }
        // Of the three product entries, factory sees only the stock entry.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE),
            listOf("produceIO", "packageSale", "producePackage").map { main.view(it).visibility })
        main.click("produceIO")
        // Only the start is checked; the overview is not opened here.
        started(InventoryActivity::class.java)

        // Each role logs in and opens a fresh main screen, while the earlier ones stay open until
        // tearDown.
        login("agency")
        val agency = open(MainActivity::class.java)
        waitFor("tabs") { texts(agency.view("mainContentPageIndicator")) == listOf("产品管理", "我的") }
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE),
            listOf("produceIO", "packageSale", "producePackage").map { agency.view(it).visibility })

        login("service")
        val service = open(MainActivity::class.java)
        waitFor("tabs") { texts(service.view("mainContentPageIndicator")) == listOf("产品管理", "城市服务", "我的") }
        // Without authority, the service role sees the no-authority layout instead of the product
        // entries.
        assertEquals(View.GONE, service.view("layoutOfAuthority").visibility)
        assertEquals(View.VISIBLE, service.view("layoutOfNoAuthority").visibility)
    }

    /**
     * Checks the agency overview against the server, then its refresh and where its tiles lead.
     */
    @Test
    fun stockOverviewShowsStockPerModelAndRefreshes() {
        login("agency")
        open(MainActivity::class.java).click("produceIO")
        val overview = follow(InventoryActivity::class.java)
        waitFor("tiles") { overview.rows("recyclerTop") == listOf("出库", "退货入库") }
        // The list must show the same models, with the same counts and in the same order, as the
        // server's list.
        waitFor("stock list") { overview.rows("recycler") == serverStock() }
        // a sale made elsewhere shows after a pull to refresh
        val before = serverStockOf("DL-200")
        // One DL-200 unit is sold straight through the API, outside the app, so only a refresh can
        // show it; the call must return code 0.
        assertEquals(0, api("/retail/app/retail", "retailNumber" to "DL2000402", "type" to "2", "description" to "")["code"].asInt)
        // smart() first waits out the load begun on open, so this refresh is not dropped.
        overview.smart().autoRefresh()
        waitFor("refreshed list") { overview.rows("recycler").contains("DL-200：${before - 1}个") }
        // the tiles open the agency stock-out list and the return record
        overview.row("recyclerTop", "出库").performClick()
        started(InventoryAgencyActivity::class.java)
        overview.row("recyclerTop", "退货入库").performClick()
        // The return tile passes type 3 in the intent.
        assertEquals(3, started(RetailRecordActivity::class.java).getIntExtra("type", 0))
    }

    @Test
    fun stockOverviewEmptiesWhenTheStockIsGone() {
        login("both")
        val overview = open(InventoryActivity::class.java)
        // A non-empty first load makes sure the empty state can only come from the refresh.
        waitFor("stock list") { overview.itemCount("recycler") > 0 && overview.rows("recycler") == serverStock() }
        // all of it sold elsewhere: a pull to refresh shows the empty text and no old rows
        assertEquals(0, api("/retail/app/retail", "retailNumber" to "DL1000501,DL1000502,DL1000503,DL3000501", "type" to "2", "description" to "")["code"].asInt)
        overview.smart().autoRefresh()
        waitFor("empty text") { overview.view("empty").visibility == View.VISIBLE }
        // Rows are read from the adapter, so stale items would show here even with the empty text
        // visible.
        assertEquals(emptyList<String>(), overview.rows("recycler"))
    }

    @Test
    fun stockRetailAndReceiptScreensKeepOneListWhenRecreated() {
        login("agency")
        for (cls in listOf(InventoryActivity::class.java, RetailActivity::class.java, TakeActivity::class.java)) {
            // recreate() rebuilds each screen from saved state, which brings back fragments
            // already added; exactly one must sit in the content container.
            val controller = Robolectric.buildActivity(cls).setup().recreate()
            // Recorded so tearDown closes the rebuilt screen.
            controllers[controller.get()] = controller
            assertEquals(cls.simpleName, 1, controller.get().supportFragmentManager.fragments.count { it.id == R.id.fragmentContent })
        }
    }

    /**
     * Factory stock-in from the overview through the record screen, then back to the list.
     */
    @Test
    fun stockInRecordChecksCodesAndSubmits() {
        login("factory")
        val overview = open(InventoryActivity::class.java)
        waitFor("tiles") { overview.rows("recyclerTop") == listOf("入库", "出库", "退货入库") }
        waitFor("stock list") { overview.rows("recycler") == serverStock() }
        val before = serverStockOf("DL-100")
        overview.row("recyclerTop", "入库").performClick()
        val list = follow(InventoryInActivity::class.java)
        waitFor("stock-in list") { list.rows("recycler").any { it.contains("RK20240815001") } }
        list.click("submit_btn")
        val record = follow(InventoryFactoryInRecordActivity::class.java)
        // Lower case input is taken and shown in upper case.
        record.enter("dl1000003")
        record.enter("CT0000001")
        record.enter("DL2000003")
        assertEquals(listOf("DL1000003", "CT0000001", "DL2000003"), record.rows("recycler"))
        // DL1000003 plus the box code CT0000001 make 11 DL-100 units and 1 box, so the box adds
        // 10; the lines are compared as a set because their order is not checked.
        assertEquals(setOf("DL-100  11个  1箱", "DL-200  1个  0箱"), record.rows("recycler2").toSet())
        // a quick second tap while the row is leaving deletes nothing more
        record.row("recycler", "DL2000003").findViewById<View>(R.id.delete)!!.apply { performClick(); performClick() }
        waitFor("row deleted") { record.rows("recycler") == listOf("DL1000003", "CT0000001") }
        // The DL-200 line goes with its only code.
        assertEquals(listOf("DL-100  11个  1箱"), record.rows("recycler2"))
        record.type("tips", "首批入库")
        record.click("submit_btn")
        waitFor("submitted") { record.isFinishing }
        // the overview refreshes itself, the list on coming back
        waitFor("overview refreshed") { overview.rows("recycler").contains("DL-100：${before + 11}个") }
        record.backTo(list)
        // The list screen must show the new stock-in on top once it is resumed.
        waitFor("new stock-in row") { list.rows("recycler").firstOrNull()?.endsWith("|2|1|11|操作人员：factory") == true }
    }

    /**
     * Factory ships a pending task picked from the stock-out list.
     */
    @Test
    fun taskStockOutFromTheFactoryList() {
        login("factory")
        // Waiting for three tiles avoids tapping before they load.
        open(InventoryActivity::class.java).apply { waitFor("tiles") { itemCount("recyclerTop") == 3 } }
            .row("recyclerTop", "出库").performClick()
        val list = follow(InventoryFactoryActivity::class.java)
        waitFor("stock-out list") { list.rows("recycler").any { it.contains("RW20240902001") } }
        list.row("recycler", "RW20240902001").performClick()
        val record = follow(InventoryFactoryOutRecordActivity::class.java)
        waitFor("task") { record.text("agency") == "西南经销商" }
        // trim tolerates padding around the model text.
        assertEquals("DL-300 × 1", record.text("model").trim())
        record.enter("DL3000102")
        record.click("submit_btn")
        waitFor("submitted") { record.isFinishing }
        // The list was never resumed, so it is pulled by hand to show the new status.
        list.smart().autoRefresh()
        waitFor("task shipped") { list.rows("recycler").any { it.startsWith("RW20240902001|待收货完成") } }
    }

    /**
     * Agency stock-out with a freely chosen agent, picked through the agent list and returned as a
     * result.
     */
    @Test
    fun freeStockOutToAnAgentPickedFromTheList() {
        login("agency")
        open(InventoryActivity::class.java).apply { waitFor("tiles") { itemCount("recyclerTop") == 2 } }
            .row("recyclerTop", "出库").performClick()
        val list = follow(InventoryAgencyActivity::class.java)
        waitFor("stock-out list") { list.itemCount("recycler") > 0 }
        assertEquals(View.VISIBLE, list.view("bottom").visibility)
        assertEquals("出库", list.text("submit_btn"))
        list.click("submit_btn")
        val record = follow(InventoryAgencyOutRecordActivity::class.java)
        record.click("agency_choose")
        val agents = follow(AgentListActivity::class.java)
        waitFor("agents") { agents.rows("recycler") == listOf("华南经销商", "西北经销商", "西南经销商") }
        // Typing narrows the list to agents whose names contain the text.
        agents.type("edit", "西")
        waitFor("search") { agents.rows("recycler") == listOf("西北经销商", "西南经销商") }
        agents.row("recycler", "西北经销商").performClick()
        // The chosen agent reaches the record screen only through this handed-over result.
        agents.resultTo(record)
        assertEquals("西北经销商", record.text("agency_choose"))
        record.enter("DL1000404")
        // One accepted code is enough to enable submit.
        assertTrue(record.view("submit_btn").isEnabled)
        record.click("submit_btn")
        waitFor("submitted") { record.isFinishing }
        // The list started the record for a result, so it learns of the new stock-out through that
        // result.
        record.resultTo(list)
        // The newest row must be a CK order for the chosen agent, followed by the counts 0 and 1.
        waitFor("new stock-out row") { list.rows("recycler").firstOrNull()?.matches(Regex("CK\\d+\\|代理商：西北经销商\\|0\\|1\\|.*")) == true }
    }

    @Test
    fun retailListAndOnlineAndOfflineRecords() {
        login("agency")
        open(MainActivity::class.java).click("packageSale")
        val retail = follow(RetailActivity::class.java)
        waitFor("retail list") { retail.rows("recycler").any { it.contains("XS20240828001") } }
        // Both sale types run the same steps, each with a code of its own.
        for ((button, type) in listOf("retail_online" to "线上", "retail_local" to "线下")) {
            retail.click(button)
            val record = follow(RetailRecordActivity::class.java)
            assertEquals("${type}销售录入", record.title())
            record.enter(if (type == "线上") "DL1000401" else "DL1000402")
            record.click("submit_btn")
            waitFor("submitted") { record.isFinishing }
            record.backTo(retail)
            // The newest row must be a sale of this type with one unit.
            waitFor("new $type row") { retail.rows("recycler").first().let { it.startsWith("${type}销售|") && it.contains("数量：1") } }
        }
    }

    /**
     * A returned unit goes back into stock on the server.
     */
    @Test
    fun returnToStockRecord() {
        login("agency")
        val overview = open(InventoryActivity::class.java)
        waitFor("stock list") { overview.rows("recycler") == serverStock() }
        val before = serverStockOf("DL-100")
        overview.row("recyclerTop", "退货入库").performClick()
        val record = follow(RetailRecordActivity::class.java)
        assertEquals("退货入库录入", record.title())
        record.enter("DL1000601")
        assertEquals(listOf("DL1000601"), record.rows("recycler"))
        record.click("submit_btn")
        waitFor("submitted") { record.isFinishing }
        // Read from the server, not the screen: exactly one more DL-100.
        assertEquals(before + 1, serverStockOf("DL-100"))
    }

    /**
     * Two visits to one receipt: confirm keeps it awaiting, and complete closes it.
     */
    @Test
    fun goodsReceiptConfirmAndComplete() {
        login("agency")
        open(MainActivity::class.java).click("producePackage")
        val take = follow(TakeActivity::class.java)
        waitFor("receipt list") { take.rows("recycler").any { it.startsWith("CK20240903001|待收货完成|去收货|") } }
        take.row("recycler", "CK20240903001").performClick()
        var record = follow(TakeRecordActivity::class.java)
        // This screen offers confirm and complete instead of submit.
        assertEquals(View.GONE, record.view("submit_btn").visibility)
        record.enter("DL1000201")
        record.click("take_confirm_btn")
        waitFor("confirmed") { record.isFinishing }
        record.backTo(take)
        waitFor("still awaiting") { take.rows("recycler").any { it.startsWith("CK20240903001|待收货完成|去收货|") } }
        take.row("recycler", "CK20240903001").performClick()
        record = follow(TakeRecordActivity::class.java)
        record.enter("DL1000202")
        record.click("take_complete_btn")
        waitFor("completed") { record.isFinishing }
        record.backTo(take)
        // completed with DL2000201 still missing: the receipt is marked faulty
        waitFor("receipt closed") { take.rows("recycler").any { it.startsWith("CK20240903001|收货异常|") } }
    }

    /**
     * A code read through the capture screen lands in the record that started it.
     */
    @Test
    fun cameraScanIntoARecord() {
        login("factory")
        // Granted up front so the record screen starts the capture screen without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val record = open(InventoryFactoryInRecordActivity::class.java)
        record.click("scan")
        val intent = started(MyCaptureActivity::class.java)
        // the camera points at the code until it is checked (it goes on scanning after each code), then away
        System.setProperty("scan.image", com.jaldenor.Screens.qrPng("DL1000004").path)
        val camera = open(MyCaptureActivity::class.java, intent)
        waitFor("scanned code checked") { record.rows("recycler") == listOf("DL1000004") }
        System.clearProperty("scan.image")
        waitFor("scan result list") { camera.rows("recycler") == listOf("DL1000004") }
        // One DL-100 unit and no box.
        assertEquals(listOf("DL-100  1个  0箱"), record.rows("recycler2"))
    }

    /**
     * Mine tab: user info, agreement links, password rules and logout.
     */
    @Test
    fun mineShowsTheUserChangesPasswordAndLogsOut() {
        login("agency")
        val main = open(MainActivity::class.java)
        assertEquals("agency", main.text("username"))
        assertEquals("经销商", main.text("userrole"))
        main.click("userAgreement")
        // Each link opens the web view titled by its own extra.
        assertEquals("用户协议", started(SimpleWebViewActivity::class.java).getStringExtra("webTitle"))
        main.click("privacyPolicy")
        assertEquals("隐私政策", started(SimpleWebViewActivity::class.java).getStringExtra("webTitle"))

        main.click("modifypassword")
        val modify = follow(ModifyPasswordActivity::class.java)
        try {
            modify.type("current", "agency123")
            modify.type("new1", "abc12")
            modify.type("new2", "abc12")
            // Five characters keep confirm off; at six it turns on even though the new entries
            // differ, and the screen then refuses the mismatch.
            assertFalse(modify.view("confirm").isEnabled)
            modify.type("new1", "abc123")
            modify.type("new2", "abc124")
            assertTrue(modify.view("confirm").isEnabled)
            modify.click("confirm")
            modify.waitSnack("新密码输入不一致")
            modify.type("current", "wrong123")
            modify.type("new2", "abc123")
            modify.click("confirm")
            modify.waitSnack("原密码错误")
            modify.type("current", "agency123")
            modify.click("confirm")
            waitFor("changed") { modify.isFinishing }
            modify.backTo(main)
            // The old password is refused and the new one works.
            assertTrue(TestApp.loginAs("agency", "agency123") is AsyncResult.Fail)
            login("agency", "abc123")
        } finally {
            // back to the seed password for the other tests
            if (TestApp.loginAs("agency", "abc123") is AsyncResult.Success)
                // Runs even after a failed assertion above, as long as the new password still logs
                // in.
                api("/app/password", "oldPassword" to "abc123", "newPassword" to "agency123")
        }

        main.click("logout_btn")
        waitFor("ask dialog") { texts(main.window.decorView).contains("是否确认退出登录?") }
        // Kept to show that the server no longer accepts it after logout.
        val token = LocalShare.getToken()
        main.window.decorView.findViewById<View>(com.solvavan.lib_common.R.id.positive)!!.performClick()
        started(LoginActivity::class.java)
        assertEquals("", LocalShare.getToken())
        // The old token now gets code 302.
        assertEquals(302, api("/equipment/app/selectStock", token = token)["code"].asInt)
    }

    /**
     * The splash screen routes by the stored token: to main for a valid one, and to login for a
     * bad one, which is then cleared.
     */
    @Test
    fun autoLoginByStoredToken() {
        login("factory")
        LocalShare.putAgree()
        open(FlashActivity::class.java)
        started(MainActivity::class.java)
        LocalShare.setToken("not-a-token")
        open(FlashActivity::class.java)
        started(LoginActivity::class.java)
        assertEquals("", LocalShare.getToken())
    }

    // ------------------------------------------------------------------ rules

    @Test
    fun codeChecksRefuseDuplicatesAndCodesTheServerRefuses() {
        login("factory")
        val record = open(InventoryFactoryInRecordActivity::class.java)
        assertFalse(record.view("submit_btn").isEnabled)
        record.enter("DL1000005")
        assertTrue(record.view("submit_btn").isEnabled)
        // The same code in another case is refused as a duplicate.
        record.enter("dl1000005")
        record.waitSnack("编码重复！")
        record.enter("DL1000101")
        record.waitSnack("该编码已入库：DL1000101")
        record.enter("NOPE")
        record.waitSnack("编码不存在：NOPE")
        // Only the first code was kept.
        assertEquals(listOf("DL1000005"), record.rows("recycler"))
        // a token the server no longer takes sends the user to the login screen
        LocalShare.setToken("not-a-token")
        (record.view("code_edit") as EditText).apply { setText("DL2000002") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Waits for the login start rather than using enter, which waits on the edit.
        started(LoginActivity::class.java)
        assertEquals(listOf("DL1000005"), record.rows("recycler"))
    }

    @Test
    fun taskStockOutTakesOnlyTheTasksModelsAndCounts() {
        login("factory")
        // Only id and status are set; the agency name appearing shows the screen loaded the rest
        // itself.
        val task = Gson().fromJson("{\"id\":1,\"status\":4}", RspData.InventoryOut::class.java)
        val record = open(InventoryFactoryOutRecordActivity::class.java,
            Intent(app, InventoryFactoryOutRecordActivity::class.java).putExtra("data", task))
        waitFor("task") { record.text("agency") == "西北经销商" }
        record.enter("DL3000101")
        record.waitSnack("订单没有该型号")
        record.enter("DL1000105")
        record.enter("DL1000106")
        record.enter("DL2000103")
        record.click("submit_btn")
        record.waitSnack("产品数量和型号与订单不符！")
        record.enter("DL1000107")
        record.enter("DL1000108")
        // Three DL-100 codes were taken, so the fourth, DL1000108, is refused.
        record.waitSnack("DL-100已超出该订单数量")
        assertEquals(listOf("DL1000105", "DL1000106", "DL2000103", "DL1000107"), record.rows("recycler"))
        assertFalse(record.isFinishing)
        // nothing left the stock
        assertEquals(0, api("/outbound/app/isOutbound", "number" to "DL1000105")["code"].asInt)
    }

    /**
     * The agency stock-out list loads 10 rows, then the rest, then finds nothing more.
     */
    @Test
    fun stockOutListPagesToTheLastPage() {
        login("agency")
        val total = api("/outbound/app/list", "pageNum" to "1", "pageSize" to "10")["data"].asJsonObject["total"].asInt
        // A total from 11 to 20 means exactly two pages of 10.
        assertTrue(total in 11..20)
        val list = open(InventoryAgencyActivity::class.java)
        waitFor("first page") { list.itemCount("recycler") == 10 }
        val smart = list.smart()
        smart.autoLoadMore()
        // For example, with a total of 13 the list holds 10 + 3 rows, and then the load settles.
        waitFor("second page") { list.itemCount("recycler") == total && smart.state == RefreshState.None }
        smart.autoLoadMore()
        // A third load-more must still end, without adding rows.
        waitFor("third page in") { smart.state == RefreshState.LoadFinish }
        waitFor("loading done") { smart.state == RefreshState.None }
        assertEquals(total, list.itemCount("recycler"))
        assertEquals(View.GONE, list.view("empty").visibility)
    }
}
