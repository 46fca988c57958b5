package com.solvavan.lib_common.datamodel.localservice

/**
 *@Description 废旧物料列表
 */
data class RecoveryPageEntity(
    val id: Int?,
    val notes: String?,
    var status: Int?,
    val materials: String?,
    val logisticsNo: String?,
    val createTime: String?,
    val houseName: String?,
    val verifyReason: String?,
    val applyReason: String?,
    val username: String?
)
