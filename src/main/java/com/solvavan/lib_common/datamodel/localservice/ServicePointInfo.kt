package com.solvavan.lib_common.datamodel.localservice

//服务站信息
data class ServicePointInfo(
    val agentId: String? = "",//服务站note的UUID
    val agentName: String? = "",//服务站note的名称
    val status: String? = "",//正常
    val trade: String? = "",//行业
    val treatOrder: String? = "",//是否支持处理工单
    val treatHandle: String? = "",//是否人工处理（预留字段，不用理）
    val whole: String? = "",//是否整机维护
)
