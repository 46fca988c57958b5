/*
 * Binds each WorkOrderInfo to a work order detail row in a RecyclerView, filling fault, time,
 * state, device and contact fields. LoadMoreModule adds paging support, and an empty layout is set
 * once the adapter is attached to its list.
 */
package com.altador.inventory.ui.service

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.module.LoadMoreModule
import com.jaldenor.databinding.LsCommonWorkOrderDetailBinding
import com.solvavan.lib_common.base.recyclerview.BaseBindingQuickAdapter
import com.solvavan.lib_common.datamodel.localservice.WorkOrderInfo
import com.solvavan.lib_common.ktx.android.view.hide
import com.eldavio.business.R

class CityServiceWorkOrderAdapter : BaseBindingQuickAdapter<WorkOrderInfo, LsCommonWorkOrderDetailBinding>(
        LsCommonWorkOrderDetailBinding::inflate), LoadMoreModule {
    override fun LsCommonWorkOrderDetailBinding.convert(holder: BaseBindingHolder, detail: WorkOrderInfo) {
        tvFaultDetail.text = detail.fault
        tvTime.text = detail.topHintStr
        // The state is rendered by the workOrderState extension on the text view.
        tvOrderState.workOrderState(detail.state)

        tvDeviceType.text = detail.deviceName
        tvCode.text = detail.deviceNumber

        tvUserName.text = detail.name
        tvPhone.text = detail.phone

        // Hidden on every bind, so a recycled row never shows the creation time.
        tvTimeOfCreate.hide()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Set on attach, when a context is available; the quick adapter shows this layout while
        // the data list is empty.
        setEmptyView(R.layout.ls_content_empty)
    }
}
