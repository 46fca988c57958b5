/*
 * Extension functions on View for click handling, sizing, on-screen bounds, alpha, focus and
 * visibility. Click helpers all go through filterClick, which puts a filter and a block in one
 * listener. antiShakeClick supplies a filter that keeps the last accepted click time in a view
 * tag, and clickTo uses it with the default 300 ms interval.
 */
package com.solvavan.lib_common.ktx.android.view

import android.graphics.Rect
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import com.solvavan.lib_common.R
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 给指定view设置点击事件
 * @param filter 过滤器，不满足则不执行点击事件
 */
fun View.filterClick(
    filter: (View) -> Boolean = { true },
    block: ((View) -> Unit)
): View.OnClickListener {
    // Exceptions thrown by the filter or the block are caught and printed, so a failing handler
    // does not crash the click dispatch.
    val listener = View.OnClickListener {
        try {
            if (filter(it)) {
                block.invoke(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    this.setOnClickListener(listener)
    return listener
}

/**
 * 给指定view设置防抖点击事件
 * @param interval 间隔时间,单位ms
 */
fun View.antiShakeClick(interval: Long = 300,
                        block: ((View) -> Unit)
): View.OnClickListener {
    // Rejected clicks leave the stored time unchanged, so the window counts from the last accepted
    // click. For example, with the last accepted click at 1000 and an interval of 300, a click at
    // 1250 is dropped (250 is not > 300), and a click at 1301 runs and stores 1301. A missing tag
    // counts as 0.
    return this.filterClick(filter = {
        val currentMs = SystemClock.elapsedRealtime()
        ((it.getTag(R.id.cm_id_click_timestamp_tag_id)) as? Long ?: 0L).let { lastMs ->
            if (currentMs - lastMs > interval) {
                it.setTag(R.id.cm_id_click_timestamp_tag_id, currentMs)
                true
            } else {
                false
            }
        }
    }, block = block)
}

fun View.updateSize(
    newWidth: Int? = null,
    height: Int? = null,
) {
    // Null arguments keep that dimension as it is. Reassigning the params makes the view pick up
    // the change, and the view must already have layout params.
    val layoutParams = this.layoutParams
    height?.let { layoutParams.height = it }
    newWidth?.let { layoutParams.width = it }
    this.layoutParams = layoutParams
}


/**
 * post defers the measurement until queued layout work has run. The caller stays suspended until
 * the posted runnable runs. The rect's right and bottom edges are the screen left and top plus
 * width and height.
 */
suspend fun View.getScreenRect(): Rect {
    // 等待视图状态稳定后执行
    return suspendCancellableCoroutine<Rect> { continuation ->
        post {
            val location = IntArray(2)
            this.getLocationOnScreen(location)
            try {
               continuation.resume(
                   Rect(
                       location[0],
                       location[1],
                       location[0] + width,
                       location[1] + height
                   )
               )
            }catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }
}

fun View.clickTo(block: (View) -> Unit) {
    antiShakeClick(block = block)
}

fun View.transparent() {
    setViewAlpha(0f)
}

fun View.noneTransparent() {
    setViewAlpha(1f)
}

/**
 * Each descendant also gets its own alpha, so a value like 0.5 shows a child at about 0.25,
 * because parent and child alpha multiply.
 */
fun View.setViewAlpha(alpha: Float) {
    this.alpha = alpha
    if (this is ViewGroup) {
        for (index in 0 until childCount) {
            val childView = getChildAt(index)
            childView.setViewAlpha(alpha)
        }
    }
}


fun View.getFocus() {
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
}

fun View.show() {
    if (this.visibility != View.VISIBLE)
        this.visibility = View.VISIBLE
}

/**
 * Only VISIBLE becomes GONE, so an INVISIBLE view stays INVISIBLE.
 */
fun View.hide() {
    if (this.visibility == View.VISIBLE)
        this.visibility = View.GONE
}
