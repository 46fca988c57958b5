/*
 * Supplies the main pager with one page per tab, calling that tab's generator to build a fresh
 * fragment whenever the pager asks for a position.
 */
package com.altador.inventory.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class MainContentPagerAdapter(
    private val tabs: List<MainTabMeta>,
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(
    fragmentActivity
) {
    override fun getItemCount(): Int = tabs.size
    override fun createFragment(position: Int): Fragment = tabs[position].fragmentGenerator()

}
