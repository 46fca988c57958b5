/*
 * Builds the main screen from one tab list that drives both the paged content and the bottom tab
 * strip, so swipes and tab taps stay in step. initView passes that list to both adapters and then
 * asks for notification permission. The other overrides hide the action bar, draw edge to edge
 * under a transparent status bar and keep the task alive on back.
 */
package com.altador.inventory.ui

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.ActionBar
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.solvavan.lib_common.base.activity.BaseBindingActivity
import com.solvavan.lib_common.util.IPermissionInterceptorPre
import com.solvavan.lib_common.util.bind
import com.altador.inventory.R
import com.altador.inventory.databinding.ActivityMainBinding
import com.altador.inventory.tools.LocalShare
import com.altador.inventory.ui.fragment.MineFragment
import com.altador.inventory.ui.fragment.ProductFragment
import com.altador.inventory.ui.service.CityServiceFragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import java.util.ArrayList

class MainActivity : BaseBindingActivity<ActivityMainBinding>() {
    override fun ActivityMainBinding.initView(savedInstanceState: Bundle?) {
        val tabs = getTabs()
        mainContentViewPager.run {
            // At most three tabs are ever built, so a limit of 4 keeps every created page alive
            // instead of recreating fragments while swiping.
            offscreenPageLimit = 4
            adapter = MainContentPagerAdapter(tabs, this@MainActivity)
        }
        mainContentPageIndicator.run {
            navigator = CommonNavigator(this@MainActivity).apply { adapter = MainNavigatorAdapter(tabs, mainContentViewPager) }
            bind(mainContentViewPager)
        }
        // This request runs each time initView runs; the interceptor is attached before the system
        // prompt is requested.
        XXPermissions.with(this@MainActivity).permission(android.Manifest.permission.POST_NOTIFICATIONS).interceptor(IPermissionInterceptorPre.getNotification()).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {

            }

        })
    }

    private fun getTabs(): ArrayList<MainTabMeta> {
        return ArrayList<MainTabMeta>().apply {
            add(
                MainTabMeta(
                    R.string.product_manage,
                    com.eldavio.business.R.drawable.icon_eldavio_product_selected,
                    com.eldavio.business.R.drawable.icon_eldavio_product_normal
                ) { ProductFragment() }
            )
            // The middle service tab is added only when the stored status is exactly "3" or "4";
            // any other value, such as "1", gives a two-tab list.
            LocalShare.getUserInfo().status.run {
                if (this == "3" || this == "4") {
                    add(
                        MainTabMeta(
                            R.string.title_retail,
                            com.eldavio.business.R.drawable.icon_eldavio_serve_selected,
                            com.eldavio.business.R.drawable.icon_eldavio_serve_normal
                        ) { CityServiceFragment() }
                    )
                }
            }
            add(
                MainTabMeta(
                    R.string.title_mine,
                    com.eldavio.business.R.drawable.icon_eldavio_homepage_selected,
                    com.eldavio.business.R.drawable.icon_eldavio_homepage_normal
                ) { MineFragment() }
            )
        }
    }

    /**
     * Sends the whole task to the background instead of finishing, so leaving this screen with
     * back does not destroy it.
     */
    override fun onBackPressed() {
        moveTaskToBack(true)
    }


    override fun setupActionBar(actionBar: ActionBar) {
        actionBar.hide()
    }


    /**
     * Full screen with dark icons over a transparent bar lets content draw beneath the status bar.
     */
    override fun setupStatusBar() {
        ImmersionBar.with(this, false).run {
            fullScreen(true)
            statusBarDarkFont(true)
            statusBarColorInt(Color.TRANSPARENT)
            init()
        }
    }

    override fun navigationColorInt(): Int? {
        return Color.WHITE
    }
}
