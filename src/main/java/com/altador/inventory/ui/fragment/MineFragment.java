/*
 * Profile screen. It shows the stored user's name and role, a circular app-icon avatar, and the
 * version text. It also wires the logout confirmation, the password change screen, and the user
 * agreement and privacy policy pages. Logout is done through LoginRepository only after the user
 * confirms in the dialog.
 */
package com.altador.inventory.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.solvavan.lib_common.component.dialog.DialogUtilKt;
import com.solvavan.lib_common.component.webview.simple.WebPageTool;
import com.altador.inventory.R;
import com.altador.inventory.http.RspData;
import com.altador.inventory.tools.LocalShare;
import com.altador.inventory.ui.BaseFragment;
import com.altador.inventory.ui.LoginRepository;
import com.altador.inventory.ui.ModifyPasswordActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MineFragment extends BaseFragment {
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_mine;
    }

    private TextView nameText;
    private View logoutBtn;
    private ImageView avatar;
    private TextView roleText;
    private LoginRepository loginRepository = new LoginRepository();

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        nameText = view.findViewById(R.id.username);
        avatar = view.findViewById(R.id.avatar);
        roleText = view.findViewById(R.id.userrole);
        // When no user JSON is stored, the name and role views keep whatever the layout gives
        // them; otherwise the JSON is parsed into RspData.User.
        String userJson = LocalShare.getUser();
        if (!StringUtils.isEmpty(userJson)) {
            RspData.User user = new Gson().fromJson(userJson, RspData.User.class);
            nameText.setText(user.getUsername());
            roleText.setText(user.getRoleName());
        }
        Glide.with(this)
                .load(com.eldavio.business.R.mipmap.ic_launcher)
                .circleCrop()
                .into(avatar);
        logoutBtn = view.findViewById(R.id.logout_btn);
        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two callbacks are passed in the order of the labels: cancel does nothing, and
                // confirm calls logout(). Each returns null as its Unit result.
                DialogUtilKt.createAskDialog("是否确认退出登录?", "取消", "确定", new Function1<CustomDialog, Unit>() {
                    @Override
                    public Unit invoke(CustomDialog customDialog) {
                        return null;
                    }
                }, new Function1<CustomDialog, Unit>() {
                    @Override
                    public Unit invoke(CustomDialog customDialog) {
                        logout();
                        return null;
                    }
                }).show();

            }
        });
        view.findViewById(R.id.modifypassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ModifyPasswordActivity.class));
            }
        });
        TextView version = view.findViewById(R.id.version);
        version.setText("1.0.4");

        view.findViewById(R.id.userAgreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                WebPageTool.INSTANCE.showUserAgreement();
            }
        });
        view.findViewById(R.id.privacyPolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                WebPageTool.INSTANCE.showPrivacyPolicy();
            }
        });

    }

    /**
     * Builds an ACTION_VIEW intent for the URL; startActivity throws ActivityNotFoundException if
     * no app can handle it.
     */
    private void openWeb(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Passes the host activity to LoginRepository.loginOut.
     */
    private void logout() {
        loginRepository.loginOut(getActivity());
    }

    /**
     * Every response is ignored here.
     */
    @Override
    protected void onHttpResponse(String url, String rspData) {

    }
}
