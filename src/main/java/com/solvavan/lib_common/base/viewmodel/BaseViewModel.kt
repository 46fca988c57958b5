/*
 * Gives every ViewModel subclass a TAG holding its runtime class name.
 */
package com.solvavan.lib_common.base.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {
    val TAG = this::class.java.simpleName
}
