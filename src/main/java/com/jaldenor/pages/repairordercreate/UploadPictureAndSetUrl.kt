/*
 * Handles a picked image in two stages. The file utility service saves a copy to internal storage,
 * then uploadFile2Oss sends that file, with each progress value logged through
 * ImageUploadProgressLogger. Only a non-blank returned URL reaches the form state. Each failure
 * shows a toast and returns early, leaving pictureUrl unchanged.
 */
package com.jaldenor.pages.repairordercreate

import android.app.Activity
import android.net.Uri

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.UriUtils
import com.solvavan.lib_common.component.dialog.WaitingDialog
import com.solvavan.lib_common.component.log.LOGG
import com.solvavan.lib_common.component.route.service.business.IFileUtilService
import com.solvavan.lib_common.component.route.service.business.getFileUtilService
import com.solvavan.lib_common.component.toast.showToast
import com.solvavan.lib_common.ktx.androidx.lifecycle.livedata.updateState

import java.io.File

/**
 * Copies the chosen image into internal storage, uploads it and stores the returned URL in the UI
 * state.
 */
suspend fun uploadPictureAndSetUrl(
    act: Activity,
    imagePath: String,
    model: RepairOrderCreateViewModel
) {
    try {
        LOGG.d(model.TAG, "doOnPictureSelected: ")
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
    WaitingDialog.show(act)
    val fileUtilService: IFileUtilService = getFileUtilService()
    val path = fileUtilService.saveLocalImage2InternalStorage(
        ActivityUtils.getTopActivity(),
        imagePath
    )
    // A null path means the internal save failed. Its toast text differs from the upload failure
    // below, so the two cases can be told apart.
    if (path == null) {
        "图片上传失败!(001)".showToast()
        return
    }

    // Content URIs have to be resolved to a real file before uploading
    val file: File
    if (path.startsWith("content://")) {
        val uri = Uri.parse(path)
        file = UriUtils.uri2File(uri)
    } else {
        file = File(path)
    }

    val url = fileUtilService.uploadFile2Oss(file, ImageUploadProgressLogger(model))
    // isBlank treats both empty and whitespace-only URLs as a failed upload.
    if (url == null || url.isBlank()) {
        "图片上传失败!".showToast()
        return
    }
    model._uiState.updateState(SetPictureUrl(url))
}
