/*
 * Shows a list of RspData.Take records as RecyclerView rows inflated from item_take, filling in
 * the agent name, outbound number, outbound total, status and creation time. Only rows whose
 * status is 2 show the arrow and respond to a click, which opens TakeRecordActivity with that
 * record as the "data" extra. The adapter keeps the caller's list by reference. setData swaps in
 * another list, add appends to the current one, and both redraw every row.
 */
package com.altador.inventory.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvavan.lib_common.view.orderstatetextview.LocalServiceStateTextView;
import com.altador.inventory.R;
import com.altador.inventory.http.RspData;
import com.altador.inventory.ui.TakeRecordActivity;

import java.util.ArrayList;
import java.util.List;

public class TakeAdapter extends RecyclerView.Adapter<TakeAdapter.ViewHolder> {

    private Context context;
    /**
     * Holds whatever list the constructor or setData was given, not a copy. add therefore appends
     * into the caller's own list.
     */
    private List<RspData.Take> takes = new ArrayList<>();

    public TakeAdapter(Context context, List<RspData.Take> takes) {
        this.context = context;
        this.takes = takes;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_take, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final RspData.Take take = takes.get(position);
        holder.name.setText("代理商：" + take.getAgentName());
        // TextUtils.isEmpty is true for both null and "", so a missing outbound number is shown as
        // "-".
        holder.model.setText(TextUtils.isEmpty(take.getOutboundNumber()) ? "-" : take.getOutboundNumber());
        holder.count.setText(String.valueOf(take.getOutboundTotal()));
        // Holders are recycled, so a row that last showed a status-2 record would keep its arrow
        // and listener. Both are reset here before the status check decides again.
        holder.arrow.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(null);
        if (take.getStatus() == 2) {
            holder.arrow.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TakeRecordActivity.class);
                    // The record travels in the Intent as an extra, so RspData.Take must be
                    // Serializable or Parcelable for this call to resolve.
                    intent.putExtra("data", take);
                    context.startActivity(intent);
                }
            });
        }
        // The raw status code goes straight to the state view, which picks its own display for
        // each value.
        holder.order.setGoodsReceiptState(take.getStatus());
        holder.time.setText(take.getCreateTime());
    }

    @Override
    public int getItemCount() {
        // A null list, for example after setData(null), counts as zero rows instead of throwing.
        if (takes == null) {
            return 0;
        }
        return takes.size();
    }

    public void setData(List<RspData.Take> takes) {
        this.takes = takes;
        notifyDataSetChanged();
    }

    public void add(List<RspData.Take> list) {
        takes.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Looks up the six row views once per inflated item, so binding a recycled row only sets
     * values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView model;
        TextView count;
        LocalServiceStateTextView order;
        TextView time;
        TextView arrow;

        public ViewHolder(View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.name);
            this.model = itemView.findViewById(R.id.model);
            this.count = itemView.findViewById(R.id.count);
            this.order = itemView.findViewById(R.id.order);
            this.time = itemView.findViewById(R.id.time);
            this.arrow = itemView.findViewById(R.id.arrow);
        }
    }

}
