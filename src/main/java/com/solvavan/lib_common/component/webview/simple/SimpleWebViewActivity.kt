/*
 * Shows one web page in a WebView, taking the address and the title returned by title() from
 * intent extras. Both extras are read lazily, only once, and become an empty string when they are
 * absent.
 */
package com.solvavan.lib_common.component.webview.simple

import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.solvavan.lib_common.base.activity.BaseBindingActivity
import com.solvavan.lib_common.component.log.LOGG
import com.solvavan.lib_common.databinding.CmActivitySimpleWebViewBinding

/**
 * 网页显示activity
 */
class SimpleWebViewActivity : BaseBindingActivity<CmActivitySimpleWebViewBinding>() {

    /**
     * 网页地址
     */
    private val webUrl: String by lazy {
        // The key must match the one that WebPageTool passes with withString.
        intent.getStringExtra("webUrl") ?: ""
    }

    /**
     * 网页标题
     */
    private val webTitle: String by lazy {
        intent.getStringExtra("webTitle") ?: ""
    }

    override fun title(): String {
        return webTitle
    }

    override fun CmActivitySimpleWebViewBinding.initView(savedInstanceState: Bundle?) {

        // The log call is guarded so that an exception thrown there cannot keep the page from
        // loading.
        try {
            LOGG.d(TAG, "initView: webUrl:$webUrl  webTitle:$webTitle")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // With this client set, links the user follows load inside this WebView instead of being
        // handed to another app.
        wvSimpleWebActivityContent.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
            ): Boolean {

                return false // 返回false，由WebView自行加载
            }
        }
        wvSimpleWebActivityContent.loadUrl(webUrl)
        wvSimpleWebActivityContent.settings.javaScriptEnabled = true
    }
}
