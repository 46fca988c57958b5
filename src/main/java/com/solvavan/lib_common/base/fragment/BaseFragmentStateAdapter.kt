/*
 * Feeds a ViewPager2 from an in-memory list of fragment instances and returns the stored instance
 * for each position.
 */
package com.solvavan.lib_common.base.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

open class BaseFragmentStateAdapter : FragmentStateAdapter {
    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity)

    constructor(fragmentActivity: FragmentActivity, fragments: List<Fragment>) : super(
        fragmentActivity
    ) {
        // This body runs after the property initializers, so fragments already exists even though
        // it is declared below.
        this.fragments.addAll(fragments)
    }

    private val fragments: MutableList<Fragment> = mutableListOf()
    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
        // The new fragment is last, so it is at size - 1, e.g. position 3 after a list of three.
        notifyItemInserted(fragments.size - 1)
    }

    override fun getItemCount() = fragments.size


    override fun createFragment(position: Int) = fragments[position]

}
