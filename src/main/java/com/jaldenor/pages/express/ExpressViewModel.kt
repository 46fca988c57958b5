/*
 * Keeps the express form's state in LiveData and offers two pickers that follow the same path:
 * load options from the local static-data repository in a coroutine, find the current value's
 * index, show a single-select wheel dialog, and write the chosen item back into the state.
 */
package com.jaldenor.pages.express

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jaldenor.util.LocalServiceStaticDataRepository
import com.solvavan.lib_common.base.viewmodel.BaseViewModel
import com.solvavan.lib_common.component.dialog.createSingleSelectWheelDialog
import com.solvavan.lib_common.ktx.androidx.lifecycle.livedata.updateState
import kotlinx.coroutines.launch

class ExpressViewModel : BaseViewModel() {

    private val _uiState: MutableLiveData<ExpressUiState> = MutableLiveData(ExpressUiState())
    val uiState: MutableLiveData<ExpressUiState> get() = _uiState

    /** 弹出到达方式选择 */
    fun selectedWay() {
        viewModelScope.launch {
            val sendTypes = LocalServiceStaticDataRepository.getInstance().fetchSendTypes()
            // indexOfFirst gives -1 when no send type's code matches the current one.
            val currentSelectedIndex = sendTypes.indexOfFirst { it.code == _uiState.value!!.codeName?.code }
            createSingleSelectWheelDialog(currentSelectedIndex, sendTypes.map { it.name.orEmpty() }.toMutableList()) { selectedIndex ->
                _uiState.updateState {
                    // getOrNull sets codeName to null if the selected index is outside the list,
                    // instead of throwing.
                    codeName = sendTypes.getOrNull(selectedIndex)
                }
            }.show()
        }

    }

    /** 弹出物料类型选择 */
    fun selectedType() {
        viewModelScope.launch {
            val materialTypes = LocalServiceStaticDataRepository.getInstance().fetchMaterialTypes()
            // Materials are matched by name, because the state keeps only the name string.
            val currentSelectedIndex = materialTypes.indexOfFirst { it.name == _uiState.value!!.material }
            createSingleSelectWheelDialog(currentSelectedIndex, materialTypes.map { it.name.orEmpty() }.toMutableList()) { selectedIndex ->
                _uiState.updateState {
                    // Only the chosen item's name is stored, so its other fields are dropped.
                    material = materialTypes.getOrNull(selectedIndex)?.name
                }
            }.show()
        }
    }

}
