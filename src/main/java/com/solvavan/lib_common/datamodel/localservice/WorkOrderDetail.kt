/*
 * Holds one work order's details as nullable, mutable strings plus an optional materials list, all
 * defaulting to null, and derives a display hint from type and outletTime.
 */
package com.solvavan.lib_common.datamodel.localservice

data class WorkOrderDetail(
    var id: String? = null,
    var fault: String? = null,
    var state: String? = null,
    var type: String? = null,
    var outletTime: String? = null,
    var deviceName: String? = null,
    var deviceNumber: String? = null,
    var name: String? = null,
    var phone: String? = null,
    var address: String? = null,
    var createTime: String? = null,
    var updateTime: String? = null,
    var faultDetail: String? = null,
    var resolvent: String? = null,
    var materialImage: String? = null,
    var expressRecvNum: String? = null,
    var expressNum: String? = null,
    var sendName: String? = null,
    var sendPhone: String? = null,
    var sendAddress: String? = null,
    var log: String? = null,
    var materials: List<MaterialDetail>? = null
) {
    /**
     * Type "2" yields the fixed label; any other type, null included, yields outletTime, which may
     * itself be null.
     */
    val topHintStr: String?
        get() = if (type == "2") "寄回换货" else outletTime

}
