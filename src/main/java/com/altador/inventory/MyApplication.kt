/*
 * Sets up process-wide services once, when the application process starts. It stores the
 * application context in a companion property and configures logging. It registers router
 * interceptors and route tables before initialising the router, then pre-initialises the analytics
 * SDK and forces light mode. It installs default pull-to-refresh header, footer and behaviour, and
 * finally runs a debug hook and the dialog library.
 */
package com.altador.inventory

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import a.RouterMap__TheRouter__1927400165
import a.RouterMap__TheRouter__335008887
import a.ServiceProvider__TheRouter__1573481689
import a.ServiceProvider__TheRouter__191089103
import com.kongzue.dialogx.DialogX
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.solvavan.lib_common.component.debug.StartDebugProcess
import com.solvavan.lib_common.log.LogConfig
import com.therouter.TheRouter
import com.umeng.commonsdk.UMConfigure
import kotlin.properties.Delegates

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Assigned first, because reading context before this throws IllegalStateException, since
        // the notNull delegate holds no value yet.
        context = this
        LogConfig.Instance(LogConfig.getCachePath(context), Int.MIN_VALUE)

        // 路由：没有 TheRouter 的编译插件，服务提供者与路由表在这里登记
        TheRouter.routerInject.addInterceptor(ServiceProvider__TheRouter__1573481689())
        TheRouter.routerInject.addInterceptor(ServiceProvider__TheRouter__191089103())
        RouterMap__TheRouter__335008887.addRoute()
        RouterMap__TheRouter__1927400165.addRoute()
        // Called only after both interceptors and both route tables above are registered.
        TheRouter.init(this)

        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "")
        UMConfigure.setLogEnabled(true)

        // Forces the light theme for AppCompat components regardless of the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout -> ClassicsFooter(context) }
        // Each refresh layout created afterwards keeps its footer following the content once no
        // more data is reported.
        SmartRefreshLayout.setDefaultRefreshInitializer { _, layout ->
            layout.setEnableFooterFollowWhenNoMoreData(true)
        }
        StartDebugProcess.runWhenApplicationCreated()
        DialogX.init(this)
    }

    companion object {
        /**
         * 全局 APPlication context
         */
        @JvmStatic
        var context: Context by Delegates.notNull()
            /**
             * Only MyApplication can assign it, which it does in onCreate.
             */
            private set
    }
}
