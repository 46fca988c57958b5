/*
 * Lists outbound inventory records with pull-to-refresh and paged load-more, and offers no submit
 * action. Refresh clears the adapter and resets page to 1, while load-more adds one to page, and
 * both send the list request. The reply returns through onHttpResponse, which stops both loading
 * indicators. It then either shows the empty view or passes the rows to the adapter. The first
 * load starts from autoRefresh at the end of onCreate.
 */
package com.altador.inventory.ui;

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
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.altador.inventory.R;
import com.altador.inventory.adapter.InventoryOutFactoryAdapter;
import com.altador.inventory.http.RspData;
import com.altador.inventory.http.TTHttpAPI;

import java.util.ArrayList;
import java.util.List;

public class InventoryFactoryActivity extends RequestResponseBaseActivity {

    InventoryOutFactoryAdapter adapter;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    List<RspData.InventoryOut> outs = new ArrayList<>();
    View empty;
    int page = 1;

    Button submitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_list);
        recyclerView = findViewById(R.id.recycler);
        refreshLayout = findViewById(R.id.smart);
        empty = findViewById(R.id.empty);

        // A transparent divider that serves only as spacing between rows.
        recyclerView.addItemDecoration(new RecyclerViewDivider.Builder(this)
                .setColorRes(R.color.transparent).setSize(1, 10)
                .setOrientation(RecyclerView.VERTICAL)
                .setEndSkipCount(1)
                .build());

        adapter = new InventoryOutFactoryAdapter(this,outs);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing first makes page 1 replace the rows already shown instead of following
                // them.
                adapter.clear();
                page = 1;
                getOutList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the call, so the first request after a refresh asks
                // for page 2.
                page ++;
                getOutList();

            }
        });

        // The shared layout has a submit button, and this screen hides it.
        findViewById(R.id.submit_btn).setVisibility(View.GONE);
        // autoRefresh runs the refresh listener, so the first request is for page 1 with an empty
        // adapter.
        refreshLayout.autoRefresh();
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
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        RspData<RspData.PageInventoryOut> data = RspData.get(response,new TypeToken<RspData<RspData.PageInventoryOut>>() {});
        // An empty reply shows the empty view only while the adapter holds no rows, so earlier
        // pages stay visible after a final empty page.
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
