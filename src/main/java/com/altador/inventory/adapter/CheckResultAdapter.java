/*
 * Read-only summary list in which each check number becomes one text line giving its model,
 * equipment count and carton count. It reuses the item_stock row with its own padding. setData
 * replaces the whole list and redraws every row.
 */
package com.altador.inventory.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altador.inventory.R;
import com.altador.inventory.http.RspData;
import com.altador.inventory.tools.DensityUtil;

import java.util.List;

public class CheckResultAdapter extends RecyclerView.Adapter<CheckResultAdapter.ViewHolder> {

    private List<RspData.CheckNumber> numbers;

    public CheckResultAdapter(List<RspData.CheckNumber> numbers){
        this.numbers = numbers;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stock, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Example: model "A1", equipment 12 and cartons 2 give "A1  12个  2箱", where 个 counts
        // pieces and 箱 counts boxes, with two spaces between the parts.
        holder.textView.setText(numbers.get(position).getModel() + "  " + numbers.get(position).getEquipmentNum() + "个  " + numbers.get(position).getCartonNum() + "箱");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if(numbers == null) return 0;
        return numbers.size();
    }

    public void setData(List<RspData.CheckNumber> numbers){
        this.numbers = numbers;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.stockcontent);
            // Padding is set once when the holder is built, so recycled rows keep it. The values
            // 16 and 4 pass through DensityUtil.dp2px first, because setPadding takes pixels.
            textView.setPadding(DensityUtil.dp2px(16), DensityUtil.dp2px(4), DensityUtil.dp2px(16), DensityUtil.dp2px(4));
        }

    }
}
