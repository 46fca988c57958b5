package com.solvavan.lib_common.datamodel.user

/**
 * 登录返回的用户信息；以 json 存入 LocalShare.user，应用再按 RspData.User 读回
 */
data class UserBean(
    val token: String,
    val username: String?,
    //1 工厂 2 代理商 3 城市服务点 4 代理商兼城市服务点
    val status: String?,
    val roleName: String?,
    var pwd: String?
)
