package com.solvavan.lib_common.component.route.module

/**
 * 模块间直接通信
 */

interface ILocalService {

}
