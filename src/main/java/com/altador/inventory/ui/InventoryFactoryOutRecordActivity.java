/*
 * Outbound record screen for one order, passed in the intent under "data". onCreate requests the
 * order details, and the info reply fills productMap with the allowed quantity for each model.
 * checkOrder then accepts a checked code only if its model is in the order and the running total,
 * using resultMap from the base class, stays within the order quantity. doSubmit sends only when
 * the counted totals per model match the order exactly.
 */
package com.altador.inventory.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.altador.inventory.bean.EventMsg;
import com.altador.inventory.http.RspData;
import com.altador.inventory.http.TTHttpAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InventoryFactoryOutRecordActivity extends RecordBaseActivity {

    private RspData.InventoryOut out;
    private List<RspData.ProductInfo> productInfos = new ArrayList<>();

    /**
     * Maps each model to its ordered quantity. It stays empty until the info reply arrives, so
     * every check made before then is rejected.
     */
    private HashMap<String,Integer> productMap = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        codeType.setText("\u7f16\u7801\uff1a");

        // The intent must carry an InventoryOut under "data", and its id is used for both the info
        // request and the submit.
        out = (RspData.InventoryOut)getIntent().getSerializableExtra("data");
        factoryLinear.setVisibility(View.VISIBLE);
        getInfo(out.getId());

    }


    @Override
    protected boolean checkOrder(RspData.CheckNumber check) {
        String model = check.getModel();
        // A model missing from the order fails in two ways: a toast is shown and an EventMsg with
        // MSG_CHECK_FAILED is posted.
        if (!productMap.containsKey(model)){
            toast("\u8ba2\u5355\u6ca1\u6709\u8be5\u578b\u53f7");
            EventBus.getDefault().post(new EventMsg(EventMsg.MSG_CHECK_FAILED,"\u8ba2\u5355\u6ca1\u6709\u8be5\u578b\u53f7"));
            return false;
        }else{
            int maxNum = productMap.get(model);
            int currentNum = check.getEquipmentNum();
            // Add the quantity already scanned for this model
            if (resultMap.containsKey(model) && resultMap.get(model) != null){
                currentNum = currentNum +resultMap.get(model);
            }
            // For example, if the order allows 5 of a model, 3 are already counted in resultMap
            // and the check reports 3, the total of 6 exceeds 5 and the code is rejected; a check
            // of 2 gives exactly 5 and passes.
            if (currentNum > maxNum){
                toast(model+"\u5df2\u8d85\u51fa\u8be5\u8ba2\u5355\u6570\u91cf");
                EventBus.getDefault().post(new EventMsg(EventMsg.MSG_CHECK_FAILED,model+"\u5df2\u8d85\u51fa\u8be5\u8ba2\u5355\u6570\u91cf"));
                return false;
            }
        }
        return true;
    }


    private void getInfo(int id){
        TTHttpAPI.inventoryOutInfo(id,this);
    }

    @Override
    public int titleBarBackgroundColor() {
        return Color.TRANSPARENT;
    }

    @Override
    protected void onHttpResponse(String url, String response) {
        if (TextUtils.equals(url,TTHttpAPI.INVENTORY_OUT_CHECK)){
            handleCheckResponse(response);
        }else if (TextUtils.equals(url,TTHttpAPI.INVENTORY_OUT_INFO)){
            handleInfoResponse(response);
        }else if (TextUtils.equals(url,TTHttpAPI.INVENTORY_OUT)){
            handleSubmitResponse(response);
        }
    }

    private void handleInfoResponse(String response){
        RspData<RspData.OutInfo> data = RspData.get(response, new TypeToken<RspData<RspData.OutInfo>>() {});
        // Only code 0 counts as success; any other code shows the server message and leaves
        // productMap unchanged.
        if (data.getCode() == 0){
            if (data.getData() != null){
                agency.setText(data.getData().getAgentName());
                model.setText("                    " + data.getData().getProductInfo());
                productInfos = data.getData().getProductList();
                for (RspData.ProductInfo info:productInfos){
                    // If the list repeats a model, the later entry's number replaces the earlier
                    // one.
                    productMap.put(info.getModel(),info.getNum());
                }
            }
        }else{
            toast(data.getMsg());
        }
    }

    @Override
    protected void checkCode(String code) {
        TTHttpAPI.inventoryOutCheck(code,this);
    }

    @Override
    protected void doSubmit(String code, String remark, int orderNo) {
        Log.e("doSubmit","aa-- "+new Gson().toJson(productMap));
        Log.e("doSubmit","bb--"+new Gson().toJson(resultMap));
        // Map equality needs the same models with the same counts, so an order of 5 of one model
        // and 2 of another is not sent while only the 5 have been counted.
        if (!productMap.equals(resultMap)){
            toast("\u4ea7\u54c1\u6570\u91cf\u548c\u578b\u53f7\u4e0e\u8ba2\u5355\u4e0d\u7b26\uff01");
        }else {
            // Passes the order id, with -1 in the agent slot.
            TTHttpAPI.inventoryOut(code, remark, out.getId(), -1, this);
        }
    }
}
