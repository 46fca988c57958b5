/*
 * State update that stores the uploaded image URL in the form state.
 */
package com.jaldenor.pages.repairordercreate

class SetPictureUrl(private val imageUrl: String) : (RepairOrderCreateUiState) -> Unit {
    override fun invoke(uiState: RepairOrderCreateUiState) {
        uiState.pictureUrl = imageUrl
    }
}
