/*
 * Shared base for screens that build a list of checked codes and submit them. A code enters either
 * from the keyboard, through an editor action on codeEdit, or from MyCaptureActivity through an
 * MSG_SCAN_RESULT event. isCodeValid rejects duplicates locally; otherwise the subclass's
 * checkCode asks the server, and checkResult adds the returned item if checkOrder accepts it. The
 * check finishes in checkComplete, reached from the duplicate branch, from checkResult and from
 * onFailure. setResultText rebuilds the per-model summary after each add or delete, and submitInfo
 * joins all numbers into one comma-separated string for the subclass's doSubmit.
 */
package com.altador.inventory.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.jaeger.recyclerviewdivider.RecyclerViewDivider;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.solvavan.lib_common.component.dialog.DialogUtilKt;
import com.solvavan.lib_common.ktx.android.widget.EditTextKtxKt;
import com.solvavan.lib_common.util.IPermissionInterceptorPre;
import com.altador.inventory.R;
import com.altador.inventory.adapter.CheckAdapter;
import com.altador.inventory.adapter.CheckResultAdapter;
import com.altador.inventory.bean.EventMsg;
import com.altador.inventory.http.RspData;
import com.altador.inventory.tools.AllCapTransformationMethod;
import com.altador.inventory.tools.DensityUtil;
import com.altador.inventory.tools.DingUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class RecordBaseActivity extends RequestResponseBaseActivity {

    private static final String TAG = RecordBaseActivity.class.getSimpleName();
    EditText codeEdit;
    View codeEditClear;
    EditText tipsEdit;
    View scanBtn;
    TextView codeType;
    RecyclerView recyclerView, recyclerView2;
    TextView order, agency, model, agencyChoose;
    View agencyLinear, factoryLinear, takeLinear;
    View submitBtn, takeCompleteBtn, takeConfirmBtn, takeBottomLinear;
    protected CheckAdapter adapter;
    protected CheckResultAdapter resultAdapter;
    /**
     * The list CheckAdapter is built on in onCreate, so items added through the adapter land here.
     */
    protected List<RspData.CheckNumber> codes = new ArrayList<>();
    /**
     * Maps each model to its total equipment count. It is rebuilt by setResultText from the
     * current items.
     */
    protected HashMap<String, Integer> resultMap = new HashMap<>();
    /**
     * Registered in onCreate, because activity result launchers must be registered before the
     * activity is started.
     */
    private ActivityResultLauncher<Void> qrcodeLauncher;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        setContentView(R.layout.activity_record);
        ImmersionBar.with(this).transparentBar().fitsSystemWindows(false).statusBarDarkFont(true).init();
        if (getSupportActionBar() != null)
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The space view is pushed down by the action bar height plus 10dp, and placeHolder by the
        // action bar height alone, since the bars are transparent and the content is not fitted to
        // system windows.
        ImmersionBar.setTitleBarMarginTop(this, ImmersionBar.getActionBarHeight(this) + DensityUtil.dp2px(10), new View[]{findViewById(R.id.space)});
        ImmersionBar.setTitleBarMarginTop(this, ImmersionBar.getActionBarHeight(this), new View[]{findViewById(R.id.placeHolder)});
        codeEdit = findViewById(R.id.code_edit);
        codeEditClear = findViewById(R.id.code_edit_clear);
        setupFocusClear(codeEdit, codeEditClear);
        // Replaces the focus listener set by setupFocusClear, because a view keeps only one. The
        // visibility rule stays the same, with logging added.
        codeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e(TAG, "onFocusChange : hasFocus = " + hasFocus);
                codeEditClear.setVisibility(codeEdit.getText().length() > 0 && hasFocus ? View.VISIBLE : View.GONE);
            }
        });
        tipsEdit = findViewById(R.id.tips);
        EditTextKtxKt.setMaxInput(tipsEdit, 200);
        scanBtn = findViewById(R.id.scan);
        codeType = findViewById(R.id.code_type);
        recyclerView = findViewById(R.id.recycler);
        recyclerView.addItemDecoration(new RecyclerViewDivider.Builder(this).setColorRes(com.eldavio.business.R.color.translate).setSize(2, 1.0F).setOrientation(RecyclerView.VERTICAL).setEndSkipCount(1).build());
        // Hands focus back to codeEdit whenever the list takes it, so typed input keeps going to
        // the code field.
        recyclerView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) codeEdit.requestFocus();
            }
        });
        recyclerView2 = findViewById(R.id.recycler2);
        agencyLinear = findViewById(R.id.agency_linear);
        factoryLinear = findViewById(R.id.factory_linear);
        takeLinear = findViewById(R.id.take_linear);
        order = findViewById(R.id.order);
        agency = findViewById(R.id.agency);
        model = findViewById(R.id.model);
        submitBtn = findViewById(R.id.submit_btn);
        takeCompleteBtn = findViewById(R.id.take_complete_btn);
        takeConfirmBtn = findViewById(R.id.take_confirm_btn);
        takeBottomLinear = findViewById(R.id.take_bottom_linear);
        agencyChoose = findViewById(R.id.agency_choose);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CheckAdapter(codes);
        recyclerView.setAdapter(adapter);
        // Deleting an item recomputes the per-model summary.
        adapter.setDeleteListener(new CheckAdapter.DeleteListener() {
            @Override
            public void onDelete() {
                setResultText(adapter.getData());
            }
        });
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        // Starts on the same list as adapter; setResultText later replaces its rows with the
        // summary.
        resultAdapter = new CheckResultAdapter(adapter.getData());
        recyclerView2.setAdapter(resultAdapter);

        codeEdit.setFocusable(true);
        codeEdit.setFocusableInTouchMode(true);
        codeEdit.requestFocus();
        // A transformation method changes only the displayed text, which is why the typed code is
        // upper-cased again before checking.
        codeEdit.setTransformationMethod(new AllCapTransformationMethod());
        codeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                Log.v(TAG, "actionId = " + actionId);
                // IME_NULL covers the Enter key. The field stays disabled until checkComplete, so
                // no second code can be entered while one is being checked. Returning false leaves
                // the event to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                    codeEdit.setEnabled(false);
                    isCodeValid(textView.getText().toString().toUpperCase(Locale.ROOT));
                }
                return false;
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitInfo(-1);
            }
        });
        // Only take-complete sends type 1; submit and take-confirm both send -1.
        takeCompleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitInfo(1);
            }
        });
        takeConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitInfo(-1);
            }
        });
        scanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toScan();
            }
        });
        // Launches MyCaptureActivity and reads its "codedContent" extra; a missing result intent
        // yields null.
        qrcodeLauncher = registerForActivityResult(new ActivityResultContract<Void, String>() {
            @NonNull
            @Override
            public Intent createIntent(@NonNull Context context, Void input) {
                return new Intent(context, MyCaptureActivity.class);
            }

            @Override
            public String parseResult(int resultCode, @Nullable Intent intent) {
                if (intent != null)
                    return intent.getStringExtra("codedContent");
                return null;
            }
        }, new ActivityResultCallback<String>() {
            @Override
            public void onActivityResult(String result) {
                processScanData(result);
            }
        });
        // Only whole-data change notifications are handled here, and each one refreshes the submit
        // button's enabled state.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (submitBtn != null && adapter != null)
                    checkSubmitEnable(adapter.getItemCount());
            }
        });
    }

    private void setupFocusClear(final EditText edit, final View clear) {
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                clear.setVisibility(edit.getText().length() > 0 && hasFocus ? View.VISIBLE : View.GONE);
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                clear.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit.setText("");
            }
        });
    }

    /**
     * With camera permission already granted, the scanner opens at once. Otherwise the permission
     * request runs, and once every requested permission is granted toScan is called again and
     * takes the first branch. A partial grant shows a dialog whose cancel action does nothing and
     * whose other action opens the app's settings page.
     */
    private void toScan() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            qrcodeLauncher.launch(null);
            return;
        }
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .interceptor(IPermissionInterceptorPre.getCamera())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> list, boolean all) {
                        if (all)
                            toScan();
                        else
                            DialogUtilKt.createAskDialog("请开启相机权限", "取消", "去开启", new Function1<CustomDialog, Unit>() {
                                @Override
                                public Unit invoke(CustomDialog customDialog) {
                                    return null;
                                }
                            }, new Function1<CustomDialog, Unit>() {
                                @Override
                                public Unit invoke(CustomDialog customDialog) {
                                    openSetting();
                                    return null;
                                }
                            }).show();
                    }
                });
    }

    /**
     * Opens this app's details page in system settings, where permissions can be changed; NEW_TASK
     * starts it in its own task.
     */
    public void openSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Only logs the content returned by the launcher; codes from the camera are checked through
     * the MSG_SCAN_RESULT event instead.
     */
    private void processScanData(@Nullable String result) {
        Log.e(TAG, "result = " + result);
        StringUtils.isEmpty(result);
    }

    /**
     * Entry point for the server's check reply, which passes straight to checkResult.
     */
    protected void handleCheckResponse(String data) {
        checkResult(data);
    }

    /**
     * Compares the code with every number already in the list. With A1 and B2 listed, entering B2
     * stops here with the repeat message and never reaches the server. The repeat path still calls
     * checkComplete, so the field is re-enabled and the camera screen is told to continue.
     */
    private void isCodeValid(String code) {
        boolean isRepeat = false;
        for (RspData.CheckNumber cn : adapter.getData()) {
            if (code.equals(cn.getNumber())) {
                isRepeat = true;
                break;
            }
        }
        if (isRepeat) {
            toast("编码重复！");
            DingUtils.checkFailed();
            // a repeated code
            EventBus.getDefault().post(new EventMsg(EventMsg.MSG_CHECK_FAILED_REPETITION));
            checkComplete();
            return;
        }
        checkCode(code);
    }

    /**
     * Subclasses send the code for checking; the reply is consumed by checkResult through
     * handleCheckResponse.
     */
    protected abstract void checkCode(String code);

    protected void checkResult(String data) {
        RspData<RspData.CheckNumber> rspData = RspData.get(data, new TypeToken<RspData<RspData.CheckNumber>>() {
        });
        // Read before the code test, but used only when the code is 0.
        RspData.CheckNumber checkNumber = rspData.getData();
        if (rspData.getCode() == 0) {
            // A code-0 reply can still be rejected by the subclass's checkOrder. In that case only
            // DingUtils.checkFailed() runs, with no toast and no event.
            if (checkOrder(checkNumber)) {
                adapter.add(checkNumber);
                setResultText(adapter.getData());
                DingUtils.checkSuccess();
            } else {
                DingUtils.checkFailed();
            }
        } else {
            toast(rspData.getMsg());
            // the check failed
            EventBus.getDefault().post(new EventMsg(EventMsg.MSG_CHECK_FAILED, rspData.getMsg()));
            DingUtils.checkFailed();
        }
        // Runs after the success branch and after both failure branches.
        checkComplete();
    }

    protected abstract boolean checkOrder(RspData.CheckNumber number);

    @Override
    public void onFailure(int code) {
        super.onFailure(code);
        // A failed request would otherwise leave codeEdit disabled; the work is posted to the UI
        // thread because checkComplete changes views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DingUtils.checkFailed();
                checkComplete();
            }
        });
    }

    private void checkComplete() {
        codeEdit.setEnabled(true);
        // the camera screen goes on scanning
        if (isCamera)
            EventBus.getDefault().post(new EventMsg(EventMsg.MSG_SCAN_CONTINUE, adapter.getData()));
        // Reset after posting, so the next keyboard entry does not send MSG_SCAN_CONTINUE.
        isCamera = false;
    }

    /**
     * True only between an MSG_SCAN_RESULT event and the checkComplete that ends its check.
     */
    private boolean isCamera = false;

    /**
     * Groups items by model, summing equipment and carton counts: A(2 equipment, 1 carton), B(3,
     * 1) and A(4, 2) give A(6, 3) and B(3, 1). A merge builds a new object, so the items in the
     * list are not changed. Row order follows HashMap iteration, not scan order.
     */
    private void setResultText(List<RspData.CheckNumber> numbers) {
        List<RspData.CheckNumber> results = new ArrayList<>();
        HashMap<String, RspData.CheckNumber> modelMap = new HashMap<>();
        for (RspData.CheckNumber cn : numbers) {
            if (modelMap.containsKey(cn.getModel())) {
                RspData.CheckNumber counted = modelMap.get(cn.getModel());
                if (counted != null) {
                    RspData.CheckNumber merged = new RspData.CheckNumber();
                    merged.setModel(counted.getModel());
                    merged.setEquipmentNum(counted.getEquipmentNum() + cn.getEquipmentNum());
                    merged.setCartonNum(counted.getCartonNum() + cn.getCartonNum());
                    modelMap.put(cn.getModel(), merged);
                }
            } else modelMap.put(cn.getModel(), cn);
        }
        // Cleared first, so models that disappear after a delete do not linger.
        resultMap.clear();
        for (String key : modelMap.keySet()) {
            RspData.CheckNumber cn = new RspData.CheckNumber();
            cn.setModel(key);
            cn.setEquipmentNum(modelMap.get(key).getEquipmentNum());
            cn.setCartonNum(modelMap.get(key).getCartonNum());
            results.add(cn);
            resultMap.put(key, cn.getEquipmentNum());
        }
        resultAdapter.setData(results);
        // Both lists scroll to their last row after each change.
        recyclerView2.scrollToPosition(resultAdapter.getItemCount() - 1);
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }


    /**
     * The count argument is not read; the button's state comes from adapter.getItemCount() and
     * isContentInput().
     */
    public void checkSubmitEnable(int count) {
        submitBtn.setEnabled(adapter.getItemCount() > 0 && isContentInput());
    }

    /**
     * Returns true here, so by default a non-empty list alone enables submit; an override can add
     * its own condition.
     */
    public boolean isContentInput() {
        return true;
    }

    /**
     * Joins the numbers with commas and drops the trailing one, so A1 and B2 give "A1,B2". The
     * empty check above keeps substring from running on an empty builder.
     */
    private void submitInfo(int type) {
        if (adapter.getData().size() == 0) {
            toast("请录入编码");
            return;
        }
        StringBuilder codesBuilder = new StringBuilder();
        for (RspData.CheckNumber cn : adapter.getData())
            codesBuilder.append(cn.getNumber()).append(",");
        String tips = tipsEdit.getText().toString().trim();
        doSubmit(codesBuilder.substring(0, codesBuilder.length() - 1), tips, type);
    }

    protected abstract void doSubmit(String codes, String tips, int type);

    @Override
    public int titleBarBackgroundColor() {
        return Color.TRANSPARENT;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsg eventMsg) {
        // a scan result from the camera
        if (eventMsg.getMsg() == EventMsg.MSG_SCAN_RESULT) {
            Log.e(TAG, "onMessageEvent : MSG_SCAN_RESULT");
            codeEdit.setEnabled(false);
            isCamera = true;
            // Camera codes reach isCodeValid as received, without the upper-casing applied to
            // typed codes. The isCamera flag makes checkComplete answer the camera screen.
            isCodeValid(eventMsg.getScanResult());
        }
    }
}
