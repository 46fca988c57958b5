/*
 * Drives the city-service tab of the main screen under Robolectric as the "both" user and checks
 * its counts card, its paged list, the quick filters, the state, date, service-type and keyword
 * filters, pull-to-refresh and the screens its rows and buttons open. The one test is a single
 * sequence in which each step leaves the filters in the state the next step expects, so steps
 * cannot be moved freely. Local helpers read the adapter's order ids by their last three digits
 * and wait until the expected set shows. The created() and next() helpers ask the test server for
 * an order's creation time and take the next started activity from the shadow application.
 */
package com.altador.inventory.ui.service

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.altador.inventory.R
import com.altador.inventory.TestApp
import com.altador.inventory.ui.MainActivity
import com.jaldenor.Screens
import com.jaldenor.Screens.child
import com.jaldenor.Screens.pickDay
import com.jaldenor.Screens.server
import com.jaldenor.Screens.tap
import com.jaldenor.Screens.turn
import com.jaldenor.Screens.waitFor
import com.jaldenor.pages.orderdetail.RepairOrderDetailActivity
import com.jaldenor.pages.relax.RelaxIndexActivity
import com.jaldenor.pages.repairordercreate.RepairOrderCreateActivity
import com.jaldenor.pages.store.InventoryManagerActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.solvavan.lib_common.util.postLiveBus
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.solvavan.lib_common.R as CommonR

/** The city-service tab of a user who is agency and service point ("both", point 2: 14 work orders). */
@RunWith(RobolectricTestRunner::class)
class CityServiceTest {

    @Test
    fun cityServiceTabCountsFiltersPagesAndOpensOrders() {
        Screens.startDevice()
        TestApp.loginAs("both", "both123")
        // setup() takes the activity through create, start and resume, so its fragments exist
        // before the tab is clicked.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.click("城市服务")
        // single() fails unless exactly one CityServiceFragment is attached.
        val tab = main.supportFragmentManager.fragments.filterIsInstance<CityServiceFragment>().single().requireView()
        val list = tab.child<RecyclerView>(R.id.recycler)
        // Keeps only the last three characters of each id, e.g. "AH0000000000000000201" becomes
        // "201", so the checks below can name orders briefly.
        fun ids() = (list.adapter as CityServiceWorkOrderAdapter).data.map { it.id.takeLast(3) }
        // Waits for the set to match and then asserts it, so a timeout fails with both sets shown.
        // Order and duplicates are ignored because both sides are compared as sets.
        fun shows(vararg ids: String) = TestApp.idleUntil { ids().toSet() == ids.toSet() }.also {
            assertEquals(ids.toSet(), ids().toSet())
        }
        fun text(id: Int) = tab.child<TextView>(id).text.toString()

        // the service point's card with its counts
        waitFor("广州天河同城服务点", tab)
        assertEquals(listOf("营业中", "08:30-20:00", "3", "2", "14"),
            listOf(R.id.status, R.id.time, R.id.tvWait4Accept, R.id.tvCountWait4Process, R.id.tvTotalCount).map(::text))
        // first page of 10, then the rest when the list is scrolled to its end
        TestApp.idleUntil { ids().size == 10 }
        // Expects the newest first: each id's createTime is fetched from the server, the ids are
        // sorted by that string, and the result is reversed.
        assertEquals((201..210).map { "$it" }.sortedBy { created(it) }.reversed(), ids())
        // Scrolling to the last adapter position reaches the loading row, which makes the list
        // fetch the next page; all 14 orders, 201 to 214, are then expected.
        list.scrollToPosition(list.adapter!!.itemCount - 1)      // down to the loading row below the last order
        shows(*(201..214).map { "$it" }.toTypedArray())

        // quick filters
        tab.child<View>(R.id.layout4Wait4Accept).tap()
        // These three orders match the 3 shown in tvWait4Accept.
        shows("201", "203", "214")
        assertEquals("待接单", text(R.id.tv4ChooseState))
        tab.child<View>(R.id.layout4Wait4Process).tap()
        // These two match the 2 shown in tvCountWait4Process.
        shows("202", "204")
        tab.child<View>(R.id.layout4All).tap()
        assertEquals("全部状态", text(R.id.tv4ChooseState))
        // Choosing all again brings the list back to a first page of 10.
        TestApp.idleUntil { ids().size == 10 }

        // search by state (wheel), then by date and service type
        tab.child<View>(R.id.layout4ChooseState).tap()
        // turn(3) moves the wheel three entries on from where it opens; the label asserted below
        // shows the state this reaches.
        Screens.byId<View>(CommonR.id.wheelViewErrors).turn(3)
        Screens.byId<View>(CommonR.id.tvConfirm).tap()
        shows("206", "209", "210", "211", "212", "213")
        assertEquals("已完成", text(R.id.tv4ChooseState))
        tab.child<View>(R.id.layout4ChooseState).tap()
        Screens.byId<View>(CommonR.id.tvCancel).tap()                 // 清空
        tab.child<View>(R.id.layout4ChooseDate).tap()
        // pickDay starts from today's calendar and picks 2024-09-05; only 203 and 204 fall on that
        // day.
        pickDay(Calendar.getInstance(), 2024, 9, 5)
        shows("203", "204")
        assertEquals("2024-09-05", text(R.id.tv4ChooseDate))
        tab.child<View>(R.id.layout4ChooseServiceType).tap()
        // The service type is added to the date filter, so the pair narrows to 203.
        Screens.byId<View>(CommonR.id.wheelViewErrors).turn(1)
        Screens.byId<View>(CommonR.id.tvConfirm).tap()
        shows("203")
        assertEquals("寄回换货", text(R.id.tv4ChooseServiceType))

        // the refresh event (after a change in the module) clears the filters and reloads
        postLiveBus("jaldenor_REFRESH_LOCAL_SERVICE_PAGE", "")
        TestApp.idleUntil { ids().size == 10 }
        assertEquals(listOf("全部状态", "日期", "服务类型"), listOf(R.id.tv4ChooseState, R.id.tv4ChooseDate, R.id.tv4ChooseServiceType).map(::text))

        // keyword
        tab.child<EditText>(R.id.input).setText("关键字")
        tab.child<View>(R.id.tvDoSearCh).tap()
        // The keyword is applied to the unfiltered list left by the reset.
        shows("213")

        // pull to refresh: an order accepted meanwhile moves between the counts
        server("/app/network/receivingOrder", "id" to "AH0000000000000000201", "status" to "1", "reason" to "")
        val refresh = tab.child<SmartRefreshLayout>(R.id.smartRefreshLayout)
        TestApp.idleUntil(1000)                       // the search's two requests (its own and its refresh's) have come back
        // Waiting for the None state keeps autoRefresh from being called while the previous
        // refresh is still running.
        TestApp.idleUntil { refresh.state == RefreshState.None }
        refresh.autoRefresh()
        TestApp.idleUntil { text(R.id.tvWait4Accept) == "2" }
        assertEquals(listOf("2", "3", "14"), listOf(R.id.tvWait4Accept, R.id.tvCountWait4Process, R.id.tvTotalCount).map(::text))

        // opening orders: own-created ones in the create screen, others in the detail
        tab.child<EditText>(R.id.input).setText("尤女士")
        tab.child<View>(R.id.tvDoSearCh).tap()
        shows("208")
        // 208 was created by this point itself, so it opens in the create screen with its id
        // passed for editing.
        open(list, "尤女士").let {
            assertEquals(RepairOrderCreateActivity::class.java.name, it.component!!.className)
            assertEquals("AH0000000000000000208", it.getStringExtra("workOrderId"))
        }
        tab.child<EditText>(R.id.input).setText("许女士")
        tab.child<View>(R.id.tvDoSearCh).tap()
        shows("203")
        // 203 was not created here, so it opens in the detail screen.
        open(list, "许女士").let {
            assertEquals(RepairOrderDetailActivity::class.java.name, it.component!!.className)
            assertEquals("AH0000000000000000203", it.getStringExtra("workOrderId"))
        }
        // a new order; the close-store and inventory entries
        waitFor("新建工单", tab).also { (it.parent as View).tap() }
        next().let {
            assertEquals(RepairOrderCreateActivity::class.java.name, it.component!!.className)
            // No workOrderId extra means the create screen starts a new order.
            assertNull(it.getStringExtra("workOrderId"))
        }
        tab.child<View>(R.id.close).tap()
        assertEquals(RelaxIndexActivity::class.java.name, next().component!!.className)
        tab.child<View>(R.id.manager).tap()
        assertEquals(InventoryManagerActivity::class.java.name, next().component!!.className)
    }

    /**
     * Expands a short id to the full "AH…" form and reads createTime from the server's order
     * description.
     */
    private fun created(id: String) = server("/app/workOrder/desc", "id" to "AH0000000000000000$id")
        .getAsJsonObject("data")["createTime"].asString

    private fun next() = shadowOf(Screens.app).let { app ->
        TestApp.idleUntil(2000) { app.peekNextStartedActivity() != null }
        app.nextStartedActivity!!
    }

    /** Taps the row that shows [text] and returns the screen it opens. */
    private fun open(list: RecyclerView, text: String): android.content.Intent {
        var row: View = waitFor(text, list)
        // Climbs from the matched text view to the list's direct child, the row that takes the
        // tap.
        while (row.parent !== list) row = row.parent as View
        row.tap()
        return next()
    }
}
