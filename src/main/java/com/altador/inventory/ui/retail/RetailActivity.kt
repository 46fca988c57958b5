/*
 * Hosts RetailFragment in the fragmentContent container under a transparent title bar, status bar
 * and action bar with dark status-bar text. It follows the same set-up as the inventory screen,
 * differing only in the fragment it adds.
 */
package com.altador.inventory.ui.retail

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.ActionBar
import com.gyf.immersionbar.ImmersionBar
import com.solvavan.lib_common.base.activity.BaseBindingActivity
import com.altador.inventory.R
import com.altador.inventory.databinding.ActivityFragmentContentBinding
import com.altador.inventory.ui.fragment.RetailFragment

class RetailActivity:BaseBindingActivity<ActivityFragmentContentBinding>() {
    override fun ActivityFragmentContentBinding.initView(savedInstanceState: Bundle?) {
        // Adds the fragment only when there is no saved state; on recreation the restored fragment
        // is kept, avoiding a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContent, RetailFragment())
                .commitAllowingStateLoss()
    }

    /**
     * Fully transparent, letting the layout show through the title bar.
     */
    override fun titleBarBackgroundColor(): Int {
        return Color.TRANSPARENT
    }

    override fun setupStatusBar() {
        // fitsSystemWindows(false) leaves the content under the status bar instead of padding it
        // down.
        ImmersionBar.with(this).transparentBar()
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .init()
    }

    override fun setupActionBar(actionBar: ActionBar) {
        super.setupActionBar(actionBar)
        // The bar drawable is cleared after the base set-up so the transparent look is not
        // overridden.
        actionBar.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
