/*
 * Shows and edits a list of material items whose state lives in a view-model LiveData list. Clicks
 * on the select control and removals from the adapter go to the view model, and its observer
 * refreshes the hint and list visibility, swaps the adapter data and fires doOnContentChanged.
 * Material-code edits in the adapter fire that callback directly. setShowMode switches to a
 * read-only look and loads a given list through the same view-model path.
 */
package com.jaldenor.view.materialchoosefragment

import android.graphics.Color
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldenor.databinding.LsFragmentMaterialChooseBinding
import com.jaldenor.pages.repairordercreate.MaterialsChooseAdapter
import com.solvavan.lib_common.base.fragment.BaseBindingFragment
import com.solvavan.lib_common.datamodel.localservice.MaterialItemBean
import com.solvavan.lib_common.ktx.android.view.clickTo
import com.solvavan.lib_common.ktx.android.view.hide

class MaterialChooseFragment : BaseBindingFragment<LsFragmentMaterialChooseBinding>() {

    /**
     * Called after every list update from the view model and every material-code edit, so a parent
     * can re-read selectedMaterial.
     */
    var doOnContentChanged: (() -> Unit)? = null
    private var isShowMode = false
    private val viewModel: MaterialChooseViewModel by viewModels()
    internal val materialsChooseAdapter = MaterialsChooseAdapter()


    override fun LsFragmentMaterialChooseBinding.dispatchUiEvent() {
        tvSelectMaterials.clickTo {
            viewModel.selectMaterials()
        }
        materialsChooseAdapter.doOnRemoveItem = {
            viewModel.removeMaterialItem(it)
        }
        rcvMaterials.apply {
            adapter = materialsChooseAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        materialsChooseAdapter.doOnMaterialCodeChanged = {
            doOnContentChanged?.invoke()
        }
    }

    override fun LsFragmentMaterialChooseBinding.connectUiState() {
        viewModel.uiState.observe(this@MaterialChooseFragment) {
            tvMaterialsHint.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            rcvMaterials.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            // toMutableList hands the adapter a fresh list, not the LiveData value itself.
            materialsChooseAdapter.setNewInstance(it.toMutableList())
            doOnContentChanged?.invoke()
        }
    }

    val selectedMaterial: List<MaterialItemBean> get() {
        // Before the first emission the value is null, so an empty list is returned.
        return viewModel.uiState.value ?: emptyList()
    }

    /**
     * Reads binding, so it must run only after the view is created.
     */
    fun setShowMode(list: List<MaterialItemBean>) {
        isShowMode = true
        binding.tvMaterialsHint.text = "未选择物料"
        binding.tvMaterialsHint.shapeDrawableBuilder.apply {
            setSolidColor(Color.parseColor("#EDEDED"))
        }.intoBackground()
        binding.tvSelectMaterials.hide()
        binding.cv4Materials.setCardBackgroundColor(Color.parseColor("#EDEDED"))
        viewModel.updateMaterials(list)
        materialsChooseAdapter.isShowMode = true
    }
}
