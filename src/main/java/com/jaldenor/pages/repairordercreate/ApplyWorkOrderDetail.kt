/*
 * Fills the repair-order form state from a loaded work order. It is built with the
 * already-resolved fault, device type and materials, then applied to a RepairOrderCreateUiState as
 * one update.
 */
package com.jaldenor.pages.repairordercreate

import com.solvavan.lib_common.datamodel.localservice.CodeNamePair
import com.solvavan.lib_common.datamodel.localservice.MaterialItemBean
import com.solvavan.lib_common.datamodel.localservice.WorkOrderDetail

class ApplyWorkOrderDetail(
    private val deviceFault: CodeNamePair?,
    private val deviceType: CodeNamePair?,
    private val materialList: List<MaterialItemBean>,
    private val detail: WorkOrderDetail
) : (RepairOrderCreateUiState) -> Unit {
    override fun invoke(uiState: RepairOrderCreateUiState) {
        uiState.deviceFault = deviceFault
        uiState.deviceType = deviceType
        // toMutableList makes a new list, so later edits such as RemoveMaterial do not change the
        // list passed in. Each nullable text field below falls back to an empty string when the
        // order has no value.
        uiState.selectedMaterials = materialList.toMutableList()
        uiState.pictureUrl = detail.materialImage ?: ""
        uiState.name = detail.name ?: ""
        uiState.code = detail.deviceNumber ?: ""
        uiState.phone = detail.phone ?: ""
        uiState.deviceFaultDetail = detail.faultDetail ?: ""
        uiState.resolution = detail.resolvent ?: ""
    }
}
