/*
 * Shows one work order's details and routes accept and reject taps, with the order id, to the view
 * model. The view model's workOrderDetailState LiveData controls the screen: state "1" shows the
 * accept bar, "2" loads the process fragment below, and any other state loads the processed
 * fragment. Data is requested in loadDataPost. While the state is "2", back presses may ask for
 * confirmation before leaving.
 */
package com.jaldenor.pages.orderdetail

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.jaldenor.R
import com.jaldenor.databinding.LsActivityRepairOrderDetailBinding
import com.solvavan.lib_common.base.activity.BaseBindingActivity
import com.solvavan.lib_common.component.dialog.createAskDialog
import com.solvavan.lib_common.datamodel.localservice.WorkOrderDetail
import com.solvavan.lib_common.ktx.android.app.thisActivity
import com.solvavan.lib_common.ktx.android.view.clickTo
import com.solvavan.lib_common.ktx.androidx.lifecycle.livedata.observeState

class RepairOrderDetailActivity : BaseBindingActivity<LsActivityRepairOrderDetailBinding>() {

    private val viewModel: RepairOrderDetailViewModel by lazy {
        ViewModelProvider(this)[RepairOrderDetailViewModel::class.java]
    }

    /**
     * A missing extra becomes an empty string, which is still passed to refreshData, acceptOrder
     * and rejectWorkOrder.
     */
    val workOrderId: String by lazy { intent.getStringExtra("workOrderId") ?: "" }

    /**
     * This is set only when the "2" branch creates a process fragment and stays null for other
     * states, so back handling then skips the retain-dialog check.
     */
    private var repairOrderDetailProcessFragment: RepairOrderDetailProcessFragment? = null

    override fun title(): String {
        return "工单详情"
    }

    override fun LsActivityRepairOrderDetailBinding.initView(savedInstanceState: Bundle?) {

    }

    override fun LsActivityRepairOrderDetailBinding.dispatchUiEvent() {
        tvAcceptThisOrder.clickTo {
            viewModel.acceptOrder(thisActivity, workOrderId)
        }
        tvRejectThisOrder.clickTo {
            viewModel.rejectWorkOrder(thisActivity, workOrderId)
        }
    }

    override fun LsActivityRepairOrderDetailBinding.connectUiState() {
        viewModel.workOrderDetailState.observe(thisActivity) {
            layout4AcceptOrder.isVisible = it.state == "1" //工单状态：1 待接单，2 处理中，其他为已处理
        }
        // 根据工单状态切换下方页面
        viewModel.workOrderDetailState.observeState(thisActivity, WorkOrderDetail::state) { orderState ->
            fragmentContainerView4Process.isVisible = orderState != "1"
            if (orderState != "1") { //非待接单
                if (orderState == "2") { //处理中
                    // Each handled "2" update builds a new fragment, replaces the container's
                    // content and overwrites the stored reference.
                    supportFragmentManager.beginTransaction().replace(
                        R.id.fragmentContainerView4Process,
                        RepairOrderDetailProcessFragment().also {
                            repairOrderDetailProcessFragment = it
                        }).commit();
                } else {
                    supportFragmentManager.beginTransaction().replace(
                        R.id.fragmentContainerView4Process,
                        RepairOrderDetailProcessedFragment()
                    ).commit();
                }
            }
        }
    }

    override fun loadDataPost() {
        viewModel.refreshData(workOrderId)
    }

    override fun onBackPressed() {
        // Before any detail arrives the value is null, so the comparison is false and the default
        // back behaviour runs.
        if (viewModel.workOrderDetailState.value?.state == "2") {  //在工单处理页面 发起退出入口处理
            processBackPressedWhenProcessOrder()
        } else {
            super.onBackPressed()
        }
    }

    private fun processBackPressedWhenProcessOrder() {
        //如果是快递单且已发起一键寄出 退出前提示确认
        if (viewModel.workOrderDetailState.value?.type == "2" && viewModel.oneKeyExpressHasSet) {
            createAskDialog("您已发起快递寄出单，确认退出？") {
                // Calling super here skips this override, so confirming the dialog leaves without
                // re-entering the dialog logic.
                super.onBackPressed()
            }.show()
        } else {
            // A null fragment reference makes this comparison false, so the activity exits without
            // asking.
            if (repairOrderDetailProcessFragment?.shouldActivityShowRetainDialog() == true) {
                createAskDialog("系统将不会保留您的更改，确认退出？") {
                    super.onBackPressed()
                }.show()
            } else {
                super.onBackPressed()
            }
        }
    }


}
