@file:JvmName("StartDebugProcessKt")

package com.solvavan.lib_common.component.debug

/**
 * 在这里写测试其他一些只在测试期间执行的代码
 *
 */
fun invokeMainPageCreated() {
}

/**
 * 在这里写测试其他一些只在测试期间执行的代码
 */
fun invokeWhenApplicationCreated() {
}
