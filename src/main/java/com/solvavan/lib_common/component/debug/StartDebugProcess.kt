/*
 * Gives app startup two debug-only hook points, one right after the application is created and one
 * once the main page is ready. Each run method checks getAppMetaService().isDebug() and calls its
 * matching top-level invoke function only when that returns true. Callers can therefore call both
 * run methods unconditionally.
 */
package com.solvavan.lib_common.component.debug

import com.solvavan.lib_common.component.route.module.getAppMetaService

/**
 * 在每个需要DEBUG期间，执行的逻辑，因为仅仅在测试期间执行，所以不需要对外接口，直接在这里搞定。
 */
object StartDebugProcess {

    /**
     * 应用启动之后，首页页面就绪之前执行代码
     * 如启动了一个app之后，需要马上跳到某个页面并进行下一步测试，则在[invokeWhenApplicationCreated]里面进行相关测试代码。
     * 此处逻辑只在 getAppMetaService().isDebug()==true 调试期间执行
     */
    fun runWhenApplicationCreated() {
        // isDebug() is queried on each call rather than once, so the hook follows whatever the
        // meta service reports at that moment.
        if (getAppMetaService().isDebug()) {
            invokeWhenApplicationCreated()
        }
    }

    /**
     * 进入首页页面就绪之后，执行代码
     * 如不需要在应用启动之后马上执行某些逻辑, 但要求在进入需要测试的页面（比如进入到一个子页面）之后，
     * 则尽量写在对应页面上服务请求结果回调成功之后, 然后再在[invokeMainPageCreated]里面进行相关测试代码。
     * 此处逻辑只在 getAppMetaService().isDebug()==true 调试期间执行
     */
    fun runWhenMainPageCreated() {
        if (getAppMetaService().isDebug()) {
            invokeMainPageCreated()
        }
    }

}

/**
 * 在这里写测试其他一些只在测试期间执行的代码
 *
 */
fun invokeMainPageCreated() {
}

/**
 * 在这里写测试其他一些只在测试期间执行的代码
 */
fun invokeWhenApplicationCreated() {
}
