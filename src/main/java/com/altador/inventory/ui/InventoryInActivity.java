/*
 * Lists inbound inventory records with pull-to-refresh only, and opens the inbound record screen
 * from the bottom button. Every onResume calls autoRefresh, so the list reloads when first shown
 * and again after returning from the record screen. The refresh listener sends the list request.
 * The reply, passed on by onHttpResponse, ends the refresh and either shows the empty view or
 * passes the rows to the adapter.
 */
package com.altador.inventory.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.jaeger.recyclerviewdivider.RecyclerViewDivider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.altador.inventory.R;
import com.altador.inventory.adapter.InventoryInAdapter;
import com.altador.inventory.http.RspData;
import com.altador.inventory.http.TTHttpAPI;

import java.util.ArrayList;
import java.util.List;

public class InventoryInActivity extends RequestResponseBaseActivity {

    InventoryInAdapter adapter;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    List<RspData.InventoryIn> inventoryIns = new ArrayList<>();
    View empty;
    Button submitBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_list);
        recyclerView = findViewById(R.id.recycler);
        refreshLayout = findViewById(R.id.smart);
        empty = findViewById(R.id.empty);

        recyclerView.addItemDecoration(new RecyclerViewDivider.Builder(this)
                .setColorRes(R.color.transparent).setSize(1, 10)
                .setOrientation(RecyclerView.VERTICAL)
                .setEndSkipCount(1)
                .build());

        adapter = new InventoryInAdapter(this,inventoryIns);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Load-more is off, because the whole list comes from one request with no page number.
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getInventoryIn();
            }
        });
        submitBtn = findViewById(R.id.submit_btn);
        submitBtn.setText("\u5165\u5e93");

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without a request code, since the reload on return comes from onResume.
                startActivity(new Intent(InventoryInActivity.this, InventoryFactoryInRecordActivity.class));
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first show after onCreate.
        refreshLayout.autoRefresh();
    }

    private void getInventoryIn(){
        TTHttpAPI.inventoryInList(this);
    }

    @Override
    protected void onHttpResponse(String url, String response) {
        if (TextUtils.equals(url,TTHttpAPI.INVENTORY_IN_LIST)){
            handleResponse(response);
        }
    }

    private void handleResponse(String response){
        refreshLayout.finishRefresh();
        RspData<RspData.PageInventoryIn> data = RspData.get(response,new TypeToken<RspData<RspData.PageInventoryIn>>() {});
        // Unlike the paged outbound lists, an empty reply always shows the empty view and passes
        // null to the adapter, whatever rows were shown before.
        if (data.getData() == null || data.getData().getRows().size() == 0){
            empty.setVisibility(View.VISIBLE);
            adapter.setData(null);
        }else{
            empty.setVisibility(View.GONE);
            adapter.setData(data.getData().getRows());
        }
    }
}
