/*
 * Renders one tab as an icon and a title inflated from layout_main_tab into this layout. The
 * navigator calls onSelected and onDeselected as pages change. Each call swaps the icon between
 * the tab's checked and unchecked resources, recolours the title and sets its text again.
 */
package com.altador.inventory.ui

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import com.solvavan.lib_common.component.route.module.getAppMetaService
import com.altador.inventory.R
import com.altador.inventory.databinding.LayoutMainTabBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

internal class MainPagerTitleView(context: Context,private val meta: MainTabMeta) : LinearLayout(context), IPagerTitleView {
    /**
     * Lazy, so bind runs on first use, after init has already inflated the layout's children into
     * this view.
     */
    private val binding by lazy { LayoutMainTabBinding.bind(this) }

    init {
        LinearLayout.inflate(context, R.layout.layout_main_tab, this)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        binding.ivMainTabIcon.setImageResource(meta.iconChecked)
        binding.tvMainTabTitle.setTextColor(Color.parseColor("#FF4096FD"))
        // The title is resolved through the application object on every selection change rather
        // than stored once.
        binding.tvMainTabTitle.text = getAppMetaService().application().getText(meta.title)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        binding.ivMainTabIcon.setImageResource(meta.iconUnchecked)
        binding.tvMainTabTitle.text = getAppMetaService().application().getText(meta.title)
        binding.tvMainTabTitle.setTextColor(Color.parseColor("#000000"))
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

    }
}
