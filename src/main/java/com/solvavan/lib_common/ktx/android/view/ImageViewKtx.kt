/*
 * Loads the URL into the view through Glide.
 */
package com.solvavan.lib_common.ktx.android.view

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Glide 加载图片，radiusPx > 0 时圆角
 */
fun ImageView.loadImage(url: String?, radiusPx: Int = 0) {
    Glide.with(this).load(url).apply {
        // A radius of zero or less applies no transform.
        if (radiusPx > 0) transform(RoundedCorners(radiusPx))
    }.into(this)
}
