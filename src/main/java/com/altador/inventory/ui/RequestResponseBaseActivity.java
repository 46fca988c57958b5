/*
 * Base for screens that send requests through TTHttpAPI and receive the replies as its callback.
 * Each reply is parsed once on the UI thread. A 302 code opens the login screen, and any other
 * code is passed with its request URL to the subclass's onHttpResponse. A nonzero code also shows
 * its message in a centered Snackbar.
 */
package com.altador.inventory.ui;

import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.reflect.TypeToken;
import com.solvavan.lib_common.base.activity.BaseFrameActivity;
import com.altador.inventory.http.RspData;
import com.altador.inventory.http.TTHttpAPI;

import okhttp3.Call;

public abstract class RequestResponseBaseActivity extends BaseFrameActivity implements TTHttpAPI.HttpCallback {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item closes the screen and returns false; every other item goes to the
        // base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String title() {
        return getTitle() != null ? getTitle().toString() : "";
    }

    protected void toast(String msg) {
        Snackbar snackbar = Snackbar.make(getWindow().getDecorView(), msg, Snackbar.LENGTH_SHORT);
        View view = snackbar.getView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Swapping in centered wrap-content params asks for a compact box in the middle of the
        // window instead of a full-width bar.
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
        snackbar.show();
    }

    @Override
    public void onFailure(int code) {
        // Callbacks that arrive after the activity is finishing or destroyed are dropped, and
        // runOnUiThread keeps the Snackbar work on the main thread.
        if (!isDestroyed() && !isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toast("请求失败");
                }
            });
        }
    }

    @Override
    public void onResponse(Call call, final String rspData) {
        if (!isDestroyed() && !isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RspData result= RspData.get(rspData,new TypeToken<RspData>(){});
                    // 302: the user has to log in again
                    if(result.getCode()==302){
                        LoginActivity.Companion.showLoginActivity(RequestResponseBaseActivity.this);
                    }
                    else{
                        // Subclasses choose a handler by comparing this full URL string with
                        // TTHttpAPI constants.
                        onHttpResponse(call.request().url().toString(), rspData);
                    }
                    // This runs after either branch, so a 302 or any other nonzero code shows
                    // getMessage(), or getMsg() when getMessage() is null.
                    if (result.getCode()!=0) {
                        toast(result.getMessage()==null?result.getMsg():result.getMessage());
                    }
                }
            });
        }
    }

    protected abstract void onHttpResponse(String url,String rspData);


    protected void handleSubmitResponse(String rspData) {
        RspData result= RspData.get(rspData,new TypeToken<RspData>(){});
        // Code 0 shows a fixed success text, finishes the screen, then runs doOnSubmitSuccess; any
        // other code keeps the screen open and shows getMsg().
        if(result.getCode()==0){
            toast("提交成功");
            finish();
            doOnSubmitSuccess();
        }
        else{
            toast(result.getMsg());
        }
    }

    public void doOnSubmitSuccess(){}
}
