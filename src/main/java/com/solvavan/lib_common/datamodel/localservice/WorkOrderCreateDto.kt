/*
 * Mutable work-order form holding fault, device and contact fields, the description and solution,
 * the chosen materials and an image string.
 */
package com.solvavan.lib_common.datamodel.localservice

data class WorkOrderCreateDto(
    var fault: String = "",//故障类型
    var deviceName: String = "",//设备名
    var name: String = "",//姓名
    var deviceNumber: String = "",//设备号
    var phone: String = "",//电话
    var faultDetail: String = "",//问题描述
    var resolvent: String = "",//解决方案
    var materials: List<SubmitMaterial> = emptyList(),
    var materialImage: String = "",
)
