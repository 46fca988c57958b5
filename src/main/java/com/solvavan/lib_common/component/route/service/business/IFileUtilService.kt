/*
 * Declares suspending file helpers for upload and local image saving, resolved lazily through the
 * router.
 */
package com.solvavan.lib_common.component.route.service.business

import android.content.Context
import java.io.File
import com.therouter.TheRouter

interface IFileUtilService {
    /**
     * Both calls can return null, and progressBack is optional.
     */
    suspend fun uploadFile2Oss(file: File, progressBack: ((Int) -> Unit)? = null): String?
    suspend fun saveLocalImage2InternalStorage(context: Context, imagePath: String): String?
}

val FileUtilService: IFileUtilService by lazy {
    TheRouter.get(IFileUtilService::class.java)!!
}

@JvmName("fileUtilServiceOf")
fun getFileUtilService() = FileUtilService
