/*
 * Robolectric tests that drive lib_common's dialogs, toast, web page launcher, paged refresh
 * layouts, paging adapter binders, router services, stock API and click throttling through real
 * views on the main looper. Each test builds a host activity or screen and acts through clicks,
 * touch events or layout calls. It then advances the paused looper clock with idle, so that posted
 * work and delays run before it asserts. Paged-list tests route every request through Pages, and
 * the test completes the held replies in a chosen order to stage slow, stale or failed answers.
 */
package com.solvavan.lib_common

import android.content.pm.PackageManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.altador.inventory.TestApp
import com.altador.inventory.service.AppMetaServiceImpl
import com.altador.inventory.service.FileUtilsServiceImpl
import com.altador.inventory.service.NotificationServiceImpl
import com.altador.inventory.service.UserInfoServiceImpl
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.solvavan.lib_common.base.activity.BaseFrameActivity
import com.solvavan.lib_common.base.recyclerview.BaseBindingQuickAdapter
import com.solvavan.lib_common.base.recyclerview.statefulpaging.IPagingDataSource
import com.solvavan.lib_common.base.recyclerview.statefulpaging.PagingResult
import com.solvavan.lib_common.base.recyclerview.statefulpaging.SmartRefreshPagingAdapter
import com.solvavan.lib_common.base.recyclerview.statefulpaging.bindPagingAdapter4LoadMore
import com.solvavan.lib_common.base.recyclerview.statefulpaging.bindPagingAdapter4Refresh
import com.solvavan.lib_common.component.async.result.AsyncResult
import com.solvavan.lib_common.component.dialog.createAskDialog
import com.solvavan.lib_common.component.dialog.createBottomSheetDetailDialog
import com.solvavan.lib_common.component.dialog.createMultiSelectListDialog
import com.solvavan.lib_common.component.dialog.createSingleSelectWheelDialog
import com.solvavan.lib_common.component.dialog.createTimePicker
import com.solvavan.lib_common.component.network.api.materialWarehouseApiService
import com.solvavan.lib_common.component.network.core.datawrapper.BaseDataWrapper
import com.solvavan.lib_common.component.route.business.INotificationService
import com.solvavan.lib_common.component.route.business.IPermissionRequestService
import com.solvavan.lib_common.component.route.module.IAppMetaService
import com.solvavan.lib_common.component.route.module.ILocalService
import com.solvavan.lib_common.component.route.module.IUserInfoService
import com.solvavan.lib_common.component.route.service.business.IFileUtilService
import com.solvavan.lib_common.component.toast.showToast
import com.solvavan.lib_common.component.webview.simple.SimpleWebViewActivity
import com.solvavan.lib_common.component.webview.simple.WebPageTool
import com.solvavan.lib_common.databinding.LsActivityDialogListChooseBinding
import com.solvavan.lib_common.databinding.LsActivityDialogListChooseItemBinding
import com.solvavan.lib_common.databinding.LsActivityDialogMaterialChooseBinding
import com.solvavan.lib_common.databinding.LsDialogAskOptionBinding
import com.solvavan.lib_common.datamodel.inventory.OneInventory
import com.solvavan.lib_common.datamodel.localservice.RowsDataEntity
import com.solvavan.lib_common.ktx.android.view.clickTo
import com.solvavan.lib_common.view.page.OnLoadCallback
import com.solvavan.lib_common.view.page.OnLoadRowCallback
import com.solvavan.lib_common.view.page.PageRowSmartRefreshLayout
import com.solvavan.lib_common.view.page.PageSmartRefreshLayout
import com.therouter.TheRouter
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import retrofit2.Response
import java.net.ConnectException
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date
import kotlin.concurrent.thread

/**
 * Runs under Robolectric so views, dialogs and the main looper work in a JVM test. The looper
 * clock moves only when a test idles.
 */
@RunWith(RobolectricTestRunner::class)
class LibCommonScreensTest {

    /**
     * Lists the class names of the content providers declared for this app package, read through
     * PackageManager with GET_PROVIDERS. No providers gives an empty list rather than null.
     */
    private fun providers(): List<String> = RuntimeEnvironment.getApplication().let { app ->
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().map { it.name }
    }

    /** The tests needing the libraries' providers check the manifest declares them. */
    @Before
    fun startLibraryProviders() = TestApp.startDevice()

    /**
     * Advances the paused main looper's clock by ms (one second by default) and runs every task
     * due by then. This is how posted UI work and main-thread coroutine resumes get to run.
     */
    private fun idle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** A plain activity to host the views and dialogs (the clock is moved past clickTo's first 300 ms). */
    private fun host(): AppCompatActivity =
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().also { idle() }

    /**
     * Collects the text of every TextView under view, depth-first in child order; other leaf views
     * add nothing. Used to find a toast's text anywhere in a window's decor view.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Minimal adapter for the page-layout tests: each String item is bound into the item layout's
     * tvName.
     */
    private class Names : BaseBindingQuickAdapter<String, LsActivityDialogListChooseItemBinding>(
        LsActivityDialogListChooseItemBinding::inflate
    ) {
        override fun LsActivityDialogListChooseItemBinding.convert(holder: BaseBindingHolder, item: String) {
            tvName.text = item
        }
    }

    /** A list inside [layout], shown as the activity's content. */
    private fun <L : SmartRefreshLayout> AppCompatActivity.showList(layout: L, adapter: RecyclerView.Adapter<*>): L {
        // The RecyclerView is the layout's only child, with a LinearLayoutManager (vertical by
        // default) so rows are laid out and view holders exist.
        layout.addView(RecyclerView(this).also { it.layoutManager = LinearLayoutManager(this); it.adapter = adapter })
        setContentView(layout)
        // Runs the pending layout pass so the list is measured before the test refreshes or loads
        // more.
        idle()
        return layout
    }

    /** The server side of a paged list: every request waits until the test answers it. */
    private class Pages {
        /**
         * Page numbers in the order they were requested; tests compare this list to check which
         * pages the layout asked for.
         */
        val asked = mutableListOf<Int>()
        /**
         * One pending reply per request, in the same order as asked. Completing one, normally or
         * exceptionally, resumes its suspended caller.
         */
        val answers = mutableListOf<CompletableDeferred<List<String>>>()
        /**
         * Suspends until the test completes this call's deferred, so a test can hold a reply back
         * and release replies out of order.
         */
        suspend fun get(page: Int): List<String> {
            asked += page
            return CompletableDeferred<List<String>>().also { answers += it }.await()
        }
    }

    /**
     * Count labels numbered upward from from. For example, rows(11, 3) gives labels 11, 12 and 13,
     * and rows(1, 13) equals rows(1, 10) followed by rows(11, 3).
     */
    private fun rows(from: Int, count: Int) = (from until from + count).map { "工单$it" }

    @Test
    fun askDialogButtonsRunTheirActionAndDismiss() {
        // The returned activity is not kept; createAskDialog is given no activity, and host() only
        // makes one current.
        host()
        val ran = mutableListOf<String>()
        val ask = createAskDialog("确认删除？", negativeAction = { ran += "取消" }, positiveAction = { ran += "确定" }).show()
        idle()
        val askView = LsDialogAskOptionBinding.bind(ask.customView)
        assertEquals("确认删除？", askView.message.text.toString())
        askView.negative.performClick()
        idle()
        assertEquals(listOf("取消"), ran)
        assertFalse(ask.isShow)

        // With negativeStr null the negative button is hidden, leaving positive as the only
        // action. ran keeps the earlier entry, so it ends up holding both dialogs' clicks in
        // order.
        val notice = createAskDialog("已提交", negativeStr = null, positiveAction = { ran += "知道了" }).show()
        idle()
        val noticeView = LsDialogAskOptionBinding.bind(notice.customView)
        assertEquals(View.GONE, noticeView.negative.visibility)
        noticeView.positive.performClick()
        idle()
        assertEquals(listOf("取消", "知道了"), ran)
        assertFalse(notice.isShow)
    }

    @Test
    fun wheelDialogReturnsTheChosenIndex() {
        host()
        val chosen = mutableListOf<Int>()
        var cancelled = 0
        val faults = listOf("无法开锁", "电量异常", "屏幕不亮")
        // The wheel starts at index 1 of three items. The trailing lambda receives the confirmed
        // index, and doOnButtonCancel counts cancels.
        val wheel = createSingleSelectWheelDialog(1, faults, doOnButtonCancel = { cancelled++ }) { chosen += it }.show()
        idle()
        val view = LsActivityDialogMaterialChooseBinding.bind(wheel.customView)
        val wheelView = view.wheelViewErrors
        assertEquals(1, wheelView.currentPosition)
        // a tap on the row below the centre turns the wheel to it
        val y = wheelView.height / 2f + wheelView.height / 5f
        // A down event and an up event 10 ms apart at the same point form a tap, not a drag; the
        // tap moves the wheel from index 1 to index 2.
        wheelView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, y, 0))
        wheelView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10f, y, 0))
        view.tvConfirm.performClick()
        idle()
        assertEquals(listOf(2), chosen)
        assertFalse(wheel.isShow)

        val again = createSingleSelectWheelDialog(0, faults, doOnButtonCancel = { cancelled++ }) { chosen += it }.show()
        idle()
        // Cancel runs only doOnButtonCancel, so cancelled becomes 1 and chosen still holds just
        // the 2 from the first dialog.
        LsActivityDialogMaterialChooseBinding.bind(again.customView).tvCancel.performClick()
        idle()
        assertEquals(1, cancelled)
        assertEquals(listOf(2), chosen)
        assertFalse(again.isShow)
    }

    @Test
    fun multiSelectDialogTogglesAndConfirms() {
        host()
        // Item 0 starts selected. Tapping item 2 adds it and tapping item 0 removes it, so confirm
        // yields [2]. Nothing is reported before confirm, and selected itself must still be [0]
        // afterwards.
        val selected = listOf(0)
        var confirmed: List<Int>? = null
        val dialog = createMultiSelectListDialog(listOf("主板", "电池", "锁芯"), selected) { confirmed = it.toList() }.show()
        idle()
        val view = LsActivityDialogListChooseBinding.bind(dialog.customView)
        // The view holders exist only because the dialog was shown and idled, which let the list
        // lay out; the !! fails the test otherwise.
        view.rcDialogChoose.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        view.rcDialogChoose.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertNull(confirmed)
        view.tvConfirm.performClick()
        idle()
        assertEquals(listOf(2), confirmed)
        assertEquals(listOf(0), selected)
        assertFalse(dialog.isShow)
    }

    @Test
    fun bottomSheetShowsItsTextsAndCloses() {
        val activity = host()
        // Title, subtitle and description must land in the views with ids title, subtitle and
        // desc, and the close view must dismiss the sheet.
        val sheet = createBottomSheetDetailDialog(activity, "驳回原因", "2024-09-08 10:00", "整机库存紧张，暂不发放")
        sheet.show()
        idle()
        assertEquals("驳回原因", sheet.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("2024-09-08 10:00", sheet.findViewById<TextView>(R.id.subtitle)!!.text.toString())
        assertEquals("整机库存紧张，暂不发放", sheet.findViewById<TextView>(R.id.desc)!!.text.toString())
        sheet.findViewById<View>(R.id.close)!!.performClick()
        idle()
        assertFalse(sheet.isShowing)
    }

    @Test
    fun timePickerReturnsTheDateWithHiddenColumnsZeroed() {
        val activity = host()
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Only the year, month and day are set, so the start date keeps the current time of day.
        val start = Calendar.getInstance().apply { set(2020, 0, 1) }
        val picked = mutableListOf<Date>()
        // Opens a picker preselected at 14:37:25 on 6 May 2024 (Calendar months are 0-based) and
        // presses OK. showed hides the seconds column always and the minutes column unless withMin
        // is set. Hidden columns come back as zero: 14:00:00 without minutes, 14:37:00 with them.
        // The function returns the formatted date and whether the dialog is still showing.
        fun pick(withMin: Boolean): Pair<String, Boolean> {
            createTimePicker(
                activity, startDate = start, selectedDate = Calendar.getInstance().apply { set(2024, 4, 6, 14, 37, 25) },
                showed = booleanArrayOf(true, true, true, true, withMin, false),
                onPositive = { date, _ -> picked += date; false }, withMin = withMin
            )
            idle()
            // createTimePicker's return value is not kept, so the dialog is found as the latest
            // one Robolectric recorded as shown.
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<View>(R.id.tv_ok)!!.performClick()
            idle()
            return format.format(picked.last()) to dialog.isShowing
        }
        assertEquals("2024-05-06 14:00:00" to false, pick(withMin = false))
        assertEquals("2024-05-06 14:37:00" to false, pick(withMin = true))
    }

    @Test
    fun toastShowsOnTheTopActivityFromAnyThread() {
        assertTrue("com.blankj.utilcode.util.UtilsFileProvider" in providers())
        // no activity alive: the toast is dropped, nothing crashes
        thread { showToast("无页面") }.join()
        idle()
        val activity = host()
        // Shown from the main thread; idle(100) is enough for the text to appear in the activity's
        // window.
        showToast("保存成功")
        idle(100)
        assertTrue(texts(activity.window.decorView).contains("保存成功"))
        // Posted from a worker thread, the toast still lands in the same activity's decor view
        // once the main looper runs.
        thread { showToast("上传完成") }.join()
        idle()
        assertTrue(texts(activity.window.decorView).contains("上传完成"))
    }

    @Test
    fun webPageToolOpensTheWebScreenWithUrlAndTitle() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue("com.therouter.InnerTheRouterTrojan" in providers())
        // Opens the web screen through the router. The start happens on a later looper turn, so
        // the test idles until an intent appears.
        WebPageTool.showWeb("用户协议", "https://app.example/agreement.html")
        var intent: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is kept once found; a
        // second call would give null.
        TestApp.idleUntil { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        assertEquals(SimpleWebViewActivity::class.java.name, intent!!.component!!.className)
        // The screen is built from the captured intent, which must carry the title to the action
        // bar and the URL to the WebView.
        val page = Robolectric.buildActivity(SimpleWebViewActivity::class.java, intent).setup().get()
        idle()
        assertEquals("用户协议", page.supportActionBar!!.customView.findViewById<TextView>(R.id.tvLeft)!!.text.toString())
        val web = page.findViewById<WebView>(R.id.wvSimpleWebActivityContent)
        assertEquals("https://app.example/agreement.html", shadowOf(web).lastLoadedUrl)
        // no express number: a toast, and no page opens
        WebPageTool.showExpressDetail(" ")
        idle()
        // Null means the blank express number started nothing; the web screen's intent was already
        // consumed above.
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(texts(page.window.decorView).contains("暂无物流编号"))
    }

    @Test
    fun pageLayoutReplacesAppendsStopsAndDropsStaleResults() {
        val activity = host()
        val names = Names()
        val layout = activity.showList(PageSmartRefreshLayout(activity), names)
        val pages = Pages()
        // Each request is parked in pages. The reply wraps the rows in a wrapper with code 0, so
        // the layout treats it as data.
        layout.onLoadCallback = object : OnLoadCallback<String> {
            override suspend fun getWebCallback(page: Int, pageSize: Int) =
                Response.success(BaseDataWrapper(0, null, null, pages.get(page)))
        }
        layout.refresh()
        idle()
        // Completing the only pending request delivers page 1. idle(2000) lets the reply and the
        // end of the refresh run, after which the state is back to None.
        pages.answers.last().complete(rows(1, 10))
        idle(2000)
        assertEquals(rows(1, 10), names.data)
        assertEquals(RefreshState.None, layout.state)

        // Ten rows fill a page of the default size, so load-more is allowed and asks for page 2.
        assertTrue(layout.autoLoadMore())
        idle()
        assertEquals(listOf(1, 2), pages.asked)
        // Three rows are appended after the first ten, giving rows 1 to 13.
        pages.answers.last().complete(rows(11, 3))
        idle(2000)
        assertEquals(rows(1, 13), names.data)
        // a page of fewer than 10 rows turns load-more off
        assertFalse(layout.autoLoadMore())

        // two refreshes on their way: the older answer, arriving last, is dropped
        layout.refresh()
        idle()
        layout.refresh()
        idle()
        // older belongs to the first of the two refreshes. Both asked for page 1, so only their
        // order tells them apart.
        val (older, newer) = pages.answers.takeLast(2)
        newer.complete(rows(100, 10))
        idle(2000)
        older.complete(rows(200, 10))
        idle(2000)
        assertEquals(rows(100, 10), names.data)
        // Pages asked so far: the first refresh, the load-more, then the two overlapping
        // refreshes.
        assertEquals(listOf(1, 2, 1, 1), pages.asked)

        // a failed refresh ends the refresh and keeps the list
        layout.refresh()
        idle()
        pages.answers.last().completeExceptionally(ConnectException())
        idle(2000)
        assertEquals(RefreshState.None, layout.state)
        assertEquals(rows(100, 10), names.data)
    }

    @Test
    fun pageLayoutPagesByItsPageSizeAndARefreshOverALoadMoreStartsAgain() {
        val activity = host()
        val names = Names()
        val layout = activity.showList(PageSmartRefreshLayout(activity), names)
        val pages = Pages()
        // Set before any load, so a full page is 5 rows instead of the 10 used above.
        layout.pageSize = 5
        layout.onLoadCallback = object : OnLoadCallback<String> {
            override suspend fun getWebCallback(page: Int, pageSize: Int) =
                Response.success(BaseDataWrapper(0, null, null, pages.get(page)))
        }
        layout.refresh()
        idle()
        pages.answers.last().complete(rows(1, 5))
        idle(2000)
        // a full page of pageSize rows keeps load-more on
        assertTrue(layout.autoLoadMore())
        idle()
        // a refresh while page 2 is on its way asks page 1 again; page 2, arriving late, is dropped
        layout.refresh()
        idle()
        // answers[0] is page 1, answers[1] is the pending page 2, and answers[2] is the new
        // refresh's page 1.
        assertEquals(listOf(1, 2, 1), pages.asked)
        // The stale page 2 is completed first; it must not be appended even though it arrives
        // before the refresh reply.
        pages.answers[1].complete(rows(6, 5))
        idle(2000)
        pages.answers[2].complete(rows(100, 5))
        idle(2000)
        assertEquals(rows(100, 5), names.data)
        assertEquals(RefreshState.None, layout.state)
    }

    /**
     * Screen whose left-icon hook only counts calls, so the test can see the title bar's back
     * arrow reach it while the screen stays open.
     */
    class LeftIconScreen : BaseFrameActivity() {
        var leftIconClicks = 0
        override fun doOnLeftIconClick() { leftIconClicks++ }
    }

    @Test
    fun titleBarBackArrowRunsTheScreensLeftIconHook() {
        val screen = Robolectric.buildActivity(LeftIconScreen::class.java).setup().get()
        idle()
        // The title bar is the action bar's custom view, and ivLeft is its back arrow.
        screen.supportActionBar!!.customView.findViewById<View>(R.id.ivLeft)!!.performClick()
        idle()
        assertEquals(1, screen.leftIconClicks)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun rowLayoutPagesThroughRowsAndEndsAFailedLoadMore() {
        val activity = host()
        val names = Names()
        val layout = activity.showList(PageRowSmartRefreshLayout(activity), names)
        val pages = Pages()
        // The row layout receives its rows inside a RowsDataEntity, wrapped with code 0 as in the
        // other layout tests.
        layout.onLoadRowCallback = object : OnLoadRowCallback<String> {
            override suspend fun getWebCallback(page: Int, pageSize: Int) =
                pages.get(page).let { Response.success(BaseDataWrapper(0, null, null, RowsDataEntity(it, 23))) }
        }
        layout.refresh()
        idle()
        pages.answers.last().complete(rows(1, 10))
        idle(2000)
        assertEquals(rows(1, 10), names.data)

        // a failed load-more ends the loading; the same page is asked again next time
        assertTrue(layout.autoLoadMore())
        idle()
        pages.answers.last().completeExceptionally(ConnectException())
        idle(2000)
        assertEquals(RefreshState.None, layout.state)
        assertTrue(layout.autoLoadMore())
        idle()
        pages.answers.last().complete(rows(11, 3))
        idle(2000)
        // Page 2 is asked twice, once for the failed load-more and once for the retry, because the
        // failure did not advance the page.
        assertEquals(listOf(1, 2, 2), pages.asked)
        assertEquals(rows(1, 13), names.data)
        assertFalse(layout.autoLoadMore())
    }

    /**
     * Fake data source. loadPageData makes the requested page current and returns one label built
     * from its number; with fail set, it returns Fail and leaves page unchanged. hasMore holds
     * only while page is below 2, so after page 2 loads there is no more.
     */
    private class Source : IPagingDataSource<String> {
        var page = 0
        var fail = false
        override fun currentPage() = page
        override fun hasMore() = page < 2
        override suspend fun loadPageData(recyclerViewPageNum: Int): PagingResult<String> {
            if (fail) return PagingResult.Fail(ConnectException())
            page = recyclerViewPageNum
            return PagingResult.Success(listOf("第${page}页"))
        }
    }

    /**
     * Paging adapter over Source that binds each label into tvName.
     */
    private class PagedNames(source: Source) : SmartRefreshPagingAdapter<String, LsActivityDialogListChooseItemBinding>(
        LsActivityDialogListChooseItemBinding::inflate, source
    ) {
        override fun LsActivityDialogListChooseItemBinding.convert(holder: BaseBindingHolder, item: String) {
            tvName.text = item
        }
    }

    @Test
    fun pagingAdapterBindersLoadFirstPageMoreAndNoMoreData() {
        val activity = host()
        val source = Source()
        val adapter = PagedNames(source)
        val layout = activity.showList(SmartRefreshLayout(activity), adapter)
        // Both binders are attached to the same layout and adapter: refresh loads the first page,
        // and load-more loads the next.
        layout.bindPagingAdapter4Refresh(activity, adapter)
        layout.bindPagingAdapter4LoadMore(activity, adapter)
        val firstPages = mutableListOf<PagingResult<String>>()
        // Records each first-page result, success or failure, so the test can check that one of
        // each was reported.
        adapter.doOnFirstPageLoaded = { firstPages += it }

        // autoRefresh returns true as it starts; idle(2000) lets the load and the end of the
        // refresh run.
        assertTrue(layout.autoRefresh())
        idle(2000)
        assertEquals(listOf("第1页"), adapter.data)
        assertEquals(RefreshState.None, layout.state)
        assertTrue(layout.autoLoadMore())
        idle(2000)
        assertEquals(listOf("第1页", "第2页"), adapter.data)
        // the source has no more: the footer is marked and load-more cannot start again
        assertTrue(layout.autoLoadMore())
        idle(2000)
        assertEquals(listOf("第1页", "第2页"), adapter.data)
        assertEquals(RefreshState.None, layout.state)
        assertFalse(layout.autoLoadMore())

        // a failed first page ends the refresh and keeps the list
        source.fail = true
        assertTrue(layout.autoRefresh())
        idle(2000)
        assertEquals(RefreshState.None, layout.state)
        assertEquals(listOf("第1页", "第2页"), adapter.data)
        // The first refresh reported Success and the failed one Fail, in that order.
        assertTrue(firstPages[0] is PagingResult.Success && firstPages[1] is PagingResult.Fail)
    }

    @Test
    fun routerServicesAreTheAppsImplementations() {
        // Each lookup must resolve to the app module's own implementation.
        val meta = TheRouter.get(IAppMetaService::class.java)
        assertTrue(meta is AppMetaServiceImpl)
        // application() must hand back the very Application instance Robolectric created.
        assertSame(RuntimeEnvironment.getApplication(), meta!!.application())
        assertTrue(TheRouter.get(IUserInfoService::class.java) is UserInfoServiceImpl)
        assertTrue(TheRouter.get(INotificationService::class.java) is NotificationServiceImpl)
        assertTrue(TheRouter.get(IFileUtilService::class.java) is FileUtilsServiceImpl)
        // This implementation is checked by class name only.
        assertEquals("com.jaldenor.service.LocalServiceImpl", TheRouter.get(ILocalService::class.java)!!.javaClass.name)
        // nobody provides the permission service
        assertNull(TheRouter.get(IPermissionRequestService::class.java))
    }

    @Test
    fun stockOverviewSumsTheUsersStockByModel() {
        // The value of TestApp.server is read and discarded before the login runs.
        TestApp.server
        // The test stops here unless the login returns Success.
        assertTrue(TestApp.loginAs("stockview", "stockview123") is AsyncResult.Success)
        val overview = runBlocking { materialWarehouseApiService.inventoryOverview() }.body()!!
        assertEquals(0, overview.code)
        // Stock is summed per model, giving two rows whose counts are strings.
        assertEquals(listOf(OneInventory("DL-100", "2"), OneInventory("DL-200", "10")), overview.data)
        // An explicit stale token still gets a readable body, with code 302 inside it rather than
        // an HTTP failure, since body() is non-null.
        val refused = runBlocking { materialWarehouseApiService.inventoryOverview(token = "过期的token") }.body()!!
        assertEquals(302, refused.code)
    }

    @Test
    fun clickToDropsASecondClickWithin300ms() {
        // host() has already idled a second, so the first click falls outside any earlier 300 ms
        // window.
        val view = View(host())
        var clicks = 0
        view.clickTo { clicks++ }
        view.performClick()
        idle(200)
        // This click comes 200 ms after the first, so it is dropped and the count stays 1.
        view.performClick()
        assertEquals(1, clicks)
        // the dropped click does not extend the window: 301 ms after the first one passes
        idle(101)
        view.performClick()
        assertEquals(2, clicks)
    }
}
