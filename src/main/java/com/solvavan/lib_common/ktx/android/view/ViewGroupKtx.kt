/*
 * Logs each descendant of this group depth first with its class name and id, recursing into nested
 * groups. The header line is printed only by the top-level call.
 */
package com.solvavan.lib_common.ktx.android.view

import android.util.Log
import android.view.ViewGroup
import androidx.core.view.children

fun ViewGroup.printViewHierarchy(depth: Int = 0) {
    if (depth == 0) {
        Log.d(
            "printViewHierarchy",
            "-----------------printViewHierarchy--------------------"
        )
    }
    this.children.forEach { view ->
        var prefix = ""
        // The prefix gets one marker per nesting level: none at depth 0 and two at depth 2.
        for (i in 0..depth) {
            if (i != 0) {
                prefix += "🆕"
            }
        }
        if (view is ViewGroup) {
            Log.d(
                "printViewHierarchy",
                prefix + ">parent:(${view.javaClass.name}, ${view.id})"
            )
            view.printViewHierarchy(depth + 1)
        } else {
            Log.d(
                "printViewHierarchy",
                prefix + ">View:(${view.javaClass.name}, ${view.id})"
            )
        }
    }
}
