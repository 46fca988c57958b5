package com.altador.inventory.tools.adapter;

/**
 * Reports a checked-state change for the row at index i together with its entity.
 */
public interface OnItemCheckChangeListener<T> {
    public void onCheckChange(boolean checked, int i, T itemData);
}
