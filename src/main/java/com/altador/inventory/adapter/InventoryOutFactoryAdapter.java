/*
 * Shows factory outbound records in item_inventory_out_factory rows, each with a status badge
 * whose text and colors depend on the status code. Paging works as in the agent list: clear
 * empties the held list and setData appends to it. Only rows with status 4 show an arrow and
 * respond to taps. A tap opens InventoryFactoryOutRecordActivity with the record as the "data"
 * extra.
 */
package com.altador.inventory.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.altador.inventory.R;
import com.altador.inventory.http.RspData;
import com.altador.inventory.ui.InventoryFactoryOutRecordActivity;

import java.util.ArrayList;
import java.util.List;

public class InventoryOutFactoryAdapter extends RecyclerView.Adapter<InventoryOutFactoryAdapter.ViewHolder> {

    /**
     * Replaced by the constructor's list, which clear and setData then change in place.
     */
    private List<RspData.InventoryOut> outs = new ArrayList<>();
    private Context context;

    public InventoryOutFactoryAdapter(Context context, List<RspData.InventoryOut> outs){
        this.context = context;
        this.outs = outs;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inventory_out_factory, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RspData.InventoryOut out = outs.get(position);
        // A null or empty task number shows as "-".
        holder.task.setText(TextUtils.isEmpty(out.getTaskNum()) ? "-" : out.getTaskNum());
        holder.number.setText(out.getOutboundNumber());
        holder.name.setText("代理商：" + out.getAgentName());
        holder.box.setText(String.valueOf(out.getCartonNum()));
        holder.count.setText(String.valueOf(out.getOutboundTotal()));
        // Defaults used by every status except 1. Color.parseColor reads the eight-digit form as
        // #AARRGGBB, so the background is the text color with a 1A alpha, a faint tint behind the
        // badge text.
        String color = "#FF983E",bgColor = "#1AFF983E";
        String text = "";
        // The arrow and the row listener are reset before the status branch because holders are
        // reused; without this, a recycled row from a status-4 record would stay tappable.
        holder.arrow.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(null);
        // 0 gives 收货异常 (receiving exception), 1 gives 收货成功 (received, in green), 2 gives 待收货完成
        // (awaiting receipt), 3 gives 待审核 (pending review) and 4 gives 待出库 (awaiting outbound).
        // Any other code leaves the badge text empty with the default colors.
        if(out.getStatus() == 0){
            text = "收货异常";
        }else if(out.getStatus() == 1){
            text = "收货成功";
            color = "#3FD21B";
            bgColor = "#1A3FD21B";
        }else if(out.getStatus() == 2){
            text = "待收货完成";
        }else if(out.getStatus() == 3){
            text = "待审核";
        }else if(out.getStatus() == 4){
            holder.arrow.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, InventoryFactoryOutRecordActivity.class);
                    intent.putExtra("data",out);
                    context.startActivity(intent);
                }
            });
            text = "待出库";
        }
        holder.order.setTextColor(Color.parseColor(color));
        // The shape background is rebuilt with the chosen fill on each bind, so a recycled badge
        // does not keep the previous row's color.
        holder.order.getShapeDrawableBuilder().setSolidColor(Color.parseColor(bgColor)).intoBackground();
        holder.order.setText(text);
        holder.time.setText(out.getCreateTime());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if(outs == null) return 0;
        return outs.size();
    }

    public void clear(){
        outs.clear();
        notifyDataSetChanged();
    }
    public void setData(List<RspData.InventoryOut> outs){
        // Appends the page to the existing rows.
        this.outs.addAll(outs);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView task;
        TextView number;
        TextView name;
        TextView box;
        TextView count;
        ShapeTextView order;
        TextView time;
        TextView arrow;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            task = itemView.findViewById(R.id.task);
            number = itemView.findViewById(R.id.number);
            name = itemView.findViewById(R.id.name);
            box = itemView.findViewById(R.id.box);
            count = itemView.findViewById(R.id.count);
            order = itemView.findViewById(R.id.order);
            time = itemView.findViewById(R.id.time);
            arrow = itemView.findViewById(R.id.arrow);
        }

    }
}
