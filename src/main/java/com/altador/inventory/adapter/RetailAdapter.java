/*
 * Lists retail sales records in item_retail rows, showing the retail number, the quantity, a
 * sales-channel label and the creation time. setData replaces the list and redraws all rows.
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

import java.util.ArrayList;
import java.util.List;

public class RetailAdapter extends RecyclerView.Adapter<RetailAdapter.ViewHolder> {

    private List<RspData.Retail> retails = new ArrayList<>();
    private Context context;

    public RetailAdapter(Context context, List<RspData.Retail> retails){
        this.context = context;
        this.retails = retails;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_retail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RspData.Retail retail = retails.get(position);
        holder.model.setText(retail.getRetailNumber());
        // 数量： labels the quantity.
        holder.count.setText("数量：" + retail.getRetailTotal());
        String type = "";
        // Type 1 gives 线上 (online) and type 2 gives 线下 (offline). Any other type leaves this
        // empty, so the line reads just 销售 (sales). Example: type 2 gives 线下销售.
        if(retail.getType() == 1){
            type = "线上";
        }else if(retail.getType() == 2){
            type = "线下";
        }
        holder.name.setText(type + "销售");
        // 时间： labels the time.
        holder.time.setText("时间：" + retail.getCreateTime());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if(retails == null) return 0;
        return retails.size();
    }

    public void setData(List<RspData.Retail> retails){
        this.retails = retails;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView titleTip;
        TextView order;
        TextView name;
        TextView model;
        TextView count;
        TextView time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            model = itemView.findViewById(R.id.model);
            count = itemView.findViewById(R.id.count);
            time = itemView.findViewById(R.id.time);
            titleTip = itemView.findViewById(R.id.titleTip);
        }

    }
}
