/*
 * Shows one inventory list in a refreshable container with load-more turned off, and the JOB
 * argument picks the standby list or the recycler list. The job sets the request made on refresh,
 * the tag text on each row, the header texts and where the manager button navigates. After each
 * page load, pull-to-refresh is switched back on. A one-time WITH_LIST argument then clicks the
 * manager button automatically. For the standby job, that click passes the loaded rows along as
 * DATA.
 */
package com.jaldenor.pages.store

import android.os.Bundle

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import retrofit2.Response

import com.blankj.utilcode.util.ScreenUtils
import com.jaldenor.databinding.LsFragmentInventoryManagerBinding
import com.jaldenor.databinding.LsLayoutItemInventoryStandbyBinding
import com.solvavan.lib_common.base.fragment.BaseBindingFragment
import com.solvavan.lib_common.base.recyclerview.BaseBindingQuickAdapter
import com.solvavan.lib_common.component.network.api.getLocalServiceApiService
import com.solvavan.lib_common.component.network.core.datawrapper.BaseDataWrapper
import com.solvavan.lib_common.component.route.RouterPath
import com.solvavan.lib_common.component.route.util.navi2Activity
import com.solvavan.lib_common.datamodel.localservice.StandbyInventoryEntity
import com.solvavan.lib_common.ktx.android.view.clickTo
import com.solvavan.lib_common.util.getDp
import com.solvavan.lib_common.view.page.OnLoadCallback
import com.solvavan.lib_resource.R

class InventoryManagerFragment :
    BaseBindingFragment<LsFragmentInventoryManagerBinding>() {

    /**
     * Kept as a field so the manager button's click handler can read the rows that are currently
     * loaded.
     */
    private var adapter: BaseBindingQuickAdapter<StandbyInventoryEntity, LsLayoutItemInventoryStandbyBinding>? =
        null

    override fun LsFragmentInventoryManagerBinding.afterInitView(
        savedInstanceState: Bundle?
    ) {
        // A missing JOB falls back to JOB_RECYCLER. Null arguments give a null job, which matches
        // no job branch below, although the request still takes the else branch and calls
        // outInventory.
        val job = arguments?.getInt(JOB, JOB_RECYCLER)
        adapter =
            object : BaseBindingQuickAdapter<StandbyInventoryEntity, LsLayoutItemInventoryStandbyBinding>(
                LsLayoutItemInventoryStandbyBinding::inflate
            ) {
                override fun LsLayoutItemInventoryStandbyBinding.convert(
                    holder: BaseBindingHolder,
                    item: StandbyInventoryEntity
                ) {
                    materialName.text = item.materialName
                    total.text = item.total.toString()
                    // An empty string clears the tag, so a reused row does not keep an earlier
                    // item's text; standby rows are tagged by isRecovered() and recycler rows by
                    // isWrittenOff().
                    when (job) {
                        JOB_STANDBY -> {
                            isRecovery.text = if (item.isRecovered()) "需回收" else ""
                        }
                        JOB_RECYCLER -> {
                            isRecovery.text = if (item.isWrittenOff()) "需核销" else ""
                        }
                    }
                    content.shapeDrawableBuilder.apply {
                        // Only the last row gets 8dp bottom corners; with 5 items, for example,
                        // only position 4 is rounded.
                        val radius = if (holder.bindingAdapterPosition == itemCount - 1) {
                            getDp(8f)
                        } else {
                            0f
                        }
                        setBottomLeftRadius(radius)
                        setBottomRightRadius(radius)
                        // Rows alternate colours: odd positions (1, 3, …) use the divider colour
                        // and even positions use white.
                        setSolidColor(
                            ContextCompat.getColor(
                                context,
                                if (holder.bindingAdapterPosition % 2 == 1) R.color.divider else R.color.white
                            )
                        )
                    }.intoBackground()
                }
            }
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = adapter
        binding.smart.onLoadCallback = object : OnLoadCallback<StandbyInventoryEntity> {
            override suspend fun getWebCallback(
                page: Int,
                pageSize: Int
            ): Response<BaseDataWrapper<List<StandbyInventoryEntity>>> {
                // Neither endpoint receives page or pageSize, and load-more is disabled further
                // down.
                return when (job) {
                    JOB_STANDBY -> {
                        getLocalServiceApiService().standbyInventory()
                    }
                    else -> {
                        getLocalServiceApiService().outInventory()
                    }
                }
            }

            override fun onGetPageData(page: Int, data: Collection<*>?) {
                super.onGetPageData(page, data)
                binding.smart.setEnableRefresh(true)
                // WITH_LIST is removed before the click, so the jump to the manager screen happens
                // only on the first load and not on later refreshes.
                if (arguments?.getBoolean(WITH_LIST) == true) {
                    arguments?.remove(WITH_LIST)
                    binding.manager.performClick()
                }
            }
        }
        binding.smart.setEnableLoadMore(false)
        when (job) {
            JOB_STANDBY -> {
                binding.title.text = "备料仓"
                binding.manager.text = "入仓管理"
                binding.notify.text =
                    "1.备料仓是全新可用的物料，可供工单使用。\n" +
                            "2.入仓管理是查看厂家派发的入仓单信息，也可主动申请物料。\n" +
                            "3.有任何疑问可以联系管理员处理。"
            }
            JOB_RECYCLER -> {
                binding.title.text = "回收仓"
                binding.manager.text = "返厂管理"
                binding.notify.text =
                    "1.回收仓是处理工单时产生的需回收废旧物料，需要定期返厂回收。 \n" +
                            "2.返厂管理是在累积到一定数量的物料后打包返厂回收。 \n" +
                            "3.有任何疑问可以联系管理员处理。"
            }
            else -> {
                //Do nothing
            }
        }
        // Starts the initial load through onLoadCallback.
        binding.smart.refresh()
        binding.manager.clickTo {
            when (job) {
                JOB_STANDBY -> {
                    RouterPath.ModuleFeaLocalService.activityStandbyManager2.navi2Activity {
                        // Copies the adapter's current rows into an ArrayList so they can be sent
                        // as a parcelable list extra; the value is null if the adapter is unset.
                        extras.putParcelableArrayList(DATA, adapter?.data?.toCollection(arrayListOf()))
                    }
                }
                JOB_RECYCLER -> {
                    RouterPath.ModuleFeaLocalService.activityRecoveryManager.navi2Activity()
                }
                else -> {
                    //Do nothing
                }
            }
        }
        (binding.smartContent.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Caps the list area at half the screen height, for example 1000 px on a 2000 px
            // screen; requestLayout then applies the cap.
            matchConstraintMaxHeight = (ScreenUtils.getScreenHeight() * 0.5f).toInt()
        }
        binding.smartContent.requestLayout()
    }

    companion object {
        const val JOB = "JOB"
        const val WITH_LIST = "WITH_LIST"
        const val DATA = "DATA"
        /**
         * Job codes stored under JOB; any other value leaves the headers unset and makes the
         * manager button do nothing.
         */
        const val JOB_STANDBY = 1
        const val JOB_RECYCLER = 2
        /**
         * withList defaults to false. Passing null skips WITH_LIST altogether, and onGetPageData
         * treats that the same as false.
         */
        fun newInstance(job: Int, withList: Boolean? = false) = InventoryManagerFragment().apply {
            arguments = Bundle().apply {
                putInt(JOB, job)
                withList?.let {
                    putBoolean(WITH_LIST, it)
                }
            }
        }
    }
}
