/*
 * Runs a block once, when the lifecycle is destroyed.
 */
package com.solvavan.lib_common.ktx.android.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * 生命周期销毁时执行一次
 */
fun Lifecycle.addDoWhenDestroy(block: () -> Unit) {
    addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            // The observer is removed before the block runs, so a block that throws still leaves
            // no observer behind.
            removeObserver(this)
            block()
        }
    })
}
