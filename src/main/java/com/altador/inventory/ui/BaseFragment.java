package com.altador.inventory.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.solvavan.lib_common.component.toast.AppToastKt;
import com.altador.inventory.http.RspData;
import com.altador.inventory.http.TTHttpAPI;

import okhttp3.Call;

/**
 * Base of the tab fragments. It inflates getLayoutRes(), hands the view to initView, and, like
 * RequestResponseBaseActivity, receives the TTHttpAPI callbacks, moves them to the UI thread,
 * handles the 302 re-login and shows the server text before subclasses see the body.
 */
public abstract class BaseFragment extends Fragment implements TTHttpAPI.HttpCallback {

    protected abstract int getLayoutRes();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void onHttpResponse(String url, String rspData);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
    }

    @Override
    public void onFailure(int code) {
        final Activity activity = getActivity();
        // Callbacks can arrive after the fragment is gone; then nothing is shown.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getView() != null) {
                        AppToastKt.showToast("请求失败");
                    }
                }
            });
        }
    }

    @Override
    public void onResponse(final Call call, final String rspData) {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null) {
                        return;
                    }
                    RspData result = RspData.get(rspData, new TypeToken<RspData>() {});
                    // 302: the user has to log in again
                    if (result.getCode() == 302) {
                        LoginActivity.Companion.showLoginActivity(activity);
                    } else {
                        onHttpResponse(call.request().url().toString(), rspData);
                    }
                    if (result.getCode() != 0) {
                        AppToastKt.showToast(result.getMessage() == null ? result.getMsg() : result.getMessage());
                    }
                }
            });
        }
    }
}
