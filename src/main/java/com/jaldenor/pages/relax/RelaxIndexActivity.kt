/*
 * Hosts a tabbed screen of closing requests, with one RelaxItemFragment per status tab. It uses
 * the indicator-and-pager layout of FilterTimeActivity. The overridden properties give the base
 * class its titles, fragments, indicator, pager and date-filter event key. That key is the same
 * one RelaxItemFragment declares, so both share one date filter. The action button opens the
 * create screen.
 */
package com.jaldenor.pages.relax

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

class RelaxIndexActivity: FilterTimeActivity<LsLayoutMagicWithViewpagerBinding>() {

    override val titles: List<String> get() {
        return mutableListOf("全部","待审核","已通过","已拒绝","已过期")
    }

    override val magicIndicator: MagicIndicator get() {
        return binding.magicIndicator
    }

    override val viewPager2: ViewPager2 get() {
        return binding.viewpager
    }

    /**
     * Order must line up with titles. The first tab passes null, so no status argument is stored,
     * and the rest pass "1" to "4" in title order. Each read of this getter builds new fragment
     * instances.
     */
    override val fragment: List<Fragment> get() {
        return mutableListOf(
            RelaxItemFragment.newInstance(null),
            RelaxItemFragment.newInstance("1"),
            RelaxItemFragment.newInstance("2"),
            RelaxItemFragment.newInstance("3"),
            RelaxItemFragment.newInstance("4")
        )
    }

    override val dateChoiceChangeEventKey: String get() {
        return EventBusKey.FeaLocalService.RELAX_DATE_FILTER_CHANGE
    }

    override fun title(): String {
        return "闭店申请"
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The action view in the shared layout is hidden unless shown here, and it opens the
        // create screen by route path.
        binding.action.apply {
            visibility = View.VISIBLE
            clickTo {
                navi2Activity(RouterPath.ModuleFeaLocalService.activityRelaxCreate)
            }
        }
    }
}
