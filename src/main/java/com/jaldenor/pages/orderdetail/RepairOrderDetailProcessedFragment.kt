/*
 * Shows the finished-repair section of a work order from the detail state in the view model. It
 * shows the return and outgoing express numbers, a parts photo and the material list.
 * connectUiState redraws these views each time the observed state changes. dispatchUiEvent wires
 * clicks that read the state's current value when tapped, opening express tracking in a web page
 * or a full-screen preview of the parts photo.
 */
package com.jaldenor.pages.orderdetail

import android.content.Context
import android.view.View
import androidx.fragment.app.activityViewModels
import com.jaldenor.databinding.LsFragmentRepairOrderDetailProcessedBinding
import com.jaldenor.view.materialchoosefragment.MaterialChooseFragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.solvavan.lib_common.base.fragment.BaseBindingFragment
import com.solvavan.lib_common.component.pictureselector.GlideEngine
import com.solvavan.lib_common.component.webview.simple.WebPageTool
import com.solvavan.lib_common.ktx.android.view.clickTo
import com.solvavan.lib_common.ktx.android.view.loadImage

/**
 * des: 维修订单详情-维修完成
 */
class  RepairOrderDetailProcessedFragment : BaseBindingFragment<LsFragmentRepairOrderDetailProcessedBinding>() {
    /**
     * Scoped to the activity, so this fragment reads the same detail state as the activity and any
     * sibling fragment that uses it.
     */
    private val viewModel:RepairOrderDetailViewModel by activityViewModels()

    override fun LsFragmentRepairOrderDetailProcessedBinding.connectUiState() {
        // A null bean returns early, so the views keep whatever they last showed.
        viewModel.workOrderDetailState.observe(this@RepairOrderDetailProcessedFragment) { bean ->
            bean ?: return@observe

            //返厂物流
            run {
                // Each express row is hidden when its number is null or blank, yet its text is
                // still assigned, so a later non-blank number needs only the visibility flip.
                group4BackExpress.visibility =
                    if (bean.expressRecvNum.isNullOrBlank()) View.GONE else View.VISIBLE
                tv4BackExpress.text = bean.expressRecvNum
                group4GoExpress.visibility =
                    if (bean.expressNum.isNullOrBlank()) View.GONE else View.VISIBLE
                tv4GoExpress.text = bean.expressNum
                //配件照片
                layoutMaterialPhoto.visibility =
                    if (bean.materialImage.isNullOrBlank()) View.GONE else View.VISIBLE
                ivMaterialImage.loadImage(bean.materialImage)
                val materialChooseFragment =
                    materialChooseFragmentContainer.getFragment<MaterialChooseFragment>()
                // Reads the materials from the view model's current value, not from bean; null
                // materials give the child fragment an empty list.
                materialChooseFragment.setShowMode(viewModel.workOrderDetailState.value?.materials?.map { it.toMaterialItemBean() }
                    ?: emptyList())
            }

        }
    }

    override fun LsFragmentRepairOrderDetailProcessedBinding.dispatchUiEvent() {
        run {
            // Handlers look up the state at click time, so they use the latest numbers and may
            // pass null if no detail has loaded.
            layout4BackExpress.clickTo {
                WebPageTool.showExpressDetail(viewModel.workOrderDetailState.value?.expressRecvNum)
            }
            layout4GoExpress.clickTo {
                WebPageTool.showExpressDetail(viewModel.workOrderDetailState.value?.expressNum)
            }
            tvSeeBigPicture.clickTo {
                val materialImage = viewModel.workOrderDetailState.value?.materialImage
                // A blank or missing image opens no preview.
                if (!materialImage.isNullOrBlank()) {
                    // Opens the preview on a one-item list at index 0, with the delete button
                    // turned off by the false flag.
                    PictureSelector.create(requireActivity())
                        .openPreview()
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                            // Left empty because delete is not shown.
                            override fun onPreviewDelete(position: Int) {

                            }

                            override fun onLongPressDownload(
                                context: Context?,
                                media: LocalMedia?
                            ): Boolean {
                                // Returning false leaves the long press unhandled by this
                                // listener.
                                return false
                            }
                        }).startActivityPreview(
                            0, false, arrayListOf(LocalMedia.create().apply {
                                path = materialImage
                            })
                        )
                }
            }
        }
    }
}
