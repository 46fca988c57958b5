/*
 * Loads a material list once, caches it in the view model, and lets the user pick items through a
 * multi-select dialog whose result is published as LiveData. On the first call, selectMaterials
 * fetches the list and turns the response or exception into a WebApiResult, then applies remain
 * and resets each item's selection. Later calls reuse the cache and preselect the items already in
 * uiState. The other two methods change uiState directly and leave the cache alone.
 */
package com.jaldenor.view.materialchoosefragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.solvavan.lib_common.base.viewmodel.BaseViewModel
import com.solvavan.lib_common.component.dialog.createMultiSelectListDialog
import com.solvavan.lib_common.component.dialog.WaitingDialog
import com.solvavan.lib_common.component.network.api.localServiceApiService
import com.solvavan.lib_common.component.network.core.resultprocess.WebApiResult
import com.solvavan.lib_common.component.network.core.resultprocess.errorMsg
import com.solvavan.lib_common.component.toast.showToast
import com.solvavan.lib_common.datamodel.localservice.MaterialItemBean

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MaterialChooseViewModel : BaseViewModel() {
	/**
	 * Cache filled by the first successful fetch; its positions are the indices the dialog uses,
	 * so its order must not change between openings.
	 */
	private val materialItemBeanList = mutableListOf<MaterialItemBean>()
	private val _uiState = MutableLiveData<List<MaterialItemBean>>(emptyList())
	val uiState: LiveData<List<MaterialItemBean>> get() = _uiState

	/**
	 * maxCount is not read here, and materialType and remain only matter on the call that fills
	 * the cache.
	 */
	fun selectMaterials(materialType:Int = 1, maxCount : HashMap<String, String>? = null, remain : HashMap<String, String>? = null, emptyMessage: String? = null) = viewModelScope.launch {
		if (materialItemBeanList.isEmpty()) {
			WaitingDialog.show()
			// Request the material list and map the response into a WebApiResult
			val result = try {
				val response = localServiceApiService.materialList(materialType)
				if (response.isSuccessful) {
					val bean = response.body()
					// Checks run in order, so a body that is both a reified server error and
					// data-null maps to ReifiedError.
					when {
						bean == null -> WebApiResult.Error.ServerError.BodyNullError
						bean.isReifiedServerError() -> WebApiResult.Error.ServerError.ReifiedError(bean.needErrorCode, bean.needErrorMessage)
						bean.isDataNullError() -> WebApiResult.Error.ServerError.DataNullError
						bean.isDataPagingError() -> WebApiResult.Error.ServerError.PagingError(bean.pageTotal(), bean.pageNumber(), bean.pageSize(), bean.itemTotal())
						else -> WebApiResult.Success(bean)
					}
				} else {
					WebApiResult.Error.HttpStatusError(response.code())
				}
			} catch (e: Exception) {
				e.printStackTrace()
				when (e) {
					is UnknownHostException -> WebApiResult.Error.NetworkError("\u7f51\u7edc\u6709\u70b9\u95ee\u9898", e)
					is SocketTimeoutException -> WebApiResult.Error.NetworkError("\u8bbf\u95ee\u8d85\u65f6", e)
					is ConnectException -> WebApiResult.Error.NetworkError("\u7f51\u7edc\u672a\u8fde\u63a5", e)
					else -> WebApiResult.Error.UndefinedError(e)
				}
			}
			result.also {
				WaitingDialog.dismiss()
				when (it) {
					is WebApiResult.Error -> {
						it.errorMsg.showToast().also { WaitingDialog.dismiss() }
						// The cache stays empty on error, so the next call retries the request.
						return@launch
					}
					is WebApiResult.Success -> it.webResult.data.let { listData ->
						materialItemBeanList.addAll(listData)
						// An empty list with a message stops before the dialog and leaves the
						// cache empty, so the next call fetches again.
						if (materialItemBeanList.isEmpty() && !emptyMessage.isNullOrBlank()) {
							emptyMessage.showToast()
							return@launch
						}
					}
				}
			}
			if (remain != null) {
				materialItemBeanList.forEach { item ->
					item.remain = remain[item.materialId]
				}
			}
			materialItemBeanList.forEach {
				it.resetSelected()
			}
		}
		// Matching uses equals; for cache [A,B,C] and uiState [C,A] this gives [2,0].
		val nowSelectedIndex = _uiState.value!!.map {
			materialItemBeanList.indexOf(it)
		}
		val list = materialItemBeanList.map { it.materialName.orEmpty() }
		createMultiSelectListDialog(list, nowSelectedIndex) { selectedIndex ->
			// Clear the selection state of items that were deselected in the dialog
			val unselectedIndex = nowSelectedIndex.filter { !selectedIndex.contains(it) }
			materialItemBeanList
				.filter { unselectedIndex.contains(materialItemBeanList.indexOf(it)) }
				.forEach { selectedItem ->
					selectedItem.resetSelected()
				}
			// The new selection follows cache order, not the order of the picks.
			_uiState.value =
				materialItemBeanList.filter {
					selectedIndex.contains(materialItemBeanList.indexOf(it))
				}.toMutableList()
		}.show()
	}

	fun removeMaterialItem(item: MaterialItemBean) {
		item.resetSelected()
		_uiState.value = _uiState.value?.toMutableList()?.also {
			it.remove(item)
		}
	}

	fun updateMaterials(list: List<MaterialItemBean>) {
		// Items need not come from the cache.
		_uiState.value = list;
	}
}
