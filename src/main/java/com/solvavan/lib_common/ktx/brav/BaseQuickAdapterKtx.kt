package com.solvavan.lib_common.ktx.brav

import com.chad.library.adapter.base.BaseQuickAdapter

fun <T> BaseQuickAdapter<T, *>.setDoOnItemClick(block: (T) -> Unit) {
    setOnItemClickListener { _, _, position -> block(getItem(position)) }
}
