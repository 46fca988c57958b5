/*
 * Connects a MagicIndicator tab strip to an optional ViewPager2. A CommonNavigator adapter builds
 * one scaling title view for each string and a rounded line indicator under them. Tapping a title
 * moves the pager. A page-change callback passes scroll, selection and state events back to the
 * indicator, so the two stay in step. Adjust mode is set before the navigator is assigned.
 */
package com.jaldenor.ktx

import android.content.Context
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.solvavan.lib_common.ktx.android.view.clickTo
import com.solvavan.lib_common.util.getDp
import com.solvavan.lib_resource.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

fun MagicIndicator.setupMagic(
    context: Context,
    title: List<String>,
    viewPager2: ViewPager2?,
    isAdjustMode: Boolean = true,
    vPadding: Int? = 0,
) {
    val commonNavigator = CommonNavigator(context)
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount() = title.size

        override fun getTitleView(ctx: Context?, index: Int): IPagerTitleView {
            return ScaleSimplePagerTitleView(context).apply {
                normalColor = ContextCompat.getColor(context, R.color.textColorSecondary)
                selectedColor = ContextCompat.getColor(context, R.color.textColorPrimary)
                // A null vPadding keeps the title's default padding. Any number, including the
                // default 0, is converted with getDp and applied to the left and right sides only.
                vPadding?.let { setPadding(it.getDp().toInt(), 0, it.getDp().toInt(), 0) }
                textSize = 14f
                text = title[index]
                clickTo {
                    // With no pager the tap does nothing.
                    viewPager2?.setCurrentItem(index)
                }
            }
        }

        override fun getIndicator(ctx: Context?): IPagerIndicator {
            return LinePagerIndicator(context).apply {
                setColors(ContextCompat.getColor(context, R.color.color_primary))
                lineHeight = 4f.getDp()
                lineWidth = 20f.getDp()
                endInterpolator = DecelerateInterpolator(2.0f)
                // MODE_EXACTLY draws the line at the fixed lineWidth instead of following the
                // title's width.
                mode = LinePagerIndicator.MODE_EXACTLY
                roundRadius = 4.getDp()
            }
        }
    }
    // Each event is passed on unchanged. Without this the indicator would not follow swipes.
    viewPager2?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            this@setupMagic.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            this@setupMagic.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            this@setupMagic.onPageScrollStateChanged(state)
        }
    })
    commonNavigator.isAdjustMode = isAdjustMode
    navigator = commonNavigator
}
