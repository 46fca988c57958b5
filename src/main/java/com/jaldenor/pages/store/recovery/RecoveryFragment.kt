/*
 * Shows one tab of recovery records as a paged list. newAdapter binds each RecoveryPageEntity to a
 * row, and loadDataPre installs the callback that fetches each page from
 * localServiceApiService.recoveryPage. loadDataPre also reloads the list when a create-success
 * event arrives. Tabs are built through newInstance with a status string.
 */
package com.jaldenor.pages.store.recovery

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jaldenor.databinding.LsFragmentRelaxItemBinding
import com.jaldenor.databinding.LsLayoutItemStandbyBinding
import com.jaldenor.pages.PageFragment
import com.solvavan.lib_common.base.recyclerview.BaseBindingQuickAdapter
import com.solvavan.lib_common.component.eventbus.EventBusKey
import com.solvavan.lib_common.component.network.api.localServiceApiService
import com.solvavan.lib_common.component.network.core.datawrapper.BaseDataWrapper
import com.solvavan.lib_common.component.webview.simple.WebPageTool
import com.solvavan.lib_common.datamodel.localservice.RecoveryPageEntity
import com.solvavan.lib_common.datamodel.localservice.RowsDataEntity
import com.solvavan.lib_common.ktx.android.view.clickTo
import com.solvavan.lib_common.util.observeLiveBus
import com.solvavan.lib_common.view.page.OnLoadRowCallback
import com.solvavan.lib_common.view.page.PageRowSmartRefreshLayout
import retrofit2.Response

open class RecoveryFragment : PageFragment<LsFragmentRelaxItemBinding>() {

    override val smart: PageRowSmartRefreshLayout get() = binding.smart

    override val recycler: RecyclerView get() = binding.recycler


    override fun newAdapter(): BaseBindingQuickAdapter<Any, ViewBinding> {
        // The adapter is typed to RecoveryPageEntity, the same element type as the
        // OnLoadRowCallback set in loadDataPre, and is then cast to the Any/ViewBinding form the
        // base class asks for.
        return object : BaseBindingQuickAdapter<RecoveryPageEntity,
                LsLayoutItemStandbyBinding>(LsLayoutItemStandbyBinding::inflate) {
            override fun LsLayoutItemStandbyBinding.convert(
                holder: BaseBindingHolder,
                item: RecoveryPageEntity
            ) {
                title.text = item.notes
                startAt.text = item.materials
                // A null or blank logistics number shows as "-", so both "" and "  " display "-".
                endAt.text = if (item.logisticsNo.isNullOrBlank()) "-" else item.logisticsNo
                createAt.text = item.createTime
                applyUser.text = item.houseName
                viewUser.text = item.username
                status.setRecoveryState(item.status)
                // The click handler is set again on every bind, so a recycled row opens the
                // express detail for the logisticsNo of the item it now shows.
                action.clickTo {
                    WebPageTool.showExpressDetail(item.logisticsNo)
                }
            }
        } as BaseBindingQuickAdapter<Any, ViewBinding>
    }

    override fun loadDataPre() {
        super.loadDataPre()
        // The layout supplies page and pageSize. dayTime and status are read from the inherited
        // fields each time a page is requested, so each request uses their values at that moment.
        smart.onLoadRowCallback = object : OnLoadRowCallback<RecoveryPageEntity> {
            override suspend fun getWebCallback(
                page: Int,
                pageSize: Int
            ): Response<BaseDataWrapper<RowsDataEntity<RecoveryPageEntity>>> {
                return localServiceApiService.recoveryPage(page, pageSize, dayTime, status)
            }
        }

        // When a create-success event is posted on this key, smart.refresh() reloads the list from
        // its start.
        observeLiveBus<String>(EventBusKey.FeaLocalService.STANDBY_OR_RECOVERY_CREATE_SUCCESS, this) {
            smart.refresh()
        }
    }

    /**
     * This returns the same key as RecoveryManagerActivity, so the fragment and its host name the
     * same date-filter event.
     */
    override val dateChoiceChangeEventKey: String get() {
        return EventBusKey.FeaLocalService.INVENTORY_DATE_FILTER_CHANGE
    }

    companion object {
        /**
         * The status is stored under STATUS in the arguments; RecoveryManagerActivity passes "",
         * "1" and "2" for its three tabs.
         */
        fun newInstance(status: String): RecoveryFragment {
            val args = Bundle()
            args.putString(STATUS, status)
            val fragment = RecoveryFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
