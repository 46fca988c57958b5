/*
 * Retail records screen: a pull-to-refresh list of sales rows plus two buttons that open
 * RetailRecordActivity for online (type 1) or offline (type 2) entry. The list reloads on every
 * onResume, so new records show when the user returns from an entry screen. The RETAIL reply fills
 * the adapter from its page rows and toggles the empty view.
 */
package com.altador.inventory.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.solvavan.lib_common.ktx.androidx.recyclerview.widget.RecyclerViewKtxKt;
import com.altador.inventory.R;
import com.altador.inventory.adapter.RetailAdapter;
import com.altador.inventory.http.RspData;
import com.altador.inventory.http.TTHttpAPI;
import com.altador.inventory.ui.BaseFragment;
import com.altador.inventory.ui.RetailRecordActivity;

import java.util.ArrayList;
import java.util.List;

public class RetailFragment extends BaseFragment {

    RecyclerView recyclerView;
    /**
     * Backing list handed to RetailAdapter at creation; later loads go through adapter.setData.
     */
    List<RspData.Retail> retails=new ArrayList<>();
    RetailAdapter adapter;
    SmartRefreshLayout refreshLayout;
    View empty;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_retail;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recyclerView=view.findViewById(R.id.recycler);
        refreshLayout=view.findViewById(R.id.smart);
        empty=view.findViewById(R.id.empty);

        adapter=new RetailAdapter(getActivity(),retails);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds a transparent gap of 10 between rows instead of a visible divider.
        RecyclerViewKtxKt.addItemDecorationVertical(recyclerView,R.color.transparent,10);
        recyclerView.setAdapter(adapter);

        // Only pull-down refresh is offered, since each load returns one page that replaces the
        // list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getRetail();
            }
        });
        view.findViewById(R.id.retail_online).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toRecord(1);
            }
        });
        view.findViewById(R.id.retail_local).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toRecord(2);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // This also covers the first display, since onResume follows view creation, so no separate
        // first load is needed.
        refreshLayout.autoRefresh();
    }

    /**
     * The type extra chooses the title and the endpoints in RetailRecordActivity, where 1 is
     * online and 2 is offline.
     */
    private void toRecord(int type){
        Intent intent=new Intent(getActivity(),RetailRecordActivity.class);
        intent.putExtra("type",type);
        startActivity(intent);
    }

    /**
     * Only sends the request; the page comes back through onHttpResponse with the RETAIL URL.
     */
    private void getRetail() {
        TTHttpAPI.retail(this);
    }

    @Override
    protected void onHttpResponse(String url,String rspData) {
        if(TextUtils.equals(url,TTHttpAPI.RETAIL)){
            handleResponse(rspData);
        }
    }

    private void handleResponse(String rspData) {
        // The spinner is stopped first, so it ends whatever the reply holds.
        refreshLayout.finishRefresh();
        RspData<RspData.PageRetail> result= RspData.get(rspData,new TypeToken<RspData<RspData.PageRetail>>(){});
        // Null data and a page with zero rows both show the empty view and empty the adapter.
        if(result.getData()==null||result.getData().getRows().size()==0){
            empty.setVisibility(View.VISIBLE);
            adapter.setData(null);
        }
        else{
            empty.setVisibility(View.GONE);
            // Only the rows of the page reach the adapter.
            adapter.setData(result.getData().getRows());
        }
    }
}
