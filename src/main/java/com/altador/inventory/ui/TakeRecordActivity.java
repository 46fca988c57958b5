/*
 * Stock-take record screen built on the shared record flow. It takes the take record from the
 * "data" extra, checks codes against the inventory-in endpoint, and submits each code with the
 * take id and a count. Instead of the plain submit button, it shows two take buttons whose enabled
 * state follows the item count.
 */
package com.altador.inventory.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.altador.inventory.http.RspData;
import com.altador.inventory.http.TTHttpAPI;

public class TakeRecordActivity extends RecordBaseActivity {



    private RspData.Take take;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // doSubmit reads take.getId(), so this extra must hold a RspData.Take.
        take= (RspData.Take) getIntent().getSerializableExtra("data");
        codeType.setText("编码：");
        takeLinear.setVisibility(View.VISIBLE);
        takeBottomLinear.setVisibility(View.VISIBLE);
        submitBtn.setVisibility(View.GONE);

    }




    @Override
    public void checkSubmitEnable(int size) {
        super.checkSubmitEnable(size);
        // The guard covers calls that arrive before the take buttons exist. For example, size 0
        // disables both buttons and size 3 enables them.
        if(takeCompleteBtn==null||takeConfirmBtn==null) return;
        takeCompleteBtn.setEnabled(size>0);
        takeConfirmBtn.setEnabled(size>0);
    }

    @Override
    protected void onHttpResponse(String url,String rspData) {
        // Checks reuse the inventory-in check endpoint, and only the TAKE endpoint counts as a
        // submit.
        if(TextUtils.equals(url,TTHttpAPI.INVENTORY_IN_CHECK)){
            handleCheckResponse(rspData);
        }
        else if(TextUtils.equals(url,TTHttpAPI.TAKE)){
            handleSubmitResponse(rspData);
        }
    }



    @Override
    protected void checkCode(String code) {
        TTHttpAPI.inventoryInCheck(code,this);
    }

    @Override
    protected void doSubmit(String code,String remark, int num) {
        // The remark, the take id and num are all sent with the code.
        TTHttpAPI.take(code,remark,take.getId(),num,this);
    }

    @Override
    protected boolean checkOrder(RspData.CheckNumber data) {
        return true;
    }
}
