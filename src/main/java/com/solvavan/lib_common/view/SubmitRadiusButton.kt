/*
 * Shape button with centered 16sp text and 12dp vertical padding, whose rounded background and
 * text color follow the enabled state. When enabled it shows the primary fill with white text;
 * when disabled it shows the divider fill with the secondary text color. Each constructor repeats
 * the same setup and calls update, and setEnabled calls update again so that later state changes
 * restyle the button.
 */
package com.solvavan.lib_common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.hjq.shape.view.ShapeButton
import com.solvavan.lib_common.util.dp
import com.solvavan.lib_resource.R

class SubmitRadiusButton :ShapeButton {
    constructor(context: Context) : super(context) {
        setTextSize(16F)
        gravity = Gravity.CENTER

        val dp12 = 12F.dp.toInt()
        setPadding(0, dp12, 0, dp12)

        update()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setTextSize(16F)
        gravity = Gravity.CENTER

        val dp12 = 12F.dp.toInt()
        setPadding(0, dp12, 0, dp12)

        update()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setTextSize(16F)
        gravity = Gravity.CENTER

        val dp12 = 12F.dp.toInt()
        setPadding(0, dp12, 0, dp12)

        update()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The null check skips update while the shape builder is not yet available, and each
        // constructor calls update itself once setup is done.
        if(shapeDrawableBuilder != null ) {
            update()
        }
    }

    /**
     * Sets a 32dp corner radius and the state-dependent fill, then intoBackground applies the
     * drawable as the view's background.
     */
    private fun update(){
        // 同时也会触发更新
        shapeDrawableBuilder.setRadius(32F.dp)
            .setSolidColor(ContextCompat.getColor(context, if(isEnabled) R.color.color_primary else R.color.divider))
            .intoBackground()

        // The text color follows the same isEnabled check as the fill, taking white from the
        // dialog library's resources.
        setTextColor(ContextCompat.getColor(context, if(isEnabled) com.kongzue.dialogx.R.color.white else R.color.textColorSecondary))
    }
}
