/*
 * Prepares the form for editing an existing work order. The order's device name and fault text are
 * matched by name against the option lists from LocalServiceStaticDataRepository. Values with no
 * match get a new entry whose code and name are both that text, and the entry is added to the
 * fetched list. A blank or null name leaves that choice null. Everything is then applied in one
 * state update through ApplyWorkOrderDetail.
 */
package com.jaldenor.pages.repairordercreate

import com.jaldenor.util.LocalServiceStaticDataRepository
import com.solvavan.lib_common.datamodel.localservice.CodeNamePair
import com.solvavan.lib_common.datamodel.localservice.WorkOrderDetail
import com.solvavan.lib_common.ktx.androidx.lifecycle.livedata.updateState

suspend fun initWhenChangeOrder(detail: WorkOrderDetail, model: RepairOrderCreateViewModel) {
    var deviceFault: CodeNamePair? = null
    var deviceType: CodeNamePair? = null
    if (!detail.deviceName.isNullOrBlank()) {
        // Reuse the known entry with the same name, otherwise add the order's value to the list
        val knownDeviceTypes = LocalServiceStaticDataRepository.getInstance()
            .fetchDeviceTypes(false)
        deviceType = knownDeviceTypes.find { it.name == detail.deviceName }
        if(deviceType == null) {
            // For example, a deviceName of "Pump" with no match gives CodeNamePair("Pump",
            // "Pump"). The contains check then misses, so the entry is appended. An entry found by
            // name is already contained and is not added again.
            deviceType = CodeNamePair(detail.deviceName, detail.deviceName)
        }
        if (!knownDeviceTypes.contains(deviceType)) {
            knownDeviceTypes.add(deviceType)
        }
    }
    if (!detail.fault.isNullOrBlank()) {
        val knownFaults = LocalServiceStaticDataRepository.getInstance()
            .fetchDeviceFaultList(false)
        deviceFault = knownFaults.find { it.name == detail.fault }
        if(deviceFault == null) {
            deviceFault = CodeNamePair(detail.fault, detail.fault)
        }
        if (!knownFaults.contains(deviceFault)) {
            knownFaults.add(deviceFault)
        }
    }
    model._uiState.updateState(
        ApplyWorkOrderDetail(deviceFault, deviceType,
            detail.materials?.map { it.toMaterialItemBean() } ?: emptyList(),
            detail)
    )
}
