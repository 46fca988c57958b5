/*
 * A pager title that animates to 1.08 times its size when selected and back to normal size when
 * deselected, on top of the base class's colour switch.
 */
package com.jaldenor.ktx

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class ScaleSimplePagerTitleView(context: Context?) : SimplePagerTitleView(context) {
    val scale = 1.08f
    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        // The scale runs as a view property animation, so it eases in rather than jumping.
        animate().scaleX(scale).scaleY(scale)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        animate().scaleX(1.0f).scaleY(1.0f)
    }
}
