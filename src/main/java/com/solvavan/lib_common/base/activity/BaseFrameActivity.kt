/*
 * Builds the shared page frame: a custom title bar inside the support action bar, a coloured
 * status bar with dark icons, and padding plus colour for the navigation bar. onCreate sets up the
 * action bar and the status bar. The navigation bar and reProcessBaseFrame run only when a
 * subclass calls initBaseFrame with a LinearLayout root. Colours come from overridable hooks,
 * checked in the order int, resource, then string. A value of -1, empty or null means the hook is
 * unset.
 */
package com.solvavan.lib_common.base.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.gyf.immersionbar.ImmersionBar
import com.solvavan.lib_common.R
import com.solvavan.lib_common.component.log.LOGG
import com.solvavan.lib_common.ktx.android.app.getThisActivity
import com.solvavan.lib_common.ktx.android.view.clickTo
import com.solvavan.lib_common.view.titlebar.TitleBar

/**
 * 页面框架 Activity
 */
open class BaseFrameActivity : BaseActivity() {

    /**
     * 业务层继承时的处理方式
     * 多数可通过 reProcessBaseFrame 方式处理
     * @see doOnLeftIconClick
     * @see navigationColorInt
     * @see navigationColorStr
     * @see navigationColorRes
     * @see statusColorInt
     * @see statusColorStr
     * @see statusColorRes
     * @see withTitle
     * @see title
     * @see titleBarBackgroundColor
     * @see reProcessBaseFrame
     */
    // 顶部状态栏
    private var statusView: View? = null

    // 操作导航条
    private var titleView: TitleBar? = null

    fun titleBarResId(): Int {
        return R.layout.cm_layout_common_page_title
    }

    /**
     * supportActionBar is null when the theme has no action bar; the title bar is then skipped and
     * titleView stays null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 1、左上角区域
        (supportActionBar)?.run(::setupActionBar)

        // 2、顶部状态栏
        setupStatusBar()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun setRequestedOrientation(requestedOrientation: Int) {
        if (fixScreenOrientation()) {
            // 方向固定时忽略外部设置
            return
        }
        // 调用父类的方法，设置指定的屏幕方向
        super.setRequestedOrientation(requestedOrientation)
    }

    /**
     * Expects the activity's root view. A root that is not a LinearLayout is only logged, so
     * neither the navigation padding nor reProcessBaseFrame runs.
     */
    protected fun initBaseFrame(rootView: View) {
        if (rootView !is LinearLayout) {
            try {
                LOGG.d(TAG, "initMe: 尝试在 BaseFrameActivity 中使用一个非LinearLayout的根布局")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }

        // 初始化 底部导航区
        initNavigationBar(rootView)

        // 进一步处理修改
        reProcessBaseFrame(statusView, titleView)
    }

    /**
     * 进一步处理修改
     */
    open fun reProcessBaseFrame(statusView: View?, titleView: TitleBar?) {

    }

    /**
     * 设置标题（注意：需要配合 setupActionBar() 方法共用）
     */
    // 是否有标题
    fun withTitle(): Boolean = true

    // 标题栏背景色（业务层重写）
    @ColorInt
    open fun titleBarBackgroundColor(): Int = Color.WHITE

    // 标题（业务层重写）
    open fun title(): String = ""

    open fun setupStatusBar() {
        // Dark status bar icons keep them visible on the default white bar.
        ImmersionBar.with(this)
            .statusBarColorInt(when {
                // Each hook is called twice, once to test it and once to use it. For example,
                // statusColorInt left at -1 with statusColorRes returning a colour id resolves
                // that id through getColor.
                statusColorInt() != -1 -> statusColorInt()
                statusColorRes() != -1 -> getColor(statusColorRes())
                statusColorStr().isNotEmpty() -> Color.parseColor(statusColorStr())
                else -> getColor(com.solvavan.lib_resource.R.color.white)
            })
            .statusBarDarkFont(true)
            .init()
    }

    open fun setupActionBar(actionBar: ActionBar) {

        // Shows only the custom view and hides the home icon and the default title, so the
        // titleBarResId layout fills the bar.
        actionBar.displayOptions = (ActionBar.DISPLAY_SHOW_CUSTOM)
        actionBar.setCustomView(titleBarResId())
        actionBar.setDisplayShowHomeEnabled(false)
        actionBar.setDisplayShowCustomEnabled(true)
        actionBar.setDisplayShowTitleEnabled(false)
        actionBar.elevation = 0f

        actionBar.customView?.apply {
            val centerTitle = findViewById<TextView>(R.id.tvLeft)
            val backImageView = findViewById<ImageView>(R.id.ivLeft)

            backImageView?.clickTo { doOnLeftIconClick() }
            centerTitle?.apply {
                text = title()
                setVisibility(if (withTitle()) View.VISIBLE else View.GONE)
            }

            // ActionBar内部会将 customView 放在一个 Toolbar 里，此处重设 padding 值，可保证铺满 titleBar
            val parentToolbar = parent as Toolbar
            parentToolbar.setPadding(0, 0, 0, 0)
            parentToolbar.setContentInsetsAbsolute(0, 0)
            parentToolbar.setBackgroundColor(titleBarBackgroundColor())

            // If the layout has no pageTitleBar, findViewById returns null and that null is what
            // doAddOption and reProcessBaseFrame later receive.
            doAddOption(findViewById<TitleBar>(R.id.pageTitleBar).also { titleView = it })
        }
    }

    /**
     * 添加标题头的选项
     */
    open fun doAddOption(titleView: TitleBar?) {

    }

    /**
     * Default action for the title bar's left icon; subclasses override this to change it.
     */
    open fun doOnLeftIconClick() {
        onBackPressed()
    }

    /**
     * 底部导航条内容（业务层重写）
     */
    open fun initNavigationBar(rootView: View) {
        // 导航条
        rootView.setPadding(rootView.paddingLeft, rootView.paddingTop, rootView.paddingRight,
            rootView.paddingBottom + ImmersionBar.getNavigationBarHeight(getThisActivity()))
        // Bottom padding grows by the navigation bar height on every call. For example, 16px of
        // padding and a 48px bar give 64px after one call and 112px after two.
        ImmersionBar.with(this, false)
            .navigationBarColorInt(navigationColor())
            .init()
    }

    /**
     * Order is a non-null navigationColorInt, then a resource id other than -1, then the parsed
     * string. An unparsable string falls back to white. With all defaults the result is #F6F6F6.
     */
    private fun navigationColor(): Int {
        val colorInt = navigationColorInt()
        return when {
            colorInt != null -> colorInt
            navigationColorRes() != -1 -> getColor(navigationColorRes())
            else -> {
                try {
                    Color.parseColor(navigationColorStr())
                } catch (e: Exception) {
                    e.printStackTrace()
                    Color.WHITE
                }
            }
        }
    }

    @ColorInt
    open fun navigationColorInt(): Int? = null

    @ColorRes
    open fun navigationColorRes(): Int = -1

    open fun navigationColorStr(): String = "#F6F6F6"

    /**
     * 状态条 Color 使用.
     */
    open fun statusColorInt(): Int = -1

    /**
     * If statusColorInt, statusColorRes and statusColorStr are all unset, setupStatusBar uses the
     * white colour resource.
     */
    open fun statusColorRes(): Int = -1

    open fun statusColorStr(): String = ""
}
