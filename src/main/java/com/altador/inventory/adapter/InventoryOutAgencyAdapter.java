/*
 * Shows outbound records for agents in item_inventory_out_agency rows. Unlike the replace-style
 * adapters, setData appends to the held list and clear empties it, so a fresh load needs clear
 * first or the new rows follow the old ones. Rows whose status is 4 show an arrow. Tapping it
 * opens InventoryFactoryOutRecordActivity with the record passed as the "data" extra.
 */
package com.altador.inventory.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavan.lib_common.view.orderstatetextview.LocalServiceStateTextView;
import com.altador.inventory.R;
import com.altador.inventory.http.RspData;
import com.altador.inventory.ui.InventoryFactoryOutRecordActivity;

import java.util.ArrayList;
import java.util.List;

public class InventoryOutAgencyAdapter extends RecyclerView.Adapter<InventoryOutAgencyAdapter.ViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list. clear and setData then
     * change that list in place, so it must be non-null and modifiable.
     */
    private List<RspData.InventoryOut> outs = new ArrayList<>();
    private Context context;

    public InventoryOutAgencyAdapter(Context context, List<RspData.InventoryOut> outs){
        this.context = context;
        this.outs = outs;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inventory_out_agency, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RspData.InventoryOut out = outs.get(position);
        // Prefixes the agent name with 代理商： (agent).
        holder.name.setText("代理商：" + out.getAgentName());
        // TextUtils.isEmpty is true for both null and "", so either case shows "-".
        holder.model.setText(TextUtils.isEmpty(out.getTaskNum()) ? "-" : out.getTaskNum());
        // Appending "" turns the count into text, avoiding the setText(int) resource lookup.
        holder.packageNum.setText(out.getCartonNum() + "");
        holder.number.setText(TextUtils.isEmpty(out.getOutboundNumber()) ? "-" : out.getOutboundNumber());
        holder.count.setText(String.valueOf(out.getOutboundTotal()));
        holder.order.setStockOutState(out.getStatus());
        holder.order.setVisibility(View.GONE);
        // The whole task block collapses when the record has no task number.
        holder.taskContent.setVisibility(TextUtils.isEmpty(out.getTaskNum()) ? View.GONE : View.VISIBLE);
        // Holders are reused, so the arrow is hidden first; otherwise a row once bound with status
        // 4 would keep its arrow for any record.
        holder.arrow.setVisibility(View.GONE);
        if(out.getStatus() == 4){
            holder.arrow.setVisibility(View.VISIBLE);
            holder.arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, InventoryFactoryOutRecordActivity.class);
                    // putExtra with the record compiles only because RspData.InventoryOut is
                    // Serializable or Parcelable; the activity reads it back under the key "data".
                    intent.putExtra("data",out);
                    context.startActivity(intent);
                }
            });
        }
        holder.time.setText(out.getCreateTime());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here.
        if(outs == null) return 0;
        return outs.size();
    }

    public void clear(){
        // Empties the list shared with the caller, not a private copy.
        outs.clear();
        notifyDataSetChanged();
    }
    public void setData(List<RspData.InventoryOut> outs){
        // Appends instead of replacing. Example: 10 rows plus a page of 10 gives 20 rows.
        this.outs.addAll(outs);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView name;
        TextView model;
        TextView packageNum;
        TextView number;
        TextView count;
        LocalServiceStateTextView order;
        View arrow;
        TextView time;
        View taskContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            model = itemView.findViewById(R.id.model);
            packageNum = itemView.findViewById(R.id.packageNum);
            number = itemView.findViewById(R.id.number);
            count = itemView.findViewById(R.id.count);
            order = itemView.findViewById(R.id.order);
            arrow = itemView.findViewById(R.id.arrow);
            time = itemView.findViewById(R.id.time);
            taskContent = itemView.findViewById(R.id.taskContent);
        }

    }
}
