/*
 * Stock overview screen with a two-column grid of action tiles above a list of stock rows. Pulling
 * down, the first load, and each REFRESH_INVENTORY_OVERVIEW live-bus event all call getStock. The
 * STOCK reply arrives in onHttpResponse and replaces the adapter's rows. The empty text is toggled
 * to match.
 */
package com.altador.inventory.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.jaeger.recyclerviewdivider.RecyclerViewDivider;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.solvavan.lib_common.base.recyclerview.BaseBindingQuickAdapter;
import com.solvavan.lib_common.component.eventbus.EventBusKey;
import com.solvavan.lib_common.util.LivebusUtilKt;
import com.altador.inventory.R;
import com.altador.inventory.adapter.StockAdapter;
import com.altador.inventory.databinding.LayoutInventoryItemBinding;
import com.altador.inventory.http.RspData;
import com.altador.inventory.http.TTHttpAPI;
import com.altador.inventory.tools.DensityUtil;
import com.altador.inventory.tools.LocalShare;
import com.altador.inventory.ui.BaseFragment;
import com.altador.inventory.ui.InventoryAgencyActivity;
import com.altador.inventory.ui.InventoryFactoryActivity;
import com.altador.inventory.ui.InventoryInActivity;
import com.altador.inventory.ui.RetailRecordActivity;

import java.util.ArrayList;
import java.util.List;

public class InventoryFragment extends BaseFragment {

    RecyclerView recyclerView;
    RecyclerView recyclerTop;
    /**
     * Backing list handed to StockAdapter at creation; later loads go through adapter.setData.
     */
    List<RspData.InventoryStock> stocks = new ArrayList<>();
    private StockAdapter adapter;
    SmartRefreshLayout refreshLayout;
    TextView empty;


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_inventory;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recycler);
        recyclerTop = view.findViewById(R.id.recyclerTop);
        refreshLayout = view.findViewById(R.id.smart);
        empty = view.findViewById(R.id.empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerTop.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerTop.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dp2px(10), false));
        adapter = new StockAdapter(stocks, getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider.Builder(getContext())
                .setColorRes(com.eldavio.business.R.color.divider)
                .setSize(2, 1)
                .setOrientation(RecyclerView.VERTICAL)
                .setEndSkipCount(1)
                .setMarginLeft(16)
                .setMarginRight(16)
                .build());
        // Tiles are plain integers that convert maps to artwork, a title and a click target: 1
        // opens stock-in, 2 opens stock-out, and 3 opens return stock-in. Numbers outside 1 to 3
        // bind nothing.
        BaseBindingQuickAdapter<Integer, LayoutInventoryItemBinding> topAdapter = new BaseBindingQuickAdapter<Integer, LayoutInventoryItemBinding>((inflater, parent, attached) -> LayoutInventoryItemBinding.inflate(inflater), R.layout.layout_inventory_item) {

            @Override
            public void convert(LayoutInventoryItemBinding binding, BaseBindingHolder holder, Integer tile) {
                switch (tile) {
                    case 1:
                        binding.bg.setImageResource(com.eldavio.business.R.drawable.pic_eldavio_product_bg_b);
                        binding.icon.setImageResource(R.drawable.icon_eldavio_product_warehouse_enter);
                        binding.title.setText("入库");
                        binding.getRoot().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                InventoryFragment.this.startActivity(new Intent(InventoryFragment.this.getActivity(), InventoryInActivity.class));
                            }
                        });
                        break;
                    case 2:
                        binding.bg.setImageResource(com.eldavio.business.R.drawable.pic_eldavio_product_bg_y);
                        binding.icon.setImageResource(R.drawable.icon_eldavio_product_warehouse_release);
                        binding.title.setText("出库");
                        binding.getRoot().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The factory check runs at click time, so a factory user gets the
                                // factory stock-out screen and everyone else gets the agency
                                // screen.
                                if (LocalShare.isFactory()) {
                                    InventoryFragment.this.startActivity(new Intent(InventoryFragment.this.getActivity(), InventoryFactoryActivity.class));
                                } else {
                                    InventoryFragment.this.startActivity(new Intent(InventoryFragment.this.getActivity(), InventoryAgencyActivity.class));
                                }
                            }
                        });

                        break;
                    case 3:
                        binding.bg.setImageResource(R.drawable.pic_eldavio_product_bg_g);
                        binding.icon.setImageResource(R.drawable.icon_eldavio_product_retail_reject);
                        binding.title.setText("退货入库");
                        binding.getRoot().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(InventoryFragment.this.getActivity(), RetailRecordActivity.class);
                                // Type 3 makes RetailRecordActivity use its return title and the
                                // return check and submit endpoints.
                                intent.putExtra("type", 3);
                                InventoryFragment.this.startActivity(intent);
                            }
                        });
                        break;
                }
            }
        };
        recyclerTop.setAdapter(topAdapter);
        topAdapter.setList(new ArrayList<Integer>() {
            {
                // Only factory users get the stock-in tile, so they see three tiles while other
                // users see two, stock-out and return.
                if (LocalShare.isFactory()) {
                  add(1);
                }

                add(2);
                add(3);
            }
        });
        // Both views are pushed down by the action bar height, and the spacer gets an extra 10dp.
        ImmersionBar.setTitleBarMarginTop(InventoryFragment.this, DensityUtil.dp2px(10) + ImmersionBar.getActionBarHeight(InventoryFragment.this), view.findViewById(R.id.space));
        ImmersionBar.setTitleBarMarginTop(InventoryFragment.this, ImmersionBar.getActionBarHeight(InventoryFragment.this), view.findViewById(R.id.placeHolder));

        // The stock list is loaded whole, so only pull-down refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getStock();
            }
        });
        // Starts the first load through the same onRefresh path as a manual pull.
        refreshLayout.autoRefresh();

        // Tied to this fragment as lifecycle owner, so any other screen that posts this key
        // reloads the overview.
        LivebusUtilKt.observeLiveBus4J(EventBusKey.FeaInventory.REFRESH_INVENTORY_OVERVIEW, this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                refreshLayout.autoRefresh();
            }
        });

    }

    @Override
    protected void onHttpResponse(String url,String rspData) {
        if(TextUtils.equals(url,TTHttpAPI.STOCK)){
            handleRsp(rspData);
        }
    }

    private void handleRsp(String rspData) {
        // The spinner is stopped before parsing, so it ends whatever the reply holds.
        refreshLayout.finishRefresh();
        RspData<List<RspData.InventoryStock>> result= RspData.get(rspData,new TypeToken<RspData<List<RspData.InventoryStock>>>(){});
        // Null data and an empty list are both treated as empty. In that case the adapter is
        // emptied too, so no old rows stay beside the empty text.
        if(result.getData()==null||result.getData().size()==0){
            empty.setVisibility(View.VISIBLE);
            adapter.setData(result.getData());
        }
        else{
            empty.setVisibility(View.GONE);
            adapter.setData(result.getData());
        }
    }


    /**
     * Only sends the request; the result comes back through onHttpResponse with the STOCK URL.
     */
    private void getStock() {
        TTHttpAPI.stock(this);
    }

}
