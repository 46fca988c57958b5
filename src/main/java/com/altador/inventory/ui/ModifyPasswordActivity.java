/*
 * Lets the user change their password. Three fields (current, new, repeat) gate a confirm button,
 * confirm() checks the values, and submit() sends them through TTHttpAPI.modifyPassword with this
 * activity as the callback. The server's answer comes back through onHttpResponse, which reacts
 * only to the MODIFY_PASSWORD URL and hands the body to handleResponse. A result code of 0 closes
 * the screen, and any other code shows the server's message. Each field also gets its own clear
 * button, wired by setupFocusClear.
 */
package com.altador.inventory.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.core.widget.TextViewKt;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.solvavan.lib_common.ktx.android.widget.EditTextKtxKt;
import com.altador.inventory.R;
import com.altador.inventory.http.RspData;
import com.altador.inventory.http.TTHttpAPI;
import com.altador.inventory.tools.DensityUtil;
import com.altador.inventory.ui.base.FullBgActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ModifyPasswordActivity extends FullBgActivity {

    private EditText current, new1, new2;
    private View confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifypassword);
        current = findViewById(R.id.current);
        new1 = findViewById(R.id.new1);
        new2 = findViewById(R.id.new2);
        // Each password field goes through the shared setMaxInput helper with a limit of 30.
        EditTextKtxKt.setMaxInput(current, 30);
        EditTextKtxKt.setMaxInput(new1, 30);
        EditTextKtxKt.setMaxInput(new2, 30);
        // Confirm is enabled only when all three fields hold at least 6 characters
        Function1<Editable, Unit> afterTextChanged = new Function1<Editable, Unit>() {
            @Override
            public Unit invoke(Editable s) {
                // Length here counts the raw text, while confirm() trims it, so a field of six
                // spaces enables the button but is then rejected there as empty.
                confirm.setEnabled(!TextUtils.isEmpty(current.getText().toString())
                        && current.getText().toString().length() >= 6 && !TextUtils.isEmpty(new1.getText().toString())
                        && new1.getText().toString().length() >= 6 && !TextUtils.isEmpty(new2.getText().toString())
                        && new2.getText().toString().length() >= 6);
                // Function1 must return a value, and the result of this callback is not used.
                return null;
            }
        };
        // One callback serves all three fields, so editing any of them re-evaluates the whole
        // condition.
        TextViewKt.doAfterTextChanged(current, afterTextChanged);
        TextViewKt.doAfterTextChanged(new1, afterTextChanged);
        TextViewKt.doAfterTextChanged(new2, afterTextChanged);
        confirm = findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirm();
            }
        });
        // Pushes the space view down by the action bar height plus 10dp so the content starts
        // below the title bar.
        ImmersionBar.setTitleBarMarginTop(this, ImmersionBar.getActionBarHeight(this) + DensityUtil.dp2px(10),
                new View[]{findViewById(R.id.space)});
        setupFocusClear(findViewById(R.id.current), findViewById(R.id.login_name_clear));
        setupFocusClear(findViewById(R.id.new1), findViewById(R.id.new_password_clear_1));
        setupFocusClear(findViewById(R.id.new2), findViewById(R.id.new_password_clear_2));
    }

    /**
     * Wires a field to its clear button. On a focus change the button shows only when the field is
     * focused and non-empty, while the text watcher shows it whenever there is text, regardless of
     * focus. Clicking it empties the field, and the watcher then hides the button.
     */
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
     * Checks run in order. Any field that is empty after trimming shows the empty-password toast;
     * otherwise two differing new values show the mismatch toast. Only matching, non-empty values
     * reach submit(), so "abc123 " and "abc123" count as equal.
     */
    private void confirm() {
        String oldPwd = current.getText().toString().trim();
        String newPwd1 = new1.getText().toString().trim();
        String newPwd2 = new2.getText().toString().trim();
        if (!StringUtils.isEmpty(oldPwd) && !StringUtils.isEmpty(newPwd1) && !StringUtils.isEmpty(newPwd2)) {
            if (!newPwd1.equals(newPwd2)) {
                toast("新密码输入不一致");
            } else {
                submit(oldPwd, newPwd1);
            }
        } else toast("密码不能为空");
    }

    private void submit(String oldPwd, String newPwd) {
        // Passing this activity as the callback makes the response arrive in onHttpResponse.
        TTHttpAPI.modifyPassword(oldPwd, newPwd, this);
    }

    @Override
    protected void onHttpResponse(String url, String data) {
        // Responses to other requests made through this activity are ignored here.
        if (TextUtils.equals(url, TTHttpAPI.MODIFY_PASSWORD))
            handleResponse(data);
    }

    @Override
    public int titleBarBackgroundColor() {
        return Color.TRANSPARENT;
    }

    private void handleResponse(String data) {
        // Parsed as a plain RspData, since only the code and the message are read.
        RspData rspData = RspData.get(data, new TypeToken<RspData>() {
        });
        if (rspData.getCode() == 0) {
            toast("修改成功");
            finish();
        } else {
            toast(rspData.getMsg());
        }
    }
}
