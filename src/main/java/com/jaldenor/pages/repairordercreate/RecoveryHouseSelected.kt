/*
 * Stores the recovery warehouse picked from a list into the view model's UI state as
 * recoveryHouse.
 */
package com.jaldenor.pages.repairordercreate

import com.solvavan.lib_common.datamodel.localservice.RecoveryHouseEntity
import com.solvavan.lib_common.ktx.androidx.lifecycle.livedata.updateState

/**
 * description ：选择回收仓库，保存选择结果的回调
 */
internal class RecoveryHouseSelected(
    private val dataList: List<RecoveryHouseEntity>,
    private val viewModel: RepairOrderCreateViewModel
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // An index outside dataList, such as -1 or dataList.size, is ignored, so the previous
        // choice is kept.
        dataList.getOrNull(index)?.also { entity ->
            viewModel._uiState.updateState {
                recoveryHouse = entity //记录选择的回收仓库
            }
        }
    }
}
