/*
 * Groups the string keys for event-bus messages by feature module, so senders and receivers share
 * one constant per event. Most groups build their keys from a private prefix that keeps them apart
 * from other groups. The key value is what links a sender to its receivers, so two constants with
 * equal values would reach each other's subscribers.
 */
package com.solvavan.lib_common.component.eventbus

/**
 * EventBusKey
 */
object EventBusKey {

    object FeaCommon{

        private const val prefix = "fea_common_"
        const val START_ACTIVITY4_SCAN_QR_CODE = "${prefix}START_ACTIVITY4_SCAN_QR_CODE"
    }

    /** 库存模块*/
    object FeaInventory{
        private const val preFix = "fea_inventory_"

        /** 刷新库存-总览*/
        const val REFRESH_INVENTORY_OVERVIEW = "${preFix}REFRESH_INVENTORY_OVERVIEW"
    }

    /** 本地服务模块*/
    object FeaLocalService{
        /**
         * Only REFRESH_LOCAL_SERVICE_PAGE is built with preFix. The other keys in this group are
         * bare strings, so their uniqueness rests on the names alone.
         */
        private const val preFix = "jaldenor_"

        /** 刷新 本地服务首页*/
        const val REFRESH_LOCAL_SERVICE_PAGE = "${preFix}REFRESH_LOCAL_SERVICE_PAGE"

        /** 库存-时间筛选变化*/
        const val INVENTORY_DATE_FILTER_CHANGE = "INVENTORY_DATE_FILTER_CHANGE"
        /** 备机补货-相关-创建成功*/
        const val STANDBY_OR_RECOVERY_CREATE_SUCCESS = "STANDBY_OR_RECOVERY_CREATE_SUCCESS"
        /** 休整申请-时间筛选变化*/
        const val RELAX_DATE_FILTER_CHANGE = "RELAX_DATE_FILTER_CHANGE"
        /** 休整申请-发起申请成功*/
        const val RELAX_CREATE_SUCCESS = "RELAX_CREATE_SUCCESS"
        const val STANDBY_INCOME_SUCCESS = "STANDBY_INCOME_SUCCESS"
    }
}
