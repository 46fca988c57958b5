/*
 * Camera scanning screen that extends the zxing CaptureActivity and keeps a running list of
 * accepted codes under the preview. Each decoded result is posted on EventBus as MSG_SCAN_RESULT
 * for the record screen to check. That screen answers with MSG_SCAN_CONTINUE, carrying the full
 * accepted list, after which the list is redrawn and scan() is called again. A repeated or
 * rejected code first brings a failure event that only shows a message, and MSG_SCAN_CONTINUE
 * follows it. Registering in onCreate and unregistering in onDestroy bound the window in which
 * replies are received.
 */
package com.altador.inventory.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.altador.inventory.adapter.ScanResultAdapter;
import com.altador.inventory.bean.EventMsg;
import com.altador.inventory.http.RspData;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCaptureActivity extends CaptureActivity {
    private static final String TAG = MyCaptureActivity.class.getSimpleName();

    ScanResultAdapter scanResultAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        isResultFinish = false;
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty and is filled only from the list carried by MSG_SCAN_CONTINUE.
        scanResultAdapter = new ScanResultAdapter(new ArrayList<>());
        recyclerView.setAdapter(scanResultAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void scanResult(String result) {
        super.scanResult(result);
        Log.e(TAG, "scanResult : " + result);
        // hands the scan result to the record screen
        EventBus.getDefault().post(new EventMsg(EventMsg.MSG_SCAN_RESULT, result));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsg eventMsg) {
        // the record screen answers: continue scanning, a repeated code, or a failed check
        if (eventMsg.getMsg() == EventMsg.MSG_SCAN_CONTINUE) {
            Log.e(TAG, "onMessageEvent : MSG_SCAN_CONTINUE");
            List<RspData.CheckNumber> data = eventMsg.getData();
            scanResultAdapter.setData(data);
            // Keeps the newest accepted code in view.
            recyclerView.scrollToPosition(data.size() - 1);
            // scan() is called only once the record screen has replied, so one code is checked at
            // a time.
            scan();
        } else if (eventMsg.getMsg() == EventMsg.MSG_CHECK_FAILED_REPETITION) {
            toast("编码重复！");
        } else if (eventMsg.getMsg() == EventMsg.MSG_CHECK_FAILED) {
            toast(eventMsg.getScanResult());
        }
    }

    /**
     * Shows the message centred in the window rather than at the bottom edge, by replacing the
     * snackbar view's layout parameters with wrap-content FrameLayout ones.
     */
    protected void toast(String msg) {
        Snackbar snackbar = Snackbar.make(getWindow().getDecorView(), msg, Snackbar.LENGTH_SHORT);
        View view = snackbar.getView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
        snackbar.show();
    }
}
