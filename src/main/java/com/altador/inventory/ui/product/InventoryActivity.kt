/*
 * Hosts InventoryFragment in the fragmentContent container beneath a transparent title bar, status
 * bar and action bar with dark status-bar text. The fragment is added only on first creation, and
 * the bar styling is done through the base class hooks.
 */
package com.altador.inventory.ui.product

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.ActionBar
import com.gyf.immersionbar.ImmersionBar
import com.solvavan.lib_common.base.activity.BaseBindingActivity
import com.altador.inventory.R
import com.altador.inventory.databinding.ActivityFragmentContentBinding
import com.altador.inventory.ui.fragment.InventoryFragment

class InventoryActivity:BaseBindingActivity<ActivityFragmentContentBinding>(){
    override fun ActivityFragmentContentBinding.initView(savedInstanceState: Bundle?) {

        // After recreation the fragment manager restores the fragment itself, so adding again
        // would stack a second copy; commitAllowingStateLoss avoids an exception if state was
        // already saved.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContent,InventoryFragment())
                .commitAllowingStateLoss()
    }

    /**
     * Fully transparent, so the title bar shows the content behind it.
     */
    override fun titleBarBackgroundColor(): Int {
        return Color.TRANSPARENT
    }

    override fun setupStatusBar() {
        // Content draws under the status bar, so the fragment layout must leave room at the top.
        ImmersionBar.with(this).transparentBar()
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .init()
    }

    override fun setupActionBar(actionBar: ActionBar) {
        super.setupActionBar(actionBar)
        // Clears the bar drawable as well, so nothing hides the content behind it.
        actionBar.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
