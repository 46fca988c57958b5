/*
 * Binds the picture-source dialog's three buttons: album and camera each launch a PictureSelector
 * with their own permission interception, and cancel only closes the dialog. Both picking paths
 * pass the chosen media to viewModel.doOnPictureSelected together with the activity given at
 * construction. The selector itself is created on whichever activity is currently on top. The
 * dialog is dismissed right after the selector is launched, so the result arrives later through
 * the listener, not while the dialog is open.
 */
package com.jaldenor.pages.repairordercreate

import android.Manifest
import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.jaldenor.databinding.LsLayoutActivityRepairOrderCreateImageDialogBinding
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.CustomDialog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.solvavan.lib_common.component.pictureselector.GlideEngine
import com.solvavan.lib_common.ktx.android.view.clickTo
import com.solvavan.lib_common.util.IPermissionInterceptorPre

/**
 *    @desc   : 照片选择 回调封装
 */
internal class PictureSourceDialogBinder(
    private val act: Activity,
    private val viewModel: RepairOrderCreateViewModel
) : (CustomDialog, View) -> Unit {

    override fun invoke(dialog: CustomDialog, rootView: View) {
        // The binding is only used to attach click listeners and is not kept, so each invoke binds
        // the given root view again.
        LsLayoutActivityRepairOrderCreateImageDialogBinding.bind(rootView)
            .also { viewBinding ->
                viewBinding.tvFromAlbums.clickTo {
                    // Album path: an image gallery limited to a single pick, with no camera tile
                    // and no original-size option.
                    PictureSelector.create(ActivityUtils.getTopActivity())
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(1)
                        .isDisplayCamera(false)
                        .setFilterMaxFileSize(15 * 1024L) //最大文件大小15M
                        .isMaxSelectEnabledMask(true)
                        .isAutomaticTitleRecyclerTop(true)
                        .setPermissionsInterceptListener(object : OnPermissionsInterceptListener {
                            override fun requestPermission(
                                fragment: Fragment?,
                                permissionArray: Array<String>,
                                call: OnRequestPermissionListener?
                            ) {
                                // With no fragment, nothing is requested and the picker's callback
                                // is never called.
                                if (fragment != null) {
                                    // Asks only for READ_MEDIA_IMAGES, whatever the picker passed
                                    // in, but hands the picker's own permissionArray back with the
                                    // single allGranted flag.
                                    XXPermissions.with(fragment)
                                        .permission(
                                            arrayOf(
                                                Manifest.permission.READ_MEDIA_IMAGES
                                            )
                                        )
                                        .interceptor(IPermissionInterceptorPre.getStorage())
                                        .request { _, allGranted ->
                                            call?.onCall(permissionArray, allGranted)
                                        }
                                }
                            }

                            // The answer ignores fragment and permissionArray and depends only on
                            // whether READ_MEDIA_IMAGES is granted for act.
                            override fun hasPermissions(
                                fragment: Fragment?,
                                permissionArray: Array<String>
                            ): Boolean {
                                return XXPermissions.isGranted(
                                    act,
                                    Manifest.permission.READ_MEDIA_IMAGES
                                )
                            }
                        })
                        .isOriginalControl(false)
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            // Any selection that is not cancelled (at most one image here) goes to
                            // the view model together with act.
                            override fun onResult(result: ArrayList<LocalMedia>) {
                                viewModel.doOnPictureSelected(act, result)
                            }

                            // Cancelling leaves the UI state unchanged.
                            override fun onCancel() {}
                        })
                    // Runs as soon as the picker is launched, before any result comes back.
                    dialog.dismiss()
                }
                viewBinding.tvFromPhoto.clickTo {
                    // Camera path: opens the camera for a still image with the same original-size
                    // setting, but without the album's count, size and display options.
                    PictureSelector.create(ActivityUtils.getTopActivity())
                        .openCamera(SelectMimeType.ofImage())
                        .isOriginalControl(false)
                        .setPermissionsInterceptListener(object : OnPermissionsInterceptListener {
                            override fun requestPermission(
                                fragment: Fragment?,
                                permissionArray: Array<String>,
                                call: OnRequestPermissionListener?
                            ) {
                                // Same flow as the album path, but for CAMERA, and using the same
                                // interceptor.
                                if (fragment != null) {
                                    XXPermissions.with(fragment)
                                        .permission(arrayOf(Manifest.permission.CAMERA))
                                        .interceptor(IPermissionInterceptorPre.getStorage())
                                        .request { _, allGranted ->
                                            call?.onCall(permissionArray, allGranted)
                                        }
                                }
                            }

                            override fun hasPermissions(
                                fragment: Fragment?,
                                permissionArray: Array<String>
                            ): Boolean {
                                // Only CAMERA is checked here, whatever permissions the picker
                                // asks about.
                                return XXPermissions.isGranted(act, Manifest.permission.CAMERA)
                            }
                        })
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: ArrayList<LocalMedia>) {
                                // Photos taken go through the same view-model entry as album
                                // picks.
                                viewModel.doOnPictureSelected(act, result)
                            }

                            override fun onCancel() {}
                        })
                    dialog.dismiss()
                }

                // 取消选择 事件绑定
                viewBinding.tvFromCancel.clickTo {
                    // 收起 选择图片信息栏
                    dialog.dismiss()
                }


            }
    }
}
