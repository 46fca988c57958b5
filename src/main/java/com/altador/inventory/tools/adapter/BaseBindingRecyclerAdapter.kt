/*
 * Base adapter that inflates each row from the subclass's VB binding type and wraps it in a
 * BaseBindingRecyclerViewHolder, so subclasses supply no layout id.
 */
package com.altador.inventory.tools.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.dylanc.viewbinding.base.ViewBindingUtil

/**
 * 以viewBinding为基础的便捷封装
 */
@Deprecated("使用 com.solvavan.lib_common.base.recyclerview.BaseBindingQuickAdapter 替换")
abstract class BaseBindingRecyclerAdapter<E, VB : ViewBinding> :
    BaseRecyclerAdapter<E, BaseBindingRecyclerViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseBindingRecyclerViewHolder {
        // inflateWithGeneric finds VB by reflecting on the concrete subclass's type arguments, so
        // a subclass must fix VB to a real binding class.
        val binding: VB =
            ViewBindingUtil.inflateWithGeneric(this, LayoutInflater.from(parent.context))
        return BaseBindingRecyclerViewHolder(binding)
    }

    override fun getViewHolder(view: View, viewType: Int): BaseBindingRecyclerViewHolder? {
        // Holders here come from onCreateViewHolder above, so this view-based factory yields none.
        return null
    }
}
