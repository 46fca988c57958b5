/*
 * Holds the route path strings, grouped by module, that screens are registered and navigated by.
 * Each path is the module prefix joined directly to a screen name.
 */
package com.solvavan.lib_common.component.route

// 所有的path都以模块名作为前缀

object RouterPath {
    /**
     * 统一集中定义Path,方便查找及管理
     */
    object LibCommon {
        /**
         * The prefix is joined with no separator, so the web view path is
         * lib_commonSimpleWebViewActivity.
         */
        private const val prefix = "lib_common"

        const val activitySimpleWebView = "${prefix}SimpleWebViewActivity"    //简单的网页浏览
        const val activitySimpleCodeScan ="${prefix}SimpleCodeScanActivity"   //简单的扫码
    }

    object ModuleFeaLocalService {
        /**
         * This prefix has no trailing underscore either, so activityExpress resolves to
         * local_serviceactivityExpress.
         */
        private const val prefix = "local_service"

        const val activityExpress = "${prefix}activityExpress"
        const val activityCreateStandby = "${prefix}activityCreateStandby"
        const val activityStandbyManager2 = "${prefix}activityStandbyManager2"
        const val activityRelax = "${prefix}RelaxActivity"
        const val activityRelaxCreate = "${prefix}CreateRelaxActivity"
        const val activityRepairOrderCreate = "${prefix}RepairOrderCreateActivity"
        const val activityRepairOrderDetail = "${prefix}RepairOrderDetailActivity"
        const val activityCreateRecovery = "${prefix}activityCreateRecovery"
        const val activityRecoveryManager = "${prefix}activityRecoveryManager"

        // inventory
        const val activityInventoryManager = "${prefix}activityInventoryManager"
    }

    object ModuleApp {
        /**
         * This prefix ends in an underscore, which gives app_MainActivity.
         */
        private const val prefix = "app_"

        const val activityMain = "${prefix}MainActivity"      // Main
    }

}
