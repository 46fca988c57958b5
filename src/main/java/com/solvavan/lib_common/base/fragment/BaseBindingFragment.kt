/*
 * Gives fragments a ViewBinding inflated lazily from the generic type VB and runs a fixed chain of
 * overridable hooks inside onCreateView. Each view hook has a plain form and a VB-receiver form.
 * The plain form calls the receiver form on binding, so a subclass may override either one.
 */
package com.solvavan.lib_common.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.ViewBindingUtil

open class BaseBindingFragment<VB : ViewBinding> : BaseFragment() {
    /**
     * Inflated with the fragment's layoutInflater on first access; lazy then keeps this one
     * instance.
     */
    val binding: VB by lazy {
        ViewBindingUtil.inflateWithGeneric(this, layoutInflater)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reading root forces inflation before any hook runs, so every hook can use binding.
        val rootView = binding.root
        loadDataPre()
        afterInitView(savedInstanceState)
        dispatchUiEvent()
        connectUiState()
        loadDataPost()
        return rootView
    }

    open fun loadDataPre() {

    }

    open fun loadDataPost() {

    }

    open fun afterInitView(savedInstanceState: Bundle?) {
        binding.afterInitView(savedInstanceState)
    }


    open fun VB.afterInitView(savedInstanceState: Bundle?) {

    }


    open fun dispatchUiEvent() {
        binding.dispatchUiEvent()
    }

    open fun VB.dispatchUiEvent() {

    }

    open fun connectUiState() {
        binding.connectUiState()
    }


    open fun VB.connectUiState() {

    }


}
