/*
 * Base activity for screens whose content runs under a transparent status bar and action bar with
 * dark status-bar text. onCreate applies the same ImmersionBar chain as setupStatusBar and clears
 * the action bar, so subclasses get the look even before those hooks run. Response callbacks are
 * ignored by default.
 */
package com.altador.inventory.ui.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.ActionBar
import com.gyf.immersionbar.ImmersionBar
import com.altador.inventory.ui.RequestResponseBaseActivity

//背景为图片的基类
open class FullBgActivity: RequestResponseBaseActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // fitsSystemWindows(false) lets the layout start at the top edge, under the status bar,
        // instead of being padded below it.
        ImmersionBar.with(this).transparentBar()
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .init()
        // actionBar may be null here, hence the safe call; setupActionBar repeats this for the bar
        // it is handed.
        actionBar?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun setupStatusBar() {
        ImmersionBar.with(this).transparentBar()
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .init()
    }

    override fun setupActionBar(actionBar: ActionBar) {
        super.setupActionBar(actionBar)
        actionBar.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Left empty so subclasses that make no requests need not override it.
     */
    override fun onHttpResponse(url: String, rspData: String) {}
}
