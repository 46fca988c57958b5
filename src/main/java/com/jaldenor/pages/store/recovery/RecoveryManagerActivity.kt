/*
 * Hosts three RecoveryFragment tabs under a MagicIndicator and a ViewPager2, and adds an action
 * button that opens the create-recovery page. Titles and fragments pair by index: the first tab
 * passes an empty status, the second "1" and the third "2".
 */
package com.jaldenor.pages.store.recovery

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.jaldenor.databinding.LsLayoutMagicWithViewpagerBinding
import com.jaldenor.pages.FilterTimeActivity
import com.solvavan.lib_common.component.eventbus.EventBusKey
import com.solvavan.lib_common.component.route.RouterPath
import com.solvavan.lib_common.component.route.util.navi2Activity
import com.solvavan.lib_common.ktx.android.view.clickTo
import net.lucode.hackware.magicindicator.MagicIndicator

open class RecoveryManagerActivity : FilterTimeActivity<LsLayoutMagicWithViewpagerBinding>() {
    override val titles: MutableList<String> get() {
        return mutableListOf("全部", "待核销", "已完成")
    }

    override val magicIndicator: MagicIndicator get() = binding.magicIndicator

    override val viewPager2: ViewPager2 get() = binding.viewpager

    /**
     * Because this is a custom getter, every read builds three new fragment instances and a new
     * list.
     */
    override val fragment: MutableList<Fragment> get() {
        val fragment = mutableListOf<Fragment>()
        fragment.add(RecoveryFragment.newInstance(""))
        fragment.add(RecoveryFragment.newInstance("1"))
        fragment.add(RecoveryFragment.newInstance("2"))
        return fragment
    }

    /**
     * The action view is hidden until this point, when it is made visible; a click navigates to
     * the router path for creating a recovery.
     */
    override fun LsLayoutMagicWithViewpagerBinding.initView(savedInstanceState: Bundle?) {
        action.apply {
            setText("返厂回收")
            visibility = View.VISIBLE
            clickTo {
                navi2Activity(RouterPath.ModuleFeaLocalService.activityCreateRecovery)
            }
        }
    }

    /**
     * This matches the key RecoveryFragment uses for date filter changes.
     */
    override val dateChoiceChangeEventKey: String get() {
        return EventBusKey.FeaLocalService.INVENTORY_DATE_FILTER_CHANGE
    }

    override fun title(): String {
        return "返厂管理"
    }
}
