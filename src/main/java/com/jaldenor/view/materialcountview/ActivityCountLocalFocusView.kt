/*
 * Tracks the number-input view that has focus in each activity and tidies its text when the soft
 * keyboard closes. setFocusCountInputView stores the view in a shared map keyed by activity.
 * observeKeyboardHeight reads that entry back when the keyboard height drops to zero. Both
 * register cleanup on destroy, so the map does not keep destroyed activities.
 */
package com.jaldenor.view.materialcountview

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.jaldenor.view.MaterialCountView
import com.solvavan.lib_common.ktx.android.lifecycle.addDoWhenDestroy
import java.util.LinkedHashMap

// 每个 Activity 当前获得焦点的数量输入控件，页面销毁时移除
private val localCountInputMap: MutableMap<Activity, MaterialCountView> = LinkedHashMap()

fun AppCompatActivity.setFocusCountInputView(view: MaterialCountView) {
    val alreadyExist = localCountInputMap.containsKey(this)
    if (!isDestroyed) {
        localCountInputMap[this] = view
    }

    // Only the first store for an activity registers the removal, so later focus changes do not
    // stack extra destroy callbacks.
    if (!alreadyExist) {
        lifecycle.addDoWhenDestroy {
            localCountInputMap.remove(this@setFocusCountInputView)
        }
    }
}

fun AppCompatActivity.getFocusCountInputView(): MaterialCountView? {
    return localCountInputMap[this]
}

/**
 * 为 Activity 监听键盘高度发生改变
 */
fun AppCompatActivity.observeKeyboardHeight() {
    // 监听键盘收起，收起后修正当前输入控件的内容
    KeyboardUtils.registerSoftInputChangedListener(this) { height ->
        if (height == 0) {
            getFocusCountInputView()?.correctInput()
        }
    }

    lifecycle.addDoWhenDestroy {
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }
}
