/*
 * Shows the stock level of each product model as one text line in the item_stock row. The list
 * comes from the constructor or setData, and each change redraws every row.
 */
package com.altador.inventory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altador.inventory.R;
import com.altador.inventory.http.RspData;

import java.util.List;

public class StockAdapter extends RecyclerView.Adapter<StockAdapter.ViewHolder> {

    private List<RspData.InventoryStock> stocks;
    private Context context;

    /**
     * Takes the list first and the context second, the reverse of the other adapters here.
     */
    public StockAdapter(List<RspData.InventoryStock> stocks, Context context){
        this.stocks = stocks;
        this.context = context;
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stock, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Example: model "X2" with stock 30 shows "X2：30个", using a full-width colon and 个 for
        // pieces.
        holder.textView.setText(stocks.get(position).getProductModel() + "：" + stocks.get(position).getStock() + "个");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if(stocks == null) return 0;
        return stocks.size();
    }

    public void setData(List<RspData.InventoryStock> list){
        // Replaces the list reference and redraws all rows.
        stocks = list;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        private TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.stockcontent);
        }

    }

}
