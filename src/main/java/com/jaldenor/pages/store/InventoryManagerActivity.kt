/*
 * Hosts two inventory tabs as InventoryManagerFragment pages in a ViewPager. The tabs are a
 * standby store and a recycle store, and a magic indicator shows the titleArr labels and stays
 * linked to the pager. The WITH_STANDBY intent extra is passed once to the standby page and then
 * removed from the intent.
 */
package com.jaldenor.pages.store

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.jaldenor.databinding.LsActivityInventoryManagerBinding
import com.jaldenor.ktx.setupMagic
import com.solvavan.lib_common.base.activity.BaseBindingActivity
import com.solvavan.lib_common.base.fragment.BaseFragmentStateAdapter
import com.solvavan.lib_common.ktx.android.app.getThisActivity

class InventoryManagerActivity : BaseBindingActivity<LsActivityInventoryManagerBinding>() {
    private val titleArr = mutableListOf("备料仓", "回收仓")

    override fun title(): String {
        return "库存管理"
    }

    override fun LsActivityInventoryManagerBinding.initView(savedInstanceState: Bundle?) {
        binding.magicIndicator.setupMagic(
            getThisActivity(),
            titleArr,
            binding.viewpager
        )
        binding.viewpager.adapter = this@InventoryManagerActivity.run {
            BaseFragmentStateAdapter(
                getThisActivity(),
                arrayListOf<Fragment>().apply {
                    add(
                        InventoryManagerFragment.newInstance(
                            InventoryManagerFragment.JOB_STANDBY,
                            intent.getBooleanExtra(WITH_STANDBY, false)
                        )
                    )
                    add(InventoryManagerFragment.newInstance(InventoryManagerFragment.JOB_RECYCLER))
                    // After the extra is removed, a later read of this intent sees false, so the
                    // standby page's automatic jump is not requested twice from the same intent.
                    intent.removeExtra(WITH_STANDBY)
                })
        }
        // The limit equals the tab count (2), so both pages stay alive offscreen and switching
        // tabs does not rebuild either one.
        binding.viewpager.offscreenPageLimit = titleArr.size
    }

    companion object {
        const val WITH_STANDBY = "WITH_STANDBY"
    }
}
