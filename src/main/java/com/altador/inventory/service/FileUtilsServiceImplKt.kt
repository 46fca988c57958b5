@file:JvmName("FileUtilsServiceImplKt")

package com.altador.inventory.service

import com.therouter.inject.ServiceProvider
import com.solvavan.lib_common.component.route.service.business.IFileUtilService

@ServiceProvider
fun fileUtilServiceImpl(): IFileUtilService = FileUtilsServiceImpl()
