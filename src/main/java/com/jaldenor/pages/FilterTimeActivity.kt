/*
 * A base screen that pairs a tab indicator with a ViewPager2 of fragments and adds a title-bar
 * option for choosing a day. Subclasses supply the pager, indicator, titles, fragments and the bus
 * key. initView passes them to setupMagic and to a fragment state adapter. Confirming a date
 * stores its timestamp and posts the formatted day on the bus key. Clearing resets the stored date
 * and posts an empty string, so pages listening on that key can reload.
 */
package com.jaldenor.pages

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.jaldenor.R
import com.jaldenor.ktx.parseTimeDay
import com.jaldenor.ktx.setupMagic
import com.solvavan.lib_common.base.activity.BaseBindingActivity
import com.solvavan.lib_common.base.fragment.BaseFragmentStateAdapter
import com.solvavan.lib_common.component.dialog.createTimePicker
import com.solvavan.lib_common.component.dialog.getFilterDateBegin
import com.solvavan.lib_common.component.dialog.getFormTimestamp
import com.solvavan.lib_common.ktx.android.app.getThisActivity
import com.solvavan.lib_common.ktx.android.view.clickTo
import com.solvavan.lib_common.util.postLiveBus
import com.solvavan.lib_common.view.titlebar.TitleBar
import net.lucode.hackware.magicindicator.MagicIndicator
import java.util.Calendar

abstract class FilterTimeActivity<VB : ViewBinding> : BaseBindingActivity<VB>() {

    /**
     * The millisecond timestamp of the last confirmed day, or null after clearing. The picker uses
     * it as the preselected date the next time it opens.
     */
    var currentDate: Long? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding
        val titles = this.titles
        magicIndicator.setupMagic(
            getThisActivity(), titles, viewPager2, isMagicAdjustContent(), vPadding()
        )
        // Setting the limit to the title count keeps every page attached once it is created, so
        // switching tabs does not recreate fragments. Tabs come from titles and pages come from
        // fragment, so the two lists should be the same length.
        viewPager2.offscreenPageLimit = titles.size
        viewPager2.adapter =
            BaseFragmentStateAdapter(
                getThisActivity(),
                this.fragment
            )
    }

    abstract val viewPager2: ViewPager2
    abstract val magicIndicator: MagicIndicator
    abstract val titles: List<String>
    abstract val fragment: List<Fragment>

    abstract val dateChoiceChangeEventKey: String

    open fun isMagicAdjustContent() = true

    open fun vPadding(): Int? = null

    override fun doAddOption(titleView: TitleBar?) {
        super.doAddOption(titleView)
        titleView?.addOption(R.layout.ls_option_relax)?.clickTo {
            // The picker starts at getFilterDateBegin and preselects currentDate. The flags show
            // the first three of its six columns and hide the rest. Cancel, labelled as clear,
            // sets currentDate to null and posts an empty string. Confirm sets minutes and seconds
            // to zero, stores the time and posts it in yyyy-MM-dd form.
            createTimePicker(
                getThisActivity(),
                startDate = Calendar.getInstance().getFilterDateBegin(),
                selectedDate = Calendar.getInstance().getFormTimestamp(currentDate),
                showed = booleanArrayOf(
                    true,
                    true,
                    true,
                    false,
                    false,
                    false
                ),
                onCancel = {
                    currentDate = null
                    dateChoiceChangeEventKey.postLiveBus("")
                },
                onPositive = { date, _ ->
                    date.minutes = 0
                    date.seconds = 0
                    val day = date.time.parseTimeDay()
                    currentDate = date.time
                    dateChoiceChangeEventKey.postLiveBus(day)
                    false
                },
                cancelStr = "清空"
            )
        }
    }

}
