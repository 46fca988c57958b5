/*
 * Shows a permission explanation dialog while a permission request from the XXPermissions library
 * runs, and closes it once the result arrives. launchPermissionRequest starts the system request
 * at once and schedules the dialog 500 ms later on the main thread. The grant and deny hooks then
 * cancel that pending timer and dismiss any dialog already shown. Both hooks depend on the two
 * mutable fields, so each instance should serve one request at a time.
 */
package com.solvavan.lib_common.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elvishew.xlog.XLog;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionInterceptor;
import com.hjq.permissions.PermissionFragment;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.solvavan.lib_common.component.dialog.DialogUtilKt;
import com.solvavan.lib_common.ktx.android.view.ViewExtKt;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class IPermissionInterceptorPre implements OnPermissionInterceptor {
    public static final String TAG = "IPermissionInterceptorPre";

    private final String title;
    /**
     * Shown in the dialog's description view; title fills the title view.
     */
    private final String message;//用来设置请求权限时向用户说明作用的语句
    /**
     * Handle to the pending 500 ms delay, kept so a result that arrives before the dialog appears
     * can cancel it.
     */
    private Disposable showDisposable;
    /**
     * Stays null until the delayed step has shown a dialog, so the result hooks check it before
     * dismissing.
     */
    private CustomDialog commonDialog;

    public IPermissionInterceptorPre(String title, String message) {
        this.title = title;
        this.message = message;
    }

    /**
     * 相机权限
     * @return 权限说明
     */
    public static IPermissionInterceptorPre getCamera() {
        return new IPermissionInterceptorPre("相机权限使用说明", "用于扫一扫功能，拍摄照片，不授权该权限不影响APP其它功能使用。");
    }

    public static IPermissionInterceptorPre getStorage() {
        return new IPermissionInterceptorPre("存储权限使用说明", "用于APP基础数据、图片、用户登录数据、日志数据等内容存储，不授权该权限不影响APP其它功能使用。");
    }

    public static IPermissionInterceptorPre getNotification(){
        return new IPermissionInterceptorPre("通知权限使用说明","用于系统消息通知，不授权该权限不影响APP其它功能使用。");
    }

    /**
     * 用于发起权限申请
     * @param activity 当前activity
     * @param allPermissions 申请的权限
     * @param callback 权限请求回调
     */
    @Override
    public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        XLog.tag(TAG).d("requestPermissions message %s", message);
        // The delay means a request answered within 500 ms, for example one already granted, never
        // flashes the dialog.
        Observable.just(1)
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverAdapter<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps the base no-op behaviour, then stores the handle for the result
                        // hooks to cancel.
                        super.onSubscribe(d);
                        showDisposable = d;
                    }

                    @Override
                    public void onNext(Integer integer) {
                        super.onNext(integer);
                        // Other activity types get no dialog, because the dialog helper needs an
                        // AppCompatActivity.
                        if (activity instanceof AppCompatActivity) {
                            // 显示权限申请说明窗口
                            commonDialog = DialogUtilKt.createDialog(com.solvavan.lib_common.R.layout.layout_dialog_permission_desc, ((AppCompatActivity) activity), new Function2<CustomDialog, View, Unit>() {
                                @Override
                                public Unit invoke(CustomDialog customDialog, View view) {
                                    // Sizes the spacer from the status bar height so the text sits
                                    // below the status bar.
                                    ViewExtKt.updateSize(view.findViewById(com.solvavan.lib_common.R.id.space), 1, ImmersionBar.getStatusBarHeight(activity));
                                    ((TextView) view.findViewById(com.solvavan.lib_common.R.id.title)).setText(title);
                                    ((TextView) view.findViewById(com.solvavan.lib_common.R.id.desc)).setText(message);
                                    // The Kotlin callback is typed to return Unit, and this value
                                    // is ignored.
                                    return null;
                                }
                            });
                            commonDialog.show();
                        }
                    }
                });
        // Runs right after scheduling rather than after the dialog. Passing this registers the
        // grant and deny hooks below for the outcome, and the list is copied into a new ArrayList.
        PermissionFragment.launch(activity, new ArrayList<>(allPermissions), this, callback);
    }

    /**
     * 该方法用于当权限都被允许的回调
     * @param activity 当前activity
     * @param allPermissions 申请的权限
     * @param grantedPermissions 允许的权限
     * @param allGranted 是否全部允许
     * @param callback 权限请求回调
     */
    @Override
    public void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedPermissions, boolean allGranted, OnPermissionCallback callback) {
        // Keeps the library's default handling, which forwards the result to callback.
        OnPermissionInterceptor.super.grantedPermissionRequest(activity, allPermissions, grantedPermissions, allGranted, callback);
        if (showDisposable != null) {
            // Disposing stops a dialog that is still waiting on its delay.
            showDisposable.dispose();
        }
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
        XLog.tag(TAG).d("grantedPermissions message %s", message);
    }

    /**
     * 该方法用于当权限被拒绝后的回调
     * @param activity 当前activity
     * @param allPermissions 申请的权限
     * @param deniedPermissions 拒绝的权限
     * @param doNotAskAgain 是否不再询问
     * @param callback 权限请求回调
     */
    @Override
    public void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean doNotAskAgain, OnPermissionCallback callback) {
        // Same cleanup order as the grant path: default handling first, then cancel and dismiss.
        OnPermissionInterceptor.super.deniedPermissionRequest(activity, allPermissions, deniedPermissions, doNotAskAgain, callback);
        if (showDisposable != null) {
            showDisposable.dispose();
        }
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
        XLog.tag(TAG).d("deniedPermissions message %s", message);
    }
}
