/*
 * Helpers for TextView that set text only when it changes, attach compound drawables by resource
 * id, and hide the view when the text is blank.
 */
package com.solvavan.lib_common.ktx.android.widget

import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes

inline fun TextView.setTextIfDistinct(newText: String) {
    // Comparing the string form skips redundant text updates when the content is equal.
    if (this.text.toString() != newText) {
        this.text = newText
    }
}

inline fun TextView.setCompoundDrawableByResId(
    @DrawableRes left: Int? = null,
    @DrawableRes top: Int? = null,
    @DrawableRes right: Int? = null,
    @DrawableRes bottom: Int? = null
) {
    // setCompoundDrawables draws with the bounds as given, so each drawable is sized to its
    // minimum width and height. A null id leaves that side with no drawable.
    val leftDrawable = left?.let {
        resources.getDrawable(it).apply {
            this.setBounds(0, 0, this.minimumWidth, this.minimumHeight)
        }
    }
    val topDrawable = top?.let {
        resources.getDrawable(it).apply {
            this.setBounds(0, 0, this.minimumWidth, this.minimumHeight)
        }
    }
    val rightDrawable = right?.let {
        resources.getDrawable(it).apply {
            this.setBounds(0, 0, this.minimumWidth, this.minimumHeight)
        }
    }
    val bottomDrawable = bottom?.let {
        resources.getDrawable(it).apply {
            this.setBounds(0, 0, this.minimumWidth, this.minimumHeight)
        }
    }
    this.setCompoundDrawables(
        leftDrawable,
        topDrawable,
        rightDrawable,
        bottomDrawable
    )
}

inline fun TextView.setTextOrHide(content: String?) {
    // Null, empty or whitespace-only content clears the text and removes the view from layout.
    if (content.isNullOrBlank()) {
        this.text = ""
        this.visibility = View.GONE
    } else {
        this.text = content
        this.visibility = View.VISIBLE
    }
}
