/*
 * ViewHolder base whose constructor throws when given a null item view.
 */
package com.altador.inventory.tools.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder基类
 */
open class BaseRecyclerViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
    /**
     * The whole row view, exposed as the click target.
     */
    val clickView: View
        get() = itemView
}
