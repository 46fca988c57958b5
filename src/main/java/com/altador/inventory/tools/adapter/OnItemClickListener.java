/*
 * Callback that receives the clicked row's entity and its adapter position.
 */
package com.altador.inventory.tools.adapter;

public interface OnItemClickListener<T> {
    /**
     * Item点击事件
     */
    public void onItemClick(T itemData, int position);
}
