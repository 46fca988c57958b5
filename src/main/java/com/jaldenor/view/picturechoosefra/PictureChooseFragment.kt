/*
 * Lets the user pick one image from the gallery or the camera through a small choice dialog, then
 * uploads it and remembers the returned address. A click on ivMaterialImage calls selectedPicture,
 * whose picker callbacks hand the result to doOnPictureSelected. That method copies the image into
 * internal storage, uploads it and, on success, shows the local copy and assigns pictureUrl. The
 * private pictureUrl setter notifies doOnPictureUrlChanged and shows tvSeeBigPicture, which opens
 * a full-screen preview of the uploaded address.
 */
package com.jaldenor.view.picturechoosefra

import android.Manifest
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.UriUtils
import com.jaldenor.R
import com.jaldenor.databinding.LsFragmentPictureChooseBinding
import com.jaldenor.databinding.LsLayoutActivityRepairOrderCreateImageDialogBinding
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.solvavan.lib_common.base.fragment.BaseBindingFragment
import com.solvavan.lib_common.component.dialog.WaitingDialog
import com.solvavan.lib_common.component.dialog.createDialog
import com.solvavan.lib_common.component.log.LOGG
import com.solvavan.lib_common.component.pictureselector.GlideEngine
import com.solvavan.lib_common.component.route.service.business.getFileUtilService
import com.solvavan.lib_common.component.toast.showToast
import com.solvavan.lib_common.ktx.android.view.clickTo
import com.solvavan.lib_common.ktx.android.view.loadImage
import com.solvavan.lib_common.util.IPermissionInterceptorPre
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class PictureChooseFragment : BaseBindingFragment<LsFragmentPictureChooseBinding>() {

    /**
     * Binds the two click handlers: the image opens the source dialog and the see-big-picture text
     * opens the preview.
     */
    override fun LsFragmentPictureChooseBinding.dispatchUiEvent() {
        ivMaterialImage.clickTo {
            selectedPicture(requireActivity())
        }

        tvSeeBigPicture.clickTo {
            // pictureUrl is only non-blank after a successful upload, so a tap before that does
            // nothing.
            if (pictureUrl.isNotBlank()) {
                PictureSelector.create(requireActivity()).openPreview()
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                        // Long-press download is answered with false and no other work is done
                        // here.
                        override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
                            return false
                        }

                        // Left empty, so a delete from the preview never clears pictureUrl.
                        override fun onPreviewDelete(position: Int) {
                        }

                    })
                    .startActivityPreview(0,false,arrayListOf<LocalMedia>().apply {
                        // The remote upload address is wrapped as the path of a LocalMedia so the
                        // preview can load it.
                        val localMedia = LocalMedia.create()
                        localMedia.path = pictureUrl
                        add(localMedia)
                    })
            }
        }
    }

    /**
     * Shows a dialog with album, camera and cancel choices. Each source choice starts the picker
     * and then dismisses the dialog at once, so the result callbacks never touch the dialog. act
     * is used for the permission checks and is passed on to doOnPictureSelected.
     */
    private fun selectedPicture(act: Activity) {
        createDialog(
            R.layout.ls_layout_activity_repair_order_create_image_dialog
        ) { dialog, rootView ->
            LsLayoutActivityRepairOrderCreateImageDialogBinding.bind(rootView)
                .apply {
                    tvFromAlbums.clickTo {
                        // The picker is built on the top activity, not on act; it allows a single
                        // image and shows no camera tile in the grid.
                        PictureSelector.create(ActivityUtils.getTopActivity())
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setMaxSelectNum(1)
                            .isDisplayCamera(false)
                            .setFilterMaxFileSize(15360)
                            .isMaxSelectEnabledMask(true)
                            .isAutomaticTitleRecyclerTop(true)
                            .isOriginalControl(false)
                            .apply {
                                // Takes over the picker's permission flow so XXPermissions with
                                // the storage interceptor asks the user.
                                setPermissionsInterceptListener(object : OnPermissionsInterceptListener {

                                    override fun requestPermission(
                                        fragment: Fragment?,
                                        permissionArray: Array<String>?,
                                        call: OnRequestPermissionListener?
                                    ) {
                                        // It always requests READ_MEDIA_IMAGES, whatever
                                        // permissionArray holds, but reports the picker's own
                                        // array back with the allGranted flag. If fragment is
                                        // null, nothing is requested and call is never invoked.
                                        fragment?.let {
                                            XXPermissions.with(it)
                                                .permission(
                                                    arrayOf(
                                                        Manifest.permission.READ_MEDIA_IMAGES,
                                                    )
                                                ).interceptor(IPermissionInterceptorPre.getStorage())
                                                .request { permissions, allGranted -> call?.onCall(permissionArray, allGranted) }
                                        }
                                    }

                                    // Ignores both arguments and only checks READ_MEDIA_IMAGES
                                    // against act.
                                    override fun hasPermissions(
                                        fragment: Fragment?,
                                        permissionArray: Array<String>?
                                    ): Boolean {
                                        return XXPermissions.isGranted(
                                            act,
                                            Manifest.permission.READ_MEDIA_IMAGES
                                        )
                                    }

                                })
                            }


                            .forResult(object : OnResultCallbackListener<LocalMedia> {
                                // Both sources send their result through the same
                                // doOnPictureSelected path.
                                override fun onResult(result: ArrayList<LocalMedia>?) {
                                    doOnPictureSelected(act, result)
                                }

                                // A cancel keeps whatever picture was already uploaded.
                                override fun onCancel() {
                                }
                            })

                        // Runs right after the picker is launched, not after it returns.
                        dialog.dismiss()
                    }
                    // Same pattern as the album choice, but the camera is opened and CAMERA is the
                    // permission requested and checked.
                    tvFromPhoto.clickTo {
                        PictureSelector.create(ActivityUtils.getTopActivity())
                            .openCamera(SelectMimeType.ofImage())
                            .isOriginalControl(false)
                            .apply {
                                setPermissionsInterceptListener(object : OnPermissionsInterceptListener {

                                    override fun requestPermission(
                                        fragment: Fragment?,
                                        permissionArray: Array<String>?,
                                        call: OnRequestPermissionListener?
                                    ) {
                                        fragment?.let {
                                            XXPermissions.with(it)
                                                .permission(
                                                    arrayOf(
                                                        Manifest.permission.CAMERA,
                                                    )
                                                ).interceptor(IPermissionInterceptorPre.getStorage())
                                                .request { permissions, allGranted -> call?.onCall(permissionArray, allGranted) }
                                        }
                                    }

                                    override fun hasPermissions(
                                        fragment: Fragment?,
                                        permissionArray: Array<String>?
                                    ): Boolean {
                                        return XXPermissions.isGranted(
                                            act,
                                            Manifest.permission.CAMERA
                                        )
                                    }

                                })
                            }.forResult(object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: ArrayList<LocalMedia>?) {
                                    doOnPictureSelected(act, result)
                                }

                                override fun onCancel() {
                                }
                            })

                        dialog.dismiss()
                    }
                    // Closes the dialog without starting any picker.
                    tvFromCancel.clickTo {
                        dialog.dismiss()
                    }
                }
        }.show()
    }


    /**
     * Uses only the first selected item; a null or empty result does nothing. Each failure path
     * shows a toast and returns early. invokeOnCompletion dismisses the waiting dialog on every
     * exit, including cancellation of lifecycleScope when the fragment is destroyed.
     */
    private fun doOnPictureSelected(act: Activity, result: java.util.ArrayList<LocalMedia>?) {
        result?.firstOrNull()?.let { localMedia ->
            var url = localMedia.availablePath
            // The work runs on the main dispatcher, so the toasts and binding updates below happen
            // on the UI thread.
            this.lifecycleScope.launch(Dispatchers.Main) {
                WaitingDialog.show(act)
                // Copy the picked image into internal storage before uploading it
                getFileUtilService().saveLocalImage2InternalStorage(
                    ActivityUtils.getTopActivity(),
                    url!!
                )?.let { internalStorageUrl ->
                    url = internalStorageUrl
                } ?: run {
                    // This message differs from the upload-failure message below, so the user can
                    // tell that the copy step failed.
                    showToast("图片上传失败!(001)")
                    return@launch
                }

                val file = if (url.startsWith("content://")) {
                    UriUtils.uri2File(Uri.parse(url))
                } else {
                    File(url)
                }

                // The progress lambda only logs, and its try/catch keeps a logging error from
                // escaping into the upload.
                getFileUtilService().uploadFile2Oss(file, {
                    try {
                        LOGG.d(TAG, "doOnPictureSelected: uploadFile2Oss progress$it ")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })?.let { imageUploadUrl ->
                    if (imageUploadUrl.isBlank()) {
                        showToast("图片上传失败!")
                        return@launch
                    }
                    // The image view shows the internal-storage copy, while pictureUrl stores the
                    // uploaded address that the preview opens.
                    binding.ivMaterialImage.loadImage(url)
                    pictureUrl = imageUploadUrl
                } ?: run {
                    showToast("图片上传失败!")
                    return@launch
                }
            }.invokeOnCompletion {
                WaitingDialog.dismiss()
            }
        }
    }

    /**
     * Readable from outside and written only by a successful upload. The initial empty value does
     * not go through the setter, so tvSeeBigPicture starts with the visibility set in the layout.
     */
    var pictureUrl = ""
        private set(value) {
            field = value
            // The listener is called before the visibility update, on every assignment, even when
            // the value has not changed.
            doOnPictureUrlChanged?.invoke(value)
            // The setter touches binding, so it must only run while the view exists.
            binding.tvSeeBigPicture.visibility = if (value.isNotBlank()) {
                View.VISIBLE
            } else{
                View.GONE
            }
        }

    /**
     * Set by the host to receive each new uploaded address; while it is null, no one is notified.
     */
    var doOnPictureUrlChanged: ((String) -> Unit)? = null
}
