/*
 * Exposes the create-request form state as LiveData, seeded with a default CreateRelaxUiState.
 */
package com.jaldenor.pages.relax

import androidx.lifecycle.MutableLiveData
import com.solvavan.lib_common.base.viewmodel.BaseViewModel

class CreateRelaxViewModel : BaseViewModel() {
    val uiState = MutableLiveData<CreateRelaxUiState>(CreateRelaxUiState())
}
