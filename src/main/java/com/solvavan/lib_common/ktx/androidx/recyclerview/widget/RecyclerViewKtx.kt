/*
 * Adds a divider between vertical list items, drawn as a solid color shape.
 */
package com.solvavan.lib_common.ktx.androidx.recyclerview.widget

import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.solvavan.lib_common.util.dp
import com.solvavan.lib_resource.R

/**
 * 竖向列表的分隔：color 颜色，dp 高度
 */
fun RecyclerView.addItemDecorationVertical(@ColorRes color: Int = R.color.translate, dp: Float = 10F) {
    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
        setDrawable(GradientDrawable().apply {
            // The color resource resolves against the list's context.
            setColor(ContextCompat.getColor(context, color))
            // Only the height matters for a vertical divider, so 10 dp at density 2 becomes 20 px,
            // truncated by toInt.
            setSize(0, dp.dp.toInt())
        })
    })
}
