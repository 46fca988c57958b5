/*
 * Fills a repair work order's detail screen from the order data held by a view model shared with
 * the host activity. Each new order copies its fields into the screen's text views, and the
 * order's state decides what is shown. States "1" and "2" hide the update time, and only state "2"
 * hides the resolution section.
 */
package com.jaldenor.pages.orderdetail

import android.view.View
import androidx.fragment.app.activityViewModels
import com.jaldenor.databinding.LsFragmentRepairOrderDetailInfoBinding
import com.solvavan.lib_common.base.fragment.BaseBindingFragment

class RepairOrderDetailInfoFragment : BaseBindingFragment<LsFragmentRepairOrderDetailInfoBinding>() {
    /**
     * activityViewModels scopes the view model to the activity, so this fragment reads the same
     * instance and state as other fragments of that activity.
     */
    private val viewModel: RepairOrderDetailViewModel by activityViewModels()

    override fun LsFragmentRepairOrderDetailInfoBinding.connectUiState() {

        // The fragment is the lifecycle owner here, and each new order rewrites every field below.
        viewModel.workOrderDetailState.observe(this@RepairOrderDetailInfoFragment) { data ->
            binding.layoutCommonWorkOrderDetail.tvFaultDetail.text = data.fault
            binding.layoutCommonWorkOrderDetail.tvTime.text = data.topHintStr
            binding.layoutCommonWorkOrderDetail.tvOrderState.workOrderState(data.state)
            binding.layoutCommonWorkOrderDetail.tvDeviceType.text = data.deviceName
            binding.layoutCommonWorkOrderDetail.tvCode.text = data.deviceNumber
            binding.layoutCommonWorkOrderDetail.tvUserName.text = data.name
            binding.layoutCommonWorkOrderDetail.tvPhone.text = data.phone
            binding.layoutCommonWorkOrderDetail.tvTimeOfCreate.text = "创建时间：${(data.createTime)}"
            binding.layoutCommonWorkOrderDetail.tvTimeOfUpdate.apply {
                // Update time is shown only outside states "1" and "2" and when it is present
                visibility = if ((data.state == "1") or (data.state == "2")) {
                    View.GONE
                } else {
                    if (data.updateTime.isNullOrBlank()) View.GONE else View.VISIBLE
                }
                text = "变更时间：${(data.updateTime)}"
            }
            binding.tvErrorDetail.text = data.faultDetail
            binding.tvResolution.text = data.resolvent
            binding.layout4ShowResolution.apply {
                // State "1" still shows the resolution section, even though it hides the update
                // time above.
                visibility = when (data.state) {
                    "2" -> View.GONE
                    else -> View.VISIBLE
                }
            }
        }

    }
}
