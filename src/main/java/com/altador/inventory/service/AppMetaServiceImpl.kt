/*
 * Supplies app-wide metadata through the router service lookup: a fixed false debug flag, a server
 * host that the app.host system property can override, agreement and privacy page addresses, and a
 * logistics detail address built from an express number. The provider function returns a new
 * instance each time it is called.
 */
package com.altador.inventory.service

import android.app.Application
import com.solvavan.lib_common.component.route.module.IAppMetaService
import com.altador.inventory.MyApplication
import com.therouter.inject.ServiceProvider

class AppMetaServiceImpl : IAppMetaService {

    override fun isDebug(): Boolean {
        return false
    }

    override fun hostUrl(): String {
        // the system property app.host points it at another server (tests, the start command)
        return System.getProperty("app.host", "http://app.example:8300")
    }

    override fun application(): Application {
        // Throws ClassCastException if MyApplication.context is not an Application.
        return MyApplication.context as Application
    }

    override fun userAgreementUrl(): String {
        // 用户协议
        return "https://app.example/dodo/registrantion_protocol_business.html"
    }

    override fun privacyPolicyUrl(): String {
        // 隐私协议
        return "http://app.example/dodo/privacy_agreement_business.html"
    }

    override fun expressDetailUrl(expressNumber: String): String {
        // The express number is inserted as given, without encoding.
        return "http://logistics.example:3200/logistics?logisticsNo=${expressNumber}"
    }
}

@ServiceProvider
fun appMetaServiceImplProvider(): IAppMetaService {
    return AppMetaServiceImpl()
}
