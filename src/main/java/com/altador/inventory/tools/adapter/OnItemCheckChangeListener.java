package com.altador.inventory.tools.adapter;

/**
 * Reports a checked-state change for the row at position together with its entity.
 */
public interface OnItemCheckChangeListener<T> {
    public void onCheckChange(boolean checked, int position, T itemData);
}
