/*
 * Lists inbound stock records, one item_inventory_in card each. A card shows the total, carton and
 * equipment counts, the entry number, the operator and the creation time. Data comes from the
 * constructor or from setData, which replaces the list and redraws all rows. Rows have no click
 * handling.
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

public class InventoryInAdapter extends RecyclerView.Adapter<InventoryInAdapter.ViewHolder> {

    private List<RspData.InventoryIn> inventoryIns;
    private Context context;

    public InventoryInAdapter(Context context, List<RspData.InventoryIn> inventoryIns){
        this.inventoryIns = inventoryIns;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inventory_in, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RspData.InventoryIn inventoryIn = inventoryIns.get(position);
        // Counts go through String.valueOf so that setText receives text. TextView.setText(int)
        // would instead look the number up as a string resource id.
        holder.count.setText(String.valueOf(inventoryIn.getEnterTotal()));
        holder.box.setText(String.valueOf(inventoryIn.getCartonNum()));
        holder.equipment.setText(String.valueOf(inventoryIn.getEquipmentNum()));
        holder.code.setText(inventoryIn.getEnterNumber());
        // Prefixes the username with the label 操作人员： (operator).
        holder.person.setText("操作人员：" + inventoryIn.getUsername());
        holder.time.setText(inventoryIn.getCreateTime());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if(inventoryIns == null) return 0;
        return inventoryIns.size();
    }

    public void setData(List<RspData.InventoryIn> inventoryIns){
        // Replaces the list reference, not its contents, then redraws every row.
        this.inventoryIns = inventoryIns;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView count;
        TextView box;
        TextView equipment;
        TextView code;
        TextView person;
        TextView time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            count = itemView.findViewById(R.id.count);
            box = itemView.findViewById(R.id.box_count);
            equipment = itemView.findViewById(R.id.equipment_count);
            code = itemView.findViewById(R.id.code);
            person = itemView.findViewById(R.id.person);
            time = itemView.findViewById(R.id.time);
        }

    }
}
