/*
 * Holder that keeps a binding's root view but not the binding itself.
 */
package com.altador.inventory.tools.adapter

import androidx.viewbinding.ViewBinding

class BaseBindingRecyclerViewHolder(binding: ViewBinding) :
    BaseRecyclerViewHolder(binding.getRoot())
