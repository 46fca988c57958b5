/*
 * Holds a push-notification payload and turns it into navigation. jump() logs the message, then
 * for type "1" or "2" opens url as a web page, and for type "3" reads url as a code that picks a
 * native screen through the router. isWorkOrderRelatedMsg() marks the type "3" codes that lead to
 * a repair order detail.
 */
package com.solvavan.lib_common.datamodel

import android.os.Parcelable
import com.solvavan.lib_common.component.log.LOGG
import com.solvavan.lib_common.component.route.RouterPath
import com.solvavan.lib_common.component.route.util.navi2Activity
import com.solvavan.lib_common.component.webview.simple.WebPageTool
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotifyExtMessage(
    val extras: String?,
    val type: String?,
    val url: String?,
    val dataId: String?
) : Parcelable {
    /**
     * Declared in the class body, so it is not part of the parcel or of equals.
     */
    private val TAG = this.javaClass.simpleName
    fun jump() {
        try {
            LOGG.d(
                TAG, """
    jump>    $this
    """.trimIndent()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any other type, including null, does nothing.
        when (type) {
            "1", "2" -> {
                url ?: return
                WebPageTool.showWeb("", url)
            }

            "3" -> goNativePage()
        }
    }

    //push url={"0":"我的", "1":"待寄配件", "2":"待寄机", "3":"备机待领", "4":"我的回收", "5":"我的库存"}
    private fun goNativePage() {
        when (url) {
            "0" -> return
            "1", "2" -> {
                // This check guards the !! below, and without a dataId nothing opens.
                if (dataId.isNullOrBlank()) return
                navi2Activity(RouterPath.ModuleFeaLocalService.activityRepairOrderDetail) {
                    withString("workOrderId", dataId!!)
                }
            }
            "3" -> {
                navi2Activity(RouterPath.ModuleFeaLocalService.activityInventoryManager) {
                    // Opens the same screen as code "5", but with standby mode requested.
                    withBoolean("WITH_STANDBY", true)
                }
            }
            "4" -> {
                navi2Activity(RouterPath.ModuleFeaLocalService.activityRecoveryManager)
            }
            "5" -> {
                navi2Activity(RouterPath.ModuleFeaLocalService.activityInventoryManager)
            }
        }
    }

    //1待寄配件 2待寄机
    fun isWorkOrderRelatedMsg(): Boolean {
        return type == "3" && (url == "1" || url == "2")
    }
}
