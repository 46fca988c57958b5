package com.solvavan.lib_common.component.permission

enum class PermissionRequestResult {
    AUTHORIZED,  //已经授权了
    REJECT_FROM_PR_REQUEST,   //因为调用requestPermission时用户点了取消 而 取消了权限请求
    REJECT, //这一次用户点了拒绝
    REJECT_FOREVER,  //这一次用户选择了“不再询问”
    REJECT_FOREVER_SELECTED_BEFORE, //用户以前选择了“不再询问” 导致系统对话框没有弹出
}
