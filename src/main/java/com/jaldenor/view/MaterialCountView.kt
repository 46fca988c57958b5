/*
 * Implements a quantity stepper: subtract and add taps and corrected typed text all go through
 * updateCurrent, which notifies the callback, stores the value and redraws the text and icons. The
 * buttons and focus handling work only after setUp, and a callback set beforehand also receives
 * setUp's initial value. Show mode blocks button steps.
 */
package com.jaldenor.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.jaldenor.R
import com.jaldenor.databinding.LsViewReplaceMaterialCountBinding
import com.jaldenor.view.materialcountview.setFocusCountInputView
import com.solvavan.lib_common.ktx.android.view.clickTo

class MaterialCountView : LinearLayout {

    /**
     * Lazy, so it is first bound after a constructor has inflated the layout into this view.
     */
    private val binding by lazy { LsViewReplaceMaterialCountBinding.bind(this) }
    /**
     * Until setUp runs, the constructors leave min at 0 and max and current at 1.
     */
    private var current = 0
    private var max = 0
    private var min = 0

    /**
     * Invoked with every new value, even an unchanged one, before current is assigned, so
     * getCurrent() inside it still returns the old value.
     */
    private var doOnCurrentChanged: ((Int) -> Unit)? = null
    private var isNowShowMode = false

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.ls_view_replace_material_count, this)
        max = 1
        current = 1
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.ls_view_replace_material_count, this)
        max = 1
        current = 1
    }

    /**
     * outCurrent is shown as given, without clamping; each call replaces the listeners.
     */
    fun setUp(min: Int, max: Int, outCurrent: Int) {
        this.min = min
        this.max = max
        updateCurrent(outCurrent)
        binding.ivSub.clickTo {
            // With min 1 and current 1, the tap does nothing.
            if (isNowShowMode.not() && min < this@MaterialCountView.current) {
                updateCurrent(this@MaterialCountView.current - 1)
            }
        }
        binding.ivAdd.clickTo {
            if (isNowShowMode.not() && this@MaterialCountView.current < max) {
                updateCurrent(this@MaterialCountView.current + 1)
            }
        }
        // Losing focus runs correctInput; gaining it hands this view to setFocusCountInputView on
        // the hosting AppCompatActivity.
        binding.tvCount.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus.not()) {
                correctInput()
            } else {
                (context as? AppCompatActivity)?.setFocusCountInputView(this)
            }
        }
    }

    fun buildDoOnCurrentChanged(
        block: (Int) -> Unit
    ) {
        this.doOnCurrentChanged = block
    }

    fun getCurrent(): Int {
        return current
    }

    fun isNowShowMode(): Boolean {
        return isNowShowMode
    }

    fun setNowShowMode(value: Boolean) {
        if (value) {
            // Clearing the key listener stops typing into the count.
            binding.tvCount.keyListener = null
            binding.root.alpha = 0.5f
            binding.ivSub.setImageResource(com.solvavan.lib_resource.R.drawable.icon_eldavio_materiel_reduce_selected)
            binding.ivAdd.setImageResource(com.solvavan.lib_resource.R.drawable.icon_eldavio_materiel_add_selected)
        }
        this.isNowShowMode = value
    }


    // Leading zeros or non-numeric input fall back to 1; other values are clamped to max.
    fun correctInput() {
        val input = binding.tvCount.text.toString()
        // Any leading zero, such as "05", resets the count to 1 before parsing.
        if (input.startsWith("0")) {
            updateCurrent(1)
            return
        }
        val number = input.toIntOrNull()
        if (number != null) {
            // With max 5, "7" becomes 5 and "3" stays 3; "1" or "-2" become 1.
            if (number > 1) {
                updateCurrent(if (number >= max) max else number)
            } else {
                updateCurrent(1)
            }
            binding.tvCount.setSelection(binding.tvCount.text.toString().length)
        } else {
            updateCurrent(1)
        }
    }

    private fun updateCurrent(value: Int) {
        doOnCurrentChanged?.invoke(value)
        current = value
        updateUI()
    }

    private fun updateUI() {
        binding.tvCount.setText(current.toString())
        // With min 1, max 3 and current 3, subtract shows the selected icon and add the normal
        // one.
        val canSub = min < current
        val canAdd = current < max
        binding.ivSub.setImageResource(
            if (canSub) com.solvavan.lib_resource.R.drawable.icon_eldavio_materiel_reduce_selected
            else com.solvavan.lib_resource.R.drawable.icon_eldavio_materiel_reduce_normal
        )
        binding.ivAdd.setImageResource(
            if (canAdd) com.solvavan.lib_resource.R.drawable.icon_eldavio_materiel_add_selected
            else com.solvavan.lib_resource.R.drawable.icon_eldavio_materiel_add_normal
        )
    }
}
