/*
 * Describes one tab: its title string, two icon resources and a fragment factory.
 */
package com.altador.inventory.ui

import androidx.fragment.app.Fragment

internal data class MainTabMeta(
    val title: Int,
    val iconChecked: Int,
    val iconUnchecked: Int,
    val fragmentGenerator: () -> Fragment
)
