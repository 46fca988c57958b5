package com.solvavan.lib_common.view.text_view_with_adjustable_drawable

/**
 * Each call replaces all four sides, so a side passed as null or left out ends up with no
 * drawable.
 */
fun TextViewWithAdjustableDrawable.setDrawable(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    val drawableLeft = left?.let {
        // setCompoundDrawables draws with the bounds already set, and a fresh drawable's bounds
        // are empty, so skipping setBounds would hide it.
        resources.getDrawable(it).apply {
            this.setBounds(
                0,
                0,
                mLeftWidth,
                mLeftHeight
            )
        }
    }
    val drawableTop = top?.let {
        resources.getDrawable(it).apply {
            this.setBounds(
                0,
                0,
                mTopWidth,
                mTopHeight
            )
        }
    }
    val drawableRight = right?.let {
        resources.getDrawable(it).apply {
            this.setBounds(
                0,
                0,
                mRightWidth,
                mRightHeight
            )
        }
    }
    val drawableBottom = bottom?.let {
        resources.getDrawable(it).apply {
            this.setBounds(
                0,
                0,
                mBottomWidth,
                mBottomHeight
            )
        }
    }
    setCompoundDrawables(
        drawableLeft,
        drawableTop,
        drawableRight,
        drawableBottom
    )
}
