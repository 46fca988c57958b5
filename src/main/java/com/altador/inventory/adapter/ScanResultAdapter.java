/*
 * Read-only list of scanned check numbers, one number per item_scan row. Unlike CheckAdapter,
 * which uses the same data type, it has no delete or click handling. setData swaps the list and
 * redraws everything.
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

import java.util.List;

public class ScanResultAdapter extends RecyclerView.Adapter<ScanResultAdapter.ViewHolder> {

    private List<RspData.CheckNumber> numbers;

    public ScanResultAdapter(List<RspData.CheckNumber> numbers){
        this.numbers = numbers;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scan, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The number is shown exactly as stored, with no label or formatting.
        holder.textView.setText(numbers.get(position).getNumber());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if(numbers == null) return 0;
        return numbers.size();
    }

    public void setData(List<RspData.CheckNumber> numbers){
        // Keeps the caller's list by reference and redraws all rows.
        this.numbers = numbers;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.scan_number);
        }
    }
}
