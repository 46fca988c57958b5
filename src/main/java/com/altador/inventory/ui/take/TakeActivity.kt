/*
 * Hosts a TakeFragment as the whole screen content and makes the status bar, action bar and title
 * bar transparent, so the content draws behind them with dark status bar icons.
 */
package com.altador.inventory.ui.take

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.ActionBar
import com.gyf.immersionbar.ImmersionBar
import com.solvavan.lib_common.base.activity.BaseBindingActivity
import com.altador.inventory.R
import com.altador.inventory.databinding.ActivityFragmentContentBinding
import com.altador.inventory.ui.fragment.TakeFragment

class TakeActivity:BaseBindingActivity<ActivityFragmentContentBinding>() {
    override fun ActivityFragmentContentBinding.initView(savedInstanceState: Bundle?) {
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing TakeFragment and adding again would stack a second one.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContent, TakeFragment())
            .commitAllowingStateLoss()
    }

    override fun setupStatusBar() {
        ImmersionBar.with(this)
            .transparentBar()
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .init()
    }

    /**
     * 设置高版本的沉浸模式时，ActionBar跟状态栏混合到一起了，需要修改actionbar背景透明
     */
    override fun setupActionBar(actionBar: ActionBar) {
        super.setupActionBar(actionBar)
        actionBar.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Transparent here matches the transparent status bar and action bar set above.
     */
    override fun titleBarBackgroundColor(): Int {
        return Color.TRANSPARENT
    }

}
