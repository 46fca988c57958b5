/*
 * Lets a TextView show its four compound drawables at sizes given in XML or set from code. The
 * constructor reads eight pixel sizes from styled attributes. It then resizes the drawables
 * already set through the standard drawable attributes, using a drawable's intrinsic size for any
 * width or height that is not positive. The setDrawable extension loads drawables by resource id
 * and sizes each one from the stored fields. Changing those fields from code affects only later
 * setDrawable calls.
 */
package com.solvavan.lib_common.view.text_view_with_adjustable_drawable

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.solvavan.lib_common.R

/**
 * Replaces all four sides at once: a side passed as null is cleared, not kept. There is no
 * intrinsic-size fallback here, so a stored width or height of 0 stays 0 in the bounds.
 */
fun TextViewWithAdjustableDrawable.setDrawable(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    val drawableLeft = left?.let {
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
    // Unlike the WithIntrinsicBounds variant, this draws each drawable at the bounds set above.
    setCompoundDrawables(
        drawableLeft,
        drawableTop,
        drawableRight,
        drawableBottom
    )
}

/**
 * 可以在 xml 中指定四周图片宽高的 TextView（未指定时用图片自身大小）
 */
class TextViewWithAdjustableDrawable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Pixel sizes per side; 0 means the attribute was absent from XML.
     */
    var mLeftWidth = 0
    var mLeftHeight = 0
    var mTopWidth = 0
    var mTopHeight = 0
    var mRightWidth = 0
    var mRightHeight = 0
    var mBottomWidth = 0
    var mBottomHeight = 0

    init {
        context.obtainStyledAttributes(attrs, R.styleable.TextViewWithAdjustableDrawable).apply {
            mLeftWidth = getDimensionPixelSize(R.styleable.TextViewWithAdjustableDrawable_drawableLeftWidth, 0)
            mLeftHeight = getDimensionPixelSize(R.styleable.TextViewWithAdjustableDrawable_drawableLeftHeight, 0)
            mTopWidth = getDimensionPixelSize(R.styleable.TextViewWithAdjustableDrawable_drawableTopWidth, 0)
            mTopHeight = getDimensionPixelSize(R.styleable.TextViewWithAdjustableDrawable_drawableTopHeight, 0)
            mRightWidth = getDimensionPixelSize(R.styleable.TextViewWithAdjustableDrawable_drawableRightWidth, 0)
            mRightHeight = getDimensionPixelSize(R.styleable.TextViewWithAdjustableDrawable_drawableRightHeight, 0)
            mBottomWidth = getDimensionPixelSize(R.styleable.TextViewWithAdjustableDrawable_drawableBottomWidth, 0)
            mBottomHeight = getDimensionPixelSize(R.styleable.TextViewWithAdjustableDrawable_drawableBottomHeight, 0)
            // Releases the TypedArray, so every value must be read before this call.
            recycle()
        }
        // compoundDrawables is an array in left, top, right, bottom order, destructured here.
        val (left, top, right, bottom) = compoundDrawables
        val sizes = intArrayOf(mLeftWidth, mLeftHeight, mTopWidth, mTopHeight, mRightWidth, mRightHeight, mBottomWidth, mBottomHeight)
        // Side i reads its width from sizes[2i] and its height from sizes[2i+1]. For example,
        // right is i=2, so it uses sizes[4] and sizes[5]. A width of 24 with a height of 0 gives
        // bounds that are 24 wide and as tall as the drawable's intrinsic height.
        listOf(left, top, right, bottom).forEachIndexed { i, d ->
            d?.setBounds(0, 0, sizes[i * 2].takeIf { it > 0 } ?: d.intrinsicWidth, sizes[i * 2 + 1].takeIf { it > 0 } ?: d.intrinsicHeight)
        }
        // Set again so that layout and drawing use the new bounds.
        setCompoundDrawables(left, top, right, bottom)
    }
}
