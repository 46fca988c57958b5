/*
 * Inbound record screen built on RecordBaseActivity. Codes are checked through the inbound check
 * request, and every check passes checkOrder. Submitting sends the code and remark as an inbound
 * request. After a successful submit it posts a live-bus event so an inventory overview can
 * reload.
 */
package com.altador.inventory.ui;

import android.graphics.Color;
import android.text.TextUtils;

import com.solvavan.lib_common.component.eventbus.EventBusKey;
import com.solvavan.lib_common.util.LivebusUtilKt;
import com.altador.inventory.http.RspData;
import com.altador.inventory.http.TTHttpAPI;

public class InventoryFactoryInRecordActivity extends RecordBaseActivity {



    @Override
    protected boolean checkOrder(RspData.CheckNumber check) {
        // No order limits apply to inbound records, so every checked result is accepted.
        return true;
    }

    @Override
    public int titleBarBackgroundColor() {
        return Color.TRANSPARENT;
    }


    @Override
    protected void onHttpResponse(String url, String response) {
        if (TextUtils.equals(url,TTHttpAPI.INVENTORY_IN)){
            handleSubmitResponse(response);
        }else if (TextUtils.equals(url,TTHttpAPI.INVENTORY_IN_CHECK)){
            handleCheckResponse(response);
        }
    }

    @Override
    protected void checkCode(String code) {
        TTHttpAPI.inventoryInCheck(code,this);
    }

    @Override
    protected void doSubmit(String code, String remark, int orderNo) {
        // orderNo is not sent, because inbound requests carry only the code and remark.
        TTHttpAPI.inventoryIn(code,remark,this);
    }

    @Override
    public void doOnSubmitSuccess() {
        // The payload is an empty string, so the key alone signals the refresh.
        LivebusUtilKt.postLiveBus(EventBusKey.FeaInventory.REFRESH_INVENTORY_OVERVIEW,"");
    }
}
