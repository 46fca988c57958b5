package com.solvavan.lib_common.component.route.module

import android.app.Application

/**
 * Application-level values, reached through the lazy AppMetaService property.
 */
interface IAppMetaService {
    fun application(): Application
    fun expressDetailUrl(expressNumber: String): String

    fun hostUrl(): String

    fun privacyPolicyUrl(): String

    fun userAgreementUrl(): String

    fun isDebug(): Boolean

}
