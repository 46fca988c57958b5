/*
 * Navigates to the simple web view route, either with a caller's title and URL or with fixed pages
 * whose URLs come from AppMetaService. Each method passes the address and the title as the webUrl
 * and webTitle string extras that SimpleWebViewActivity reads.
 */
package com.solvavan.lib_common.component.webview.simple

import com.solvavan.lib_common.component.route.RouterPath
import com.solvavan.lib_common.component.route.module.AppMetaService
import com.solvavan.lib_common.component.route.util.navi2Activity
import com.solvavan.lib_common.component.toast.showToast

/**
 * 简单网页浏览 工具
 */

object WebPageTool {

    /**
     * 浏览网页
     */
    fun showWeb(webTitle: String, webUrl: String) {

        RouterPath.LibCommon.activitySimpleWebView.navi2Activity {
            withString("webUrl", webUrl)
            withString("webTitle", webTitle)
        }
    }

    /**
     * 查看物流
     */
    fun showExpressDetail(expressNumber: String?) {
        // Null, empty or whitespace-only numbers, for example "  ", show a toast and open no page.
        if (expressNumber.isNullOrBlank()) {
            showToast("暂无物流编号")
            return
        }
        RouterPath.LibCommon.activitySimpleWebView.navi2Activity {
            // The earlier blank check lets expressNumber be smart-cast to non-null here.
            withString("webUrl", AppMetaService.expressDetailUrl(expressNumber))
            withString("webTitle", "查看物流")
        }
    }

    /**
     * 用户协议
     */
    fun showUserAgreement() {
        RouterPath.LibCommon.activitySimpleWebView.navi2Activity {
            // The address comes from AppMetaService at each call, not from a stored value.
            withString("webUrl", AppMetaService.userAgreementUrl())
            withString("webTitle", "用户协议")
        }
    }

    /**
     * 隐私政策
     */
    fun showPrivacyPolicy() {
        RouterPath.LibCommon.activitySimpleWebView.navi2Activity {
            withString("webUrl", AppMetaService.privacyPolicyUrl())
            withString("webTitle", "隐私政策")
        }
    }
}
