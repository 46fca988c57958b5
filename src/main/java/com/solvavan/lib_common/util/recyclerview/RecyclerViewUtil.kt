/*
 * Provides helpers that attach a BaseQuickAdapter to a RecyclerView from a layout id and a bind
 * lambda, and that refresh only the rows holding given items.
 */
package com.solvavan.lib_common.util.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

fun <T> RecyclerView.bindDataWith(itemLayoutId: Int, dataList: MutableList<T>, layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context), convertBlock:RecyclerView.(holder: BaseViewHolder, item: T)->Unit = { holder: BaseViewHolder, item: T -> }):BaseQuickAdapter<T,*>{

    this.layoutManager = layoutManager
    val adapter = object : BaseQuickAdapter<T,BaseViewHolder>(itemLayoutId){
        override fun convert(holder: BaseViewHolder, item: T) {
            // convertBlock runs with the RecyclerView as its receiver, so the lambda can reach the
            // list view while binding each holder.
            this@bindDataWith.convertBlock(holder,item)
        }
    }

    this.adapter = adapter

    adapter.setNewInstance(dataList)

    return adapter
}


fun <ITEM_T>BaseQuickAdapter<ITEM_T,*>.notifyDatasetChangeOfSpecificItem(vararg items:ITEM_T){
    items.map {
        this.data.indexOf(it)
    }.forEach {
        // indexOf gives the first equal element or -1, so items not in data are skipped, and a
        // repeated item refreshes the same row twice.
        if(it != -1) {
            this.notifyItemChanged(it)
        }
    }
}
