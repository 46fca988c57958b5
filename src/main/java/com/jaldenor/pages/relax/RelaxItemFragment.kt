/*
 * Shows one paged, pull-to-refresh list of close-store requests, filtered by status and date.
 * loadDataPre installs the callback through which the refresh layout fetches each page from
 * closeStoreList. newAdapter binds each CloseStoreEntity into a card. The card's detail button
 * shows only for status 3 and opens a bottom sheet holding verifyReason. After the view is set up,
 * a create-success bus event refreshes the list.
 */
package com.jaldenor.pages.relax

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jaldenor.databinding.LsFragmentRelaxItemBinding
import com.jaldenor.databinding.LsLayoutRelaxItemBinding
import com.jaldenor.pages.PageFragment
import com.solvavan.lib_common.base.recyclerview.BaseBindingQuickAdapter
import com.solvavan.lib_common.component.dialog.createBottomSheetDetailDialog
import com.solvavan.lib_common.component.eventbus.EventBusKey
import com.solvavan.lib_common.component.network.api.getLocalServiceApiService
import com.solvavan.lib_common.component.network.core.datawrapper.BaseDataWrapper
import com.solvavan.lib_common.datamodel.localservice.CloseStoreEntity
import com.solvavan.lib_common.datamodel.localservice.RowsDataEntity
import com.solvavan.lib_common.ktx.android.view.clickTo
import com.solvavan.lib_common.util.observeLiveBus
import com.solvavan.lib_common.view.page.OnLoadRowCallback
import com.solvavan.lib_common.view.page.PageRowSmartRefreshLayout
import retrofit2.Response

class RelaxItemFragment : PageFragment<LsFragmentRelaxItemBinding>() {

    companion object {
        /**
         * A null status leaves the arguments bundle empty rather than storing a null. That is how
         * the all-items tab is built.
         */
        fun newInstance(status: String?): RelaxItemFragment {
            return RelaxItemFragment().apply {
                arguments = Bundle().apply {
                    status?.let {
                        putString(STATUS, it)
                    }
                }
            }
        }
    }

    override val smart: PageRowSmartRefreshLayout get() = binding.smart

    override val recycler: RecyclerView get() {
        return binding.recycler
    }

    override fun loadDataPre() {
        super.loadDataPre()
        // dayTime and status are read on each request, so a changed date filter applies to
        // the next page load.
        smart.onLoadRowCallback = object : OnLoadRowCallback<CloseStoreEntity> {
            override suspend fun getWebCallback(
                page: Int,
                pageSize: Int
            ): Response<BaseDataWrapper<RowsDataEntity<CloseStoreEntity>>> {
                return getLocalServiceApiService().closeStoreList(
                    page, pageSize, dayTime, status
                )
            }
        }
    }

    /**
     * Matches the key RelaxIndexActivity declares, tying this list to that screen's date filter.
     */
    override val dateChoiceChangeEventKey: String get() = EventBusKey.FeaLocalService.RELAX_DATE_FILTER_CHANGE

    /**
     * The adapter is typed for CloseStoreEntity, then cast to the Any/ViewBinding form the base
     * class expects. Generic erasure makes the cast unchecked, so the rows loaded must really be
     * CloseStoreEntity.
     */
    override fun newAdapter(): BaseBindingQuickAdapter<Any, ViewBinding> {
        return object : BaseBindingQuickAdapter<CloseStoreEntity, LsLayoutRelaxItemBinding>(
            LsLayoutRelaxItemBinding::inflate
        ) {
            override fun LsLayoutRelaxItemBinding.convert(
                holder: BaseBindingHolder,
                item: CloseStoreEntity
            ) {
                title.text = item.applyReason
                // Time values are shown as received, behind a fixed label, with no formatting.
                startAt.text = "开始时间："+item.startTime
                endAt.text = "结束时间："+item.endTime
                applyAt.text = "申请时间："+item.applyTime
                applyUser.text = item.applyName
                viewUser.text = item.verifyName
                // closeOrderState styles the status view from the item's numeric status.
                status.closeOrderState(item.status)
                // Status 3 is a rejected request, which has a reason to show
                if (item.status == 3) {
                    detail.visibility = View.VISIBLE
                } else {
                    detail.visibility = View.GONE
                }
                // The listener is reset on every bind, even while detail is hidden. This way a
                // recycled card always opens the current item's verifyReason, not a stale one.
                detail.clickTo {
                    createBottomSheetDetailDialog(
                        context,
                        "闭店申请详情",
                        "此次闭店申请已拒绝，请查看详情",
                        item.verifyReason
                    ).show()
                }
            }
        } as BaseBindingQuickAdapter<Any, ViewBinding>
    }

    override fun LsFragmentRelaxItemBinding.afterInitView(savedInstanceState: Bundle?) {
        // Tied to this fragment's lifecycle. The String payload is ignored, so any create-success
        // event reloads every live tab.
        observeLiveBus<String>(EventBusKey.FeaLocalService.RELAX_CREATE_SUCCESS, this@RelaxItemFragment) {
            smart.refresh()
        }
    }
}
