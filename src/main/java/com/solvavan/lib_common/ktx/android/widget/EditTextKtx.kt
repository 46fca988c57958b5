/*
 * Caps the text length of an EditText.
 */
package com.solvavan.lib_common.ktx.android.widget

import android.text.InputFilter
import android.widget.EditText

/**
 * 限制最多输入 max 个字符
 */
fun EditText.setMaxInput(max: Int) {
    // Replaces every filter set before.
    filters = arrayOf(InputFilter.LengthFilter(max))
}
