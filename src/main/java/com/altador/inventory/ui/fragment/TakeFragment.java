/*
 * A paged list of take records that reloads from the first page each time the fragment resumes.
 * initView binds TakeAdapter to the shared takes list and wires pull-to-refresh and load-more to
 * getTake, resetting or incrementing page first. Results arrive through onHttpResponse, and
 * handleResponse either replaces or appends rows depending on page.
 */
package com.altador.inventory.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.solvavan.lib_common.ktx.androidx.recyclerview.widget.RecyclerViewKtxKt;
import com.altador.inventory.R;
import com.altador.inventory.adapter.TakeAdapter;
import com.altador.inventory.http.RspData;
import com.altador.inventory.http.TTHttpAPI;
import com.altador.inventory.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TakeFragment extends BaseFragment {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    TextView empty;
    TakeAdapter adapter;

    List<RspData.Take> takes = new ArrayList<>();
    /**
     * Shared by the listeners and handleResponse, which reads it to choose between replacing and
     * appending; it holds the last page requested.
     */
    int page = 1;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_take;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        recyclerView = v.findViewById(R.id.recycler);
        refreshLayout = v.findViewById(R.id.smart);
        empty = v.findViewById(R.id.empty);
        adapter = new TakeAdapter(getActivity(), takes);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        RecyclerViewKtxKt.addItemDecorationVertical(recyclerView, R.color.transparent, 10F);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getTake(page);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getTake(page);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh fires the refresh listener, so each resume resets page to 1 and reloads.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onHttpResponse(String url, String rsp) {
        // Responses for other URLs reaching this fragment are ignored.
        if (TextUtils.equals(url, TTHttpAPI.TAKE_LIST))
            handleResponse(rsp);
    }

    private void handleResponse(String rsp){
        // Both indicators are stopped whichever gesture started the request, including when no
        // rows come back.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        RspData<RspData.PageTake> data = RspData.get(rsp, new TypeToken<RspData<RspData.PageTake>>(){});
        // An empty page with items already shown skips this branch; e.g. load-more returning zero
        // rows while ten are listed appends nothing and keeps the empty view hidden.
        if (data.getData() == null || data.getData().getRows() == null || (data.getData().getRows().size() == 0 && adapter.getItemCount() == 0)) {
            empty.setVisibility(View.VISIBLE);
        }else {
            // an empty page 1 (a refresh) empties the list, so the empty view shows
            empty.setVisibility(page == 1 && data.getData().getRows().isEmpty() ? View.VISIBLE : View.GONE);
            // Page 1 replaces the adapter contents, and any later page appends to them.
            if (page == 1)
                adapter.setData(data.getData().getRows());
            else
                adapter.add(data.getData().getRows());
        }
    }

    /**
     * The parameter shadows the field; callers pass the field's current value.
     */
    private void getTake(int page){
        TTHttpAPI.takeList(page, this);
    }
}
