/*
 * Forwards every ViewPager2 scroll, select and scroll-state callback to the indicator so it tracks
 * the pager.
 */
package com.solvavan.lib_common.util

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * 指示器跟随 ViewPager2 滑动
 */
fun MagicIndicator.bind(viewPager2: ViewPager2) {
    // The callback isn't kept, so it can't be unregistered, and binding twice delivers each event
    // twice.
    viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            this@bind.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            this@bind.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            this@bind.onPageScrollStateChanged(state)
        }
    })
}
