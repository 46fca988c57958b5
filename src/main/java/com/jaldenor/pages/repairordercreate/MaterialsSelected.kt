/*
 * Applies a new set of selected material indices. Items that were selected before but are missing
 * from the new list get resetSelected(). The items at the new indices are then published as
 * selectedMaterials in the view model's UI state.
 */
package com.jaldenor.pages.repairordercreate

import com.solvavan.lib_common.datamodel.localservice.MaterialItemBean
import com.solvavan.lib_common.ktx.androidx.lifecycle.livedata.updateState

/**
 * description ：选择物料后的回调，重置取消选择的物料并更新已选物料
 */
internal class MaterialsSelected(
    private val nowSelectedIndex: List<Int>,
    private val viewModel: RepairOrderCreateViewModel
) : (List<Int>) -> Unit {
    override fun invoke(selectedIndex: List<Int>) {

        // 需要去掉isSelected标记的索引
        val deletedSelect = nowSelectedIndex.filter {
            !selectedIndex.contains(it)
        }
        viewModel.materialItemBeanList.forEach {
            // indexOf gives the position of the first equal item. For example, old [0,2] and new
            // [2,3] reset item 0, then keep items 2 and 3.
            val index = viewModel.materialItemBeanList.indexOf(it)
            if (deletedSelect.contains(index)) {
                it.resetSelected()
            }
        }
        val nowSelected = viewModel.materialItemBeanList.filter {
            val index = viewModel.materialItemBeanList.indexOf(it)
            selectedIndex.contains(index)
        }.toMutableList()

        viewModel._uiState.updateState {
            selectedMaterials = nowSelected.toMutableList()
        }

    }
}
