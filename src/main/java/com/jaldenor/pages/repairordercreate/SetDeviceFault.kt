/*
 * State update that stores the chosen device fault. FaultTypeSelected creates it for a picked
 * index.
 */
package com.jaldenor.pages.repairordercreate

import com.solvavan.lib_common.datamodel.localservice.CodeNamePair

class SetDeviceFault(private val selectItem: CodeNamePair) : (RepairOrderCreateUiState) -> Unit {
    override fun invoke(uiState: RepairOrderCreateUiState) {
        uiState.deviceFault = selectItem
    }
}
