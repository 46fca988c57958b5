/*
 * Handles a pick from the device type list by writing the entry at the chosen index into the form
 * state.
 */
package com.jaldenor.pages.repairordercreate

import com.solvavan.lib_common.datamodel.localservice.CodeNamePair
import com.solvavan.lib_common.ktx.androidx.lifecycle.livedata.updateState

class DeviceTypeSelected(private val dataList: List<CodeNamePair>, private val model: RepairOrderCreateViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // getOrNull gives null for an index outside the list, such as -1, and then no update is
        // made.
        val selectItem = dataList.getOrNull(index) ?: return
        model._uiState.updateState(SetDeviceType(selectItem))
    }
}
