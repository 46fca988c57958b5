/*
 * Shows a searchable list of work orders together with a service-point info card. Filter choices
 * live in the shared activity view model. Each chooser, the search button, pull-to-refresh and a
 * bus event end in loadDataPost, which reloads the card and runs doSearch. doSearch copies the
 * filters into fields, resets paging and loads page one. The adapter's load-more then asks for the
 * following pages with those same copied filters. The fields currentPage, totalCount and
 * searchCount tie the two paths together, so that only replies of the latest search reach the
 * list.
 */
package com.altador.inventory.ui.service

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.jaeger.recyclerviewdivider.RecyclerViewDivider
import com.solvavan.lib_common.base.fragment.BaseBindingFragment
import com.solvavan.lib_common.component.eventbus.EventBusKey
import com.solvavan.lib_common.component.log.LOGG
import com.solvavan.lib_common.component.network.api.localServiceApiService
import com.solvavan.lib_common.component.network.core.datawrapper.PageDataWrapper
import com.solvavan.lib_common.component.network.core.resultprocess.WebApiResult
import com.solvavan.lib_common.component.route.RouterPath
import com.solvavan.lib_common.component.route.util.navi2Activity
import com.solvavan.lib_common.datamodel.localservice.WorkOrderInfo
import com.solvavan.lib_common.ktx.android.view.clickTo
import com.solvavan.lib_common.ktx.android.view.updateSize
import com.solvavan.lib_common.ktx.androidx.lifecycle.livedata.observeState
import com.solvavan.lib_common.ktx.com.chad.library.adapter.base.setDoOnItemClick
import com.solvavan.lib_common.util.observeForever
import com.altador.inventory.R
import com.altador.inventory.databinding.FragmentCityServiceBinding
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CityServiceFragment : BaseBindingFragment<FragmentCityServiceBinding>() {

    /**
     * Scoped to the activity, so the filter state and card data are shared with anything else in
     * that activity that uses CityServiceViewModel.
     */
    private val viewModel by activityViewModels<CityServiceViewModel>()

    private val cityServiceWorkOrderAdapter = CityServiceWorkOrderAdapter()

    /**
     * Filters copied from the view model when doSearch starts. Load-more reuses these copies
     * rather than the live filters, so every later page matches the first one even if the user has
     * picked new filters without searching again.
     */
    private var keyWord = ""
    private var state = ""
    private var time = ""
    private var type = ""
    /**
     * Last page shown. doSearch sets it to 1. Load-more asks for currentPage + 1 and raises it
     * only on success, so after page 1 a failed request for page 2 is retried as page 2.
     */
    private var currentPage = 1
    /**
     * Item total reported by the latest search's first page. Load-more stops once the adapter
     * holds that many rows: with a total of 25 and 10 rows a page, page 3 brings the count to 25
     * and ends paging.
     */
    private var totalCount = 0
    /**
     * Counts the searches made. A reply is shown only while its search is the latest one, so an
     * older reply that comes back after a newer one does not replace its rows.
     */
    private var searchCount = 0

    override fun FragmentCityServiceBinding.afterInitView(savedInstanceState: Bundle?) {
        binding.layoutInfoCard.run {
            // Each summary tile sets the state filter through the view model and reloads only
            // inside the callback, so the search reads the filter after it has changed.
            layout4Wait4Accept.clickTo {
                viewModel.updateState("待接单") {
                    loadDataPost()
                }
            }

            layout4Wait4Process.clickTo {
                viewModel.updateState("待处理") {
                    loadDataPost()
                }
            }

            layout4All.clickTo {
                // Called with no state label, unlike the two tiles above.
                viewModel.updateState {
                    loadDataPost()
                }
            }
        }

        viewStatusBarPlaceHolder.run {
            // Sizes the placeholder to the status-bar height so the content starts below the
            // status bar.
            updateSize(
                height = ImmersionBar.getStatusBarHeight(this@CityServiceFragment)
            )
        }

        recycler.run {
            layoutManager = LinearLayoutManager(activity)
            // The divider is transparent, so it only adds spacing between the cards.
            addItemDecoration(
                RecyclerViewDivider.Builder(activity)
                    .setColorRes(R.color.transparent).setSize(1, 10f).setOrientation(RecyclerView.VERTICAL)
                    .build()
            )
            adapter = cityServiceWorkOrderAdapter

            // 等布局完成后, 让列表高度填满顶部区域以下的空间
            coordinatorLayout31231.post {
                // Each post waits for the UI queue, so the heights are read after layout has run.
                // Example: a 1800 px coordinator with a 600 px top block gives the list 1200 px.
                layoutAlwaysTop.post {
                    smartRefreshLayout.post {
                        recycler.updateSize(height = (coordinatorLayout31231.height - layoutAlwaysTop.height))
                    }
                }
            }
        }


        /**
         * 禁用加载更多(不允许上滑加载更多)
         */
        smartRefreshLayout.setEnableLoadMore(false)
    }

    override fun FragmentCityServiceBinding.dispatchUiEvent() {

        close.clickTo {
            navi2Activity(RouterPath.ModuleFeaLocalService.activityRelax)
        }

        manager.clickTo {
            navi2Activity(RouterPath.ModuleFeaLocalService.activityInventoryManager)
        }

        layoutSearchCard.run {
            layout4ChooseState.clickTo {
                viewModel.chooseState {
                    loadDataPost()
                }
            }
            layout4ChooseDate.clickTo {
                // Closes the keyboard of the keyword field before the date chooser opens.
                tryHideKeyboard()

                viewModel.chooseDate {
                    loadDataPost()
                }
            }
            layout4ChooseServiceType.clickTo {
                viewModel.chooseType {
                    loadDataPost()
                }
            }
            input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Only stores the keyword in the view model; no search runs until the search
                    // button or another filter calls loadDataPost.
                    viewModel.refreshSearchKeyWord(s.toString())
                }
            })
            tvDoSearCh.clickTo {
                loadDataPost()
            }
        }

        // Pull-to-refresh reruns the whole search from page one.
        smartRefreshLayout.setOnRefreshListener {
            loadDataPost()
        }


        // Orders the user created themselves open in the create screen, and all other orders open
        // in the detail screen. Both screens receive the order id under the key workOrderId.
        cityServiceWorkOrderAdapter.setDoOnItemClick { item ->
            if (item.isOwnCreatedOrder()) {
                navi2Activity(RouterPath.ModuleFeaLocalService.activityRepairOrderCreate) {
                    withString("workOrderId", item.id)
                }
            } else {
                navi2Activity(RouterPath.ModuleFeaLocalService.activityRepairOrderDetail) {
                    withString("workOrderId", item.id)
                }
            }
        }


        layout4CreateNewWorkOrder.clickTo {
            navi2Activity(RouterPath.ModuleFeaLocalService.activityRepairOrderCreate)
        }


        // Paging beyond page one goes through the adapter's load-more module, because the refresh
        // layout's own load-more is turned off.
        cityServiceWorkOrderAdapter.loadMoreModule.setOnLoadMoreListener {
            loadMoreWithAdapter()
        }

    }

    override fun FragmentCityServiceBinding.connectUiState() {
        viewModel.servicePointCardUiState.observe(this@CityServiceFragment) { info ->
            if (info == null) {
                // A null card is ignored, so the values shown last stay on screen.
                return@observe
            }

            binding.layoutInfoCard.run {
                name.text = info.agentName
                // A status of "1" gives the open label in green. Any other value, null included,
                // gives the closed label in grey.
                status.text = if (info.status == "1") "营业中" else "闭店中"
                status.setTextColor(Color.parseColor(if (info.status == "1") "#3FD21B" else "#A3A3A3"))
                time.text = info.trade

                tvWait4Accept.text = info.treatOrder
                tvCountWait4Process.text = info.treatHandle
                tvTotalCount.text = info.whole
            }
        }

        binding.layoutSearchCard.apply {
            // Filters that are still unset (null) are drawn in the secondary text color, and
            // chosen ones in the primary color.
            val colorGenerator = { item: Any? ->
                if (item == null) com.eldavio.business.R.color.textColorSecondary else com.eldavio.business.R.color.textColorPrimary
            }

            // Each observeState call is bound to one property of SearchUiState and updates only
            // its own chip. A null value falls back to that chip's default label.
            viewModel.searchUiState.observeState(this@CityServiceFragment, SearchUiState::state) { serviceState ->
                tv4ChooseState.text = serviceState?.name ?: "全部状态"
                tv4ChooseState.setTextColor(ContextCompat.getColor(requireContext(), colorGenerator(serviceState)))
            }

            viewModel.searchUiState.observeState(this@CityServiceFragment, SearchUiState::time) { date ->
                tv4ChooseDate.text = date ?: "日期"
                tv4ChooseDate.setTextColor(ContextCompat.getColor(requireContext(), colorGenerator(date)))
            }

            viewModel.searchUiState.observeState(this@CityServiceFragment, SearchUiState::type) { serviceType ->
                tv4ChooseServiceType.text = serviceType?.name ?: "服务类型"
                tv4ChooseServiceType.setTextColor(ContextCompat.getColor(requireContext(), colorGenerator(serviceType)))
            }

            viewModel.searchUiState.observeState(this@CityServiceFragment, SearchUiState::keyWord) { keyWord ->
                if (keyWord == "") {
                    input.setText(keyWord)
                }
            }
        }

        observeForever<Any>(EventBusKey.FeaLocalService.REFRESH_LOCAL_SERVICE_PAGE) {
            try {
                LOGG.d(TAG, "connectUiState: REFRESH_LOCAL_SERVICE_PAGE")
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // On the refresh bus event the filters are reset before reloading, so the card and an
            // unfiltered list are fetched.
            viewModel.resetSearch()
            loadDataPost()
        }
    }

    override fun loadDataPost() {
        // Every trigger reloads both the card and the list; no path refreshes only one of them.
        viewModel.fetchServicePointCardInfo()
        doSearch()
    }


    private fun doSearch() {
        try {
            val debugInfo = """
            doSearch > 
            keyWord:    ${viewModel.searchUiState.value?.keyWord}
            state:      ${viewModel.searchUiState.value?.state}
            time:       ${viewModel.searchUiState.value?.time}
            type:       ${viewModel.searchUiState.value?.type}
        """.trimIndent()
            LOGG.d(TAG, debugInfo)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // A new search always starts from page one; load-more continues from here.
        currentPage = 1
        binding.smartRefreshLayout.autoRefresh()


        // Snapshot of the filters, with null mapped to an empty string. State and type send their
        // code, not their name.
        keyWord = viewModel.searchUiState.value?.keyWord ?: ""
        state = viewModel.searchUiState.value?.state?.code ?: ""
        time = viewModel.searchUiState.value?.time ?: ""
        type = viewModel.searchUiState.value?.type?.code ?: ""

        // This search's number, compared with searchCount when the reply arrives.
        val search = ++searchCount
        lifecycleScope.launch {
            val result: WebApiResult<*> = try {
                val response = localServiceApiService.workOrderList(
                    pageNum = currentPage,
                    keyword = keyWord,
                    state = state,
                    dayTime = time,
                    type = type
                )
                // The checks run in order: missing body, server-reported error, missing data,
                // paging error, then success. The first match decides the result.
                if (response.isSuccessful()) {
                    val bean = response.body()
                    when {
                        bean == null -> WebApiResult.Error.ServerError.BodyNullError
                        bean.isReifiedServerError() -> WebApiResult.Error.ServerError.ReifiedError(
                            bean.needErrorCode, bean.needErrorMessage
                        )
                        bean.isDataNullError() -> WebApiResult.Error.ServerError.DataNullError
                        bean.isDataPagingError() -> WebApiResult.Error.ServerError.PagingError(
                            bean.pageTotal(), bean.pageNumber(), bean.pageSize(), bean.itemTotal()
                        )
                        else -> WebApiResult.Success(bean)
                    }
                } else {
                    WebApiResult.Error.HttpStatusError(response.code())
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                // Any exception from the call becomes an error result instead of leaving the
                // coroutine. Unknown host, timeout and connection failure each get their own
                // network message, and anything else is undefined.
                when (ex) {
                    is UnknownHostException -> {
                        WebApiResult.Error.NetworkError("网络有点问题", ex)
                    }

                    is SocketTimeoutException -> {
                        WebApiResult.Error.NetworkError("访问超时", ex)
                    }

                    is ConnectException -> {
                        WebApiResult.Error.NetworkError("网络未连接", ex)
                    }

                    else -> {
                        WebApiResult.Error.UndefinedError(ex)
                    }
                }
            }
            // The refresh indicator is stopped for every reply, including errors and replies of an
            // older search.
            binding.smartRefreshLayout.finishRefresh()


            // Errors leave the current rows in place; only a successful reply of the latest search
            // replaces them and its total.
            if (result is WebApiResult.Success<*> && search == searchCount) {
                totalCount = (result.webResult as PageDataWrapper<WorkOrderInfo>).data.total

                //更新数据
                cityServiceWorkOrderAdapter.setNewInstance((result.webResult as PageDataWrapper<WorkOrderInfo>).data.rows.toMutableList())
                // Returns to the top, since the rows were just replaced.
                binding.recycler.scrollToPosition(0)
            }
        }

    }

    /**
     * Sends the same request as loadMoreWithAdapter but reports the outcome through the refresh
     * layout. The row count is compared with totalCount even when the request fails, so paging can
     * still end after a failure if enough rows are already shown.
     */
    @Deprecated(message = "SmartRefresh 包裹Coordinator的时候会出现UI上的问题, 这里的加载更多使用brav Adapter的方案实现")
    private fun loadMore(): Job = lifecycleScope.launch {
        val result: WebApiResult<*> = try {
            val response = localServiceApiService.workOrderList(
                pageNum = currentPage + 1,
                keyword = keyWord,
                state = state,
                dayTime = time,
                type = type
            )
            if (response.isSuccessful()) {
                val bean = response.body()
                when {
                    bean == null -> WebApiResult.Error.ServerError.BodyNullError
                    bean.isReifiedServerError() -> WebApiResult.Error.ServerError.ReifiedError(
                        bean.needErrorCode, bean.needErrorMessage
                    )
                    bean.isDataNullError() -> WebApiResult.Error.ServerError.DataNullError
                    bean.isDataPagingError() -> WebApiResult.Error.ServerError.PagingError(
                        bean.pageTotal(), bean.pageNumber(), bean.pageSize(), bean.itemTotal()
                    )
                    else -> WebApiResult.Success(bean)
                }
            } else {
                WebApiResult.Error.HttpStatusError(response.code())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            when (ex) {
                is UnknownHostException -> {
                    WebApiResult.Error.NetworkError("网络有点问题", ex)
                }

                is SocketTimeoutException -> {
                    WebApiResult.Error.NetworkError("访问超时", ex)
                }

                is ConnectException -> {
                    WebApiResult.Error.NetworkError("网络未连接", ex)
                }

                else -> {
                    WebApiResult.Error.UndefinedError(ex)
                }
            }
        }
        binding.smartRefreshLayout.finishRefresh()

        val success = (result is WebApiResult.Success<*>)

        if (success) {
            ++currentPage
            (result as WebApiResult.Success<*>).webResult.run {
                cityServiceWorkOrderAdapter.addData((this as PageDataWrapper<WorkOrderInfo>).data.rows)
                cityServiceWorkOrderAdapter.notifyDataSetChanged()
            }
        }


        if (cityServiceWorkOrderAdapter.itemCount >= totalCount) {
            binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.smartRefreshLayout.finishLoadMore(success)
        }
    }

    private fun loadMoreWithAdapter(): Job = lifecycleScope.launch {
        // Read before the request suspends, so it names the search whose copied filters and
        // currentPage this request uses.
        val search = searchCount
        val result: WebApiResult<*> = try {
            val response = localServiceApiService.workOrderList(
                pageNum = currentPage + 1,
                keyword = keyWord,
                state = state,
                dayTime = time,
                type = type
            )
            if (response.isSuccessful()) {
                val bean = response.body()
                when {
                    bean == null -> WebApiResult.Error.ServerError.BodyNullError
                    bean.isReifiedServerError() -> WebApiResult.Error.ServerError.ReifiedError(
                        bean.needErrorCode, bean.needErrorMessage
                    )
                    bean.isDataNullError() -> WebApiResult.Error.ServerError.DataNullError
                    bean.isDataPagingError() -> WebApiResult.Error.ServerError.PagingError(
                        bean.pageTotal(), bean.pageNumber(), bean.pageSize(), bean.itemTotal()
                    )
                    else -> WebApiResult.Success(bean)
                }
            } else {
                WebApiResult.Error.HttpStatusError(response.code())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            when (ex) {
                is UnknownHostException -> {
                    WebApiResult.Error.NetworkError("网络有点问题", ex)
                }

                is SocketTimeoutException -> {
                    WebApiResult.Error.NetworkError("访问超时", ex)
                }

                is ConnectException -> {
                    WebApiResult.Error.NetworkError("网络未连接", ex)
                }

                else -> {
                    WebApiResult.Error.UndefinedError(ex)
                }
            }
        }

        // A page of an earlier search is dropped: the list now shows a newer one.
        if (search != searchCount) return@launch
        // On success the page counter moves on and the rows are appended. On failure currentPage
        // stays, so the next load-more asks for the same page again.
        if (result is WebApiResult.Success<*>) {
            ++currentPage
            result.webResult.run {
                cityServiceWorkOrderAdapter.addData((this as PageDataWrapper<WorkOrderInfo>).data.rows)
                cityServiceWorkOrderAdapter.notifyDataSetChanged()
            }

            // Reaching totalCount ends paging for this search; otherwise the module is ready for
            // the next page. Example: with a total of 25 and 20 rows shown, a page of 5 makes 25,
            // so loading ends.
            if (cityServiceWorkOrderAdapter.itemCount >= totalCount) {
                cityServiceWorkOrderAdapter.loadMoreModule.loadMoreEnd()
            } else {
                cityServiceWorkOrderAdapter.loadMoreModule.loadMoreComplete()
            }
        } else {
            // Marks the load-more as failed; currentPage is unchanged, so the page can be
            // requested again.
            cityServiceWorkOrderAdapter.loadMoreModule.loadMoreFail()
        }
    }


    private fun tryHideKeyboard() {
        // Runs on the main dispatcher, where the soft keyboard is hidden.
        lifecycleScope.launch(context = Dispatchers.Main) {
            KeyboardUtils.hideSoftInput(requireActivity())
        }
    }
}
