/*
 * Hands item clicks to a callback as the clicked item, not its position.
 */
package com.solvavan.lib_common.ktx.com.chad.library.adapter.base

import com.chad.library.adapter.base.BaseQuickAdapter

fun <T> BaseQuickAdapter<T, *>.setDoOnItemClick(block: (T) -> Unit) {
    setOnItemClickListener { _, _, position -> block(getItem(position)) }
}
