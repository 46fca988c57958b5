/*
 * Removes one material from the selection by building a new list and assigning it, rather than
 * changing the current list in place.
 */
package com.jaldenor.pages.repairordercreate

import com.solvavan.lib_common.datamodel.localservice.MaterialItemBean

class RemoveMaterial(private val item: MaterialItemBean) : (RepairOrderCreateUiState) -> Unit {
    override fun invoke(uiState: RepairOrderCreateUiState) {
        val newList = uiState.selectedMaterials.toMutableList()
        // remove drops only the first equal item. An item that is not in the list leaves it
        // unchanged, but the copy is still assigned.
        newList.remove(item)
        uiState.selectedMaterials = newList
    }
}
