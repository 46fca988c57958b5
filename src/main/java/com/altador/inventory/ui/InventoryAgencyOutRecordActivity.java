/*
 * Outbound record screen for agencies, built on RecordBaseActivity, that needs an agent chosen
 * before it will submit. The agent chooser opens AgentListActivity with request code 153. The
 * returned agent sets agentId, which controls isContentInput and is sent with the outbound
 * request. Replies to code checks and submissions are passed to the base class handlers.
 */
package com.altador.inventory.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.altador.inventory.http.RspData;
import com.altador.inventory.http.TTHttpAPI;

public class InventoryAgencyOutRecordActivity extends RecordBaseActivity {

    private int agentId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        agencyLinear.setVisibility(View.VISIBLE);
        agencyChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(InventoryAgencyOutRecordActivity.this, AgentListActivity.class),153);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent means no agent came back, so the label is reset and agentId goes back to
        // 0.
        if (requestCode == 153){
            if (data != null){
                RspData.Agent agent = (RspData.Agent)data.getSerializableExtra("data");
                agencyChoose.setText(agent.getName());
                agentId = agent.getId();
                // Submit state is checked again with the current item count, but only when the
                // base submit button and adapter exist.
                if (submitBtn != null && adapter != null ) {
                    checkSubmitEnable(adapter.getItemCount());
                }
            }else{
                agencyChoose.setText("\u8bf7\u9009\u62e9\u7ecf\u9500\u5546");
                agentId = 0;
            }

        }
    }

    @Override
    protected boolean checkOrder(RspData.CheckNumber check) {
        // Every checked code is accepted, because no per-order limits apply on this path.
        return true;
    }

    @Override
    public boolean isContentInput() {
        return agentId > 0;
    }

    @Override
    protected void onHttpResponse(String url, String response) {
        if (TextUtils.equals(url,TTHttpAPI.INVENTORY_OUT_CHECK)){
            handleCheckResponse(response);
        }else if (TextUtils.equals(url,TTHttpAPI.INVENTORY_OUT)){
            handleSubmitResponse(response);
        }
    }

    @Override
    protected void checkCode(String code) {
        TTHttpAPI.inventoryOutCheck(code,this);
    }

    @Override
    protected void doSubmit(String code, String remark, int orderNo) {
        if (agentId == 0){
            toast("\u8bf7\u5148\u9009\u62e9\u7ecf\u9500\u5546");
            return;
        }
        // Passes -1 where the factory outbound screen passes its order id, and the agent id where
        // that screen passes -1.
        TTHttpAPI.inventoryOut(code,remark,-1,agentId,this);
    }
}
