/*
 * Base fragment exposing its runtime simple class name as a tag.
 */
package com.solvavan.lib_common.base.fragment

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {
    val TAG: String = this.javaClass.simpleName
}
