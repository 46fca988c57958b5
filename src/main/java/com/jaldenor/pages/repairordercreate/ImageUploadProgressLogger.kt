/*
 * Logs each upload progress value under the view model's tag. An Exception thrown while logging is
 * caught and printed instead of reaching the upload.
 */
package com.jaldenor.pages.repairordercreate

import com.solvavan.lib_common.component.log.LOGG

class ImageUploadProgressLogger(private val model: RepairOrderCreateViewModel) :
    (Int) -> Unit {
    override fun invoke(progress: Int) {
        try {
            LOGG.d(model.TAG, "doOnPictureSelected: uploadFile2Oss progress$progress ")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
