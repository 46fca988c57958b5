@file:JvmName("IFileUtilServiceKt")

package com.solvavan.lib_common.component.route.service.business

import com.therouter.TheRouter

/**
 * Resolved lazily on first use; throws if TheRouter returns null.
 */
val FileUtilService: IFileUtilService by lazy {
    TheRouter.get(IFileUtilService::class.java)!!
}

@JvmName("fileUtilServiceOf")
fun getFileUtilService() = FileUtilService
