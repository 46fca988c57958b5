/*
 * Record screen for one of three entry kinds, chosen by the "type" extra: 1 and 2 use the retail
 * check and submit endpoints, and 3 uses the return ones. Replies for either pair are routed to
 * the shared check or submit handling.
 */
package com.altador.inventory.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.altador.inventory.http.RspData;
import com.altador.inventory.http.TTHttpAPI;

public class RetailRecordActivity extends RecordBaseActivity {


    /**
     * Gets its value only when title() runs; until then it is 0, which checkCode and doSubmit
     * treat like the retail types.
     */
    int type;

    @Override
    public String title() {
        // Defaults to 1 when the extra is absent, and any value other than 1 or 2 gets the return
        // title.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            return "线上销售录入";
        } else if (type == 2) {
            return "线下销售录入";
        }else{
            return "退货入库录入";
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }




    @Override
    protected void onHttpResponse(String url,String rspData) {
        // Check and submit replies for both retail and return share the same handlers; other URLs
        // are ignored.
        if(TextUtils.equals(url,TTHttpAPI.RETAIL_CHECK)||TextUtils.equals(url,TTHttpAPI.RETURN_CHECK)){
            handleCheckResponse(rspData);
        }
        else if(TextUtils.equals(url,TTHttpAPI.RETAIL_SUBMIT)||TextUtils.equals(url,TTHttpAPI.RETURN_SUBMIT)){
            handleSubmitResponse(rspData);
        }
    }




    @Override
    public void onFailure(int code) {
        super.onFailure(code);
    }

    @Override
    protected void checkCode(String code) {
        if(type==3){
            TTHttpAPI.returnCheck(code,this);
        }
        else {
            TTHttpAPI.retailCheck(code,this);
        }
    }

    @Override
    protected void doSubmit(String code,String remark, int num) {
        if(type==3){
            // The num argument is not sent; type travels with the submit so the server receives 1,
            // 2 or 3.
            TTHttpAPI.returnSubmit(code, remark, type,this);
        }
        else{
            TTHttpAPI.retailSubmit(code,remark,type,this);
        }
    }


    @Override
    protected boolean checkOrder(RspData.CheckNumber data) {
        // Every check result is accepted.
        return true;
    }

    @Override
    public int titleBarBackgroundColor() {
        return Color.TRANSPARENT;
    }
}
