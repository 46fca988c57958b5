/*
 * Builds a TheRouter navigation from a path string, lets an optional block configure the
 * Navigator, then navigates.
 */
package com.solvavan.lib_common.component.route.util

import com.therouter.TheRouter
import com.therouter.router.Navigator

/**
 * 路由跳转封装
 */
fun String.navi2Activity(block: (Navigator.() -> Unit)? = null) {
    TheRouter
            .build(this)
            .also {
                block?.invoke(it)
            }.navigation()
}

/**
 * Renamed because this function and the extension compile to the same JVM signature.
 */
@JvmName("navi2ActivityOf")
fun navi2Activity(path: String, block: (Navigator.() -> Unit)? = null) = path.navi2Activity(block)
