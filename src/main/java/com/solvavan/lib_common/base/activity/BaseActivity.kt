/*
 * Base activity that exposes the class's simple name as TAG and can lock the screen orientation.
 * While fixScreenOrientation returns true, which is the default, every setRequestedOrientation
 * call is dropped before it reaches the platform.
 */
package com.solvavan.lib_common.base.activity

import android.annotation.SuppressLint
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {

    val TAG: String = javaClass.simpleName

    open fun fixScreenOrientation(): Boolean = true

    /**
     * 自定义：通过 fixScreenOrientation 来设定页面强制的屏幕方向
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun setRequestedOrientation(requestedOrientation: Int) {
        if (fixScreenOrientation()) {
            // 方向固定时忽略外部设置
            return
        }
        // 调用父类的方法，设置指定的屏幕方向
        super.setRequestedOrientation(requestedOrientation)
    }

}
