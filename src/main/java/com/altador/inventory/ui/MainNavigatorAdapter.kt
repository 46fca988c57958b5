/*
 * Builds the bottom tab strip with one title view per tab and no indicator drawn. Tapping a view
 * moves the shared ViewPager2 to that view's index. Each view is also resized to an equal share of
 * the screen width.
 */
package com.altador.inventory.ui

import android.content.Context
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ScreenUtils
import com.solvavan.lib_common.ktx.android.view.clickTo
import com.solvavan.lib_common.ktx.android.view.updateSize
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

internal class MainNavigatorAdapter(val pages: List<MainTabMeta>, val viewPager: ViewPager2) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return pages.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val view = MainPagerTitleView(
            context, pages[index]
        )
        view.run {
            clickTo {
                viewPager.setCurrentItem(index)
            }
            this.post {
                // Posted so it runs after the view is attached; the float division splits the
                // width evenly, e.g. a 1080 px screen with 3 tabs gives each 360 px.
                this.updateSize((ScreenUtils.getScreenWidth() / (pages.size / 1f)).toInt())
            }
        }
        return view
    }

    override fun getIndicator(context: Context): IPagerIndicator? {
        return null
    }
}
