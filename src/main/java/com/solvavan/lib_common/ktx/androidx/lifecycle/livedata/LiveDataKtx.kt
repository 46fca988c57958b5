/*
 * Observes one field of a state LiveData, and mutates the held state in place, then sets it again.
 */
package com.solvavan.lib_common.ktx.androidx.lifecycle.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import kotlin.reflect.KProperty1

/**
 * 只观察状态中的一个字段，字段值变化时才回调
 */
fun <T, R> LiveData<T>.observeState(owner: LifecycleOwner, property: KProperty1<T, R>, block: (R) -> Unit) {
    var first = true
    var last: R? = null
    observe(owner) { state ->
        val value = property.get(state)
        // first lets the initial value through, even when it is null.
        if (first || value != last) {
            first = false
            last = value
            block(value)
        }
    }
}

/**
 * 修改当前状态后重新发送
 */
fun <T> MutableLiveData<T>.updateState(block: T.() -> Unit) {
    // A null value skips the block and sets null again.
    value = value?.apply(block)
}
