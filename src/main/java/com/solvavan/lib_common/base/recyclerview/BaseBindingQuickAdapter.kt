/*
 * Lets quick-adapter rows hold a ViewBinding. onCreateDefViewHolder inflates VB with the supplied
 * inflate function and wraps it in BaseBindingHolder. convert casts that binding back to VB and
 * hands it to the subclass's VB.convert. Holders built from a bare View get an anonymous
 * ViewBinding whose root is that view.
 */
package com.solvavan.lib_common.base.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseBindingQuickAdapter<T, VB : ViewBinding> constructor(
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
    layoutResId: Int = -1
) : BaseQuickAdapter<T, BaseBindingQuickAdapter.BaseBindingHolder>(layoutResId) {
    /**
     * Subclasses bind one item to its row here, with the row's binding as receiver.
     */
    abstract fun VB.convert(holder: BaseBindingHolder, item: T)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder {
        // False for attachToParent: parent supplies layout params, and the RecyclerView attaches
        // the row itself.
        val viewBinding = inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseBindingHolder(viewBinding)
    }

    override fun createBaseViewHolder(view: View): BaseBindingHolder {
        return BaseBindingHolder(view)
    }

    override fun convert(holder: BaseBindingHolder, item: T) {
        holder.getViewBinding<VB>().convert(holder, item)
    }

    class BaseBindingHolder(private val binding: ViewBinding) :
        BaseViewHolder(binding.root) {
        @Suppress("UNCHECKED_CAST")
        fun <VB : ViewBinding> getViewBinding(): VB {
            return binding as VB
        }

        constructor(itemView: View) : this(object : ViewBinding {
            override fun getRoot(): View {
                return itemView
            }
        })
    }
}
