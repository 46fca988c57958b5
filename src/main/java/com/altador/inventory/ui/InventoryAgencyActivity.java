/*
 * Lists outbound inventory records page by page, with pull-to-refresh and load-more, and opens the
 * outbound record screen from the bottom button. Refresh resets page to 1 and clears the adapter,
 * while load-more adds one to page, and both then call getOutList. The reply comes back through
 * onHttpResponse, which ends both the refresh and load-more animations before updating the list.
 * The bottom bar is shown only when LocalShare.isAgency() is true. Returning from the record
 * screen with request code 17 starts a fresh reload.
 */
package com.altador.inventory.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.solvavan.lib_common.ktx.androidx.recyclerview.widget.RecyclerViewKtxKt;
import com.altador.inventory.R;
import com.altador.inventory.adapter.InventoryOutAgencyAdapter;
import com.altador.inventory.http.RspData;
import com.altador.inventory.http.TTHttpAPI;
import com.altador.inventory.tools.LocalShare;

import java.util.ArrayList;
import java.util.List;

public class InventoryAgencyActivity extends RequestResponseBaseActivity {

    InventoryOutAgencyAdapter adapter;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    List<RspData.InventoryOut> outs = new ArrayList<>();
    View empty;
    /**
     * One-based page number sent with each list request; refresh sets it back to 1 and each
     * load-more adds one.
     */
    int page = 1;
    View bottom;
    Button submitBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_list);
        recyclerView = findViewById(R.id.recycler);
        refreshLayout = findViewById(R.id.smart);
        empty = findViewById(R.id.empty);
        bottom = findViewById(R.id.bottom);
        // Hides the whole bottom bar, outbound button included, when LocalShare.isAgency() is
        // false.
        bottom.setVisibility(LocalShare.isAgency() ? View.VISIBLE : View.GONE);

        adapter = new InventoryOutAgencyAdapter(this,outs);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(true);

        RecyclerViewKtxKt.addItemDecorationVertical(recyclerView, R.color.transparent,10);


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Clearing before the request keeps old rows from mixing with the first page of
                // the new result.
                adapter.clear();
                getOutList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, so the first load-more after a refresh
                // asks for page 2.
                page ++;
                getOutList();

            }
        });

        submitBtn = findViewById(R.id.submit_btn);
        submitBtn.setText("\u51fa\u5e93");

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 17 is matched in onActivityResult, which reloads the list on return
                // whatever the result code.
                startActivityForResult(new Intent(InventoryAgencyActivity.this, InventoryAgencyOutRecordActivity.class), 17);

            }
        });


        // Starts the first load; autoRefresh runs the refresh listener above, so page 1 is
        // requested.
        refreshLayout.autoRefresh();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload the list after returning from the outbound record screen
        if (requestCode == 17) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getOutList(){
        TTHttpAPI.inventoryOutList(page, this);
    }

    @Override
    protected void onHttpResponse(String url, String response) {
        if(TextUtils.equals(url,TTHttpAPI.INVENTORY_OUT_LIST)){
            handleResponse(response);
        }
    }

    private void handleResponse(String response){
        // Both are finished because the same reply handler serves refresh and load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        RspData<RspData.PageInventoryOut> data = RspData.get(response,new TypeToken<RspData<RspData.PageInventoryOut>>() {});
        // A null or empty page shows the empty view only when nothing has been loaded yet, so an
        // empty later page leaves the existing rows on screen.
        if (data.getData() == null || data.getData().getRows().size() == 0){
            if (adapter.getItemCount() == 0){
                empty.setVisibility(View.VISIBLE);
            }
        }else{
            empty.setVisibility(View.GONE);
            adapter.setData(data.getData().getRows());

        }
    }

}
