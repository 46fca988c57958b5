/*
 * Holds an editable list of check numbers, shown in item_scan_result rows that each carry a delete
 * icon. Entries come in through the constructor, add or setData. Tapping a row's icon removes that
 * entry from the same list, updates the view and then calls DeleteListener. getData hands back
 * that live list, so the owner sees every addition and removal.
 */
package com.altador.inventory.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altador.inventory.R;
import com.altador.inventory.http.RspData;

import java.util.ArrayList;
import java.util.List;

public class CheckAdapter extends RecyclerView.Adapter<CheckAdapter.ViewHolder> {

    private List<RspData.CheckNumber> numbers = new ArrayList<>();
    /**
     * Optional; called once after each removal, when the list already has its new size.
     */
    DeleteListener deleteListener;

    public CheckAdapter(List<RspData.CheckNumber> numbers){
        this.numbers = numbers;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scan_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RspData.CheckNumber number = numbers.get(position);
        holder.number.setText(number.getNumber());
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because earlier removals shift later rows; a
                // value captured at bind time could point at the wrong entry or past the end.
                delete(holder.getBindingAdapterPosition());
            }
        });
    }

    public void add(RspData.CheckNumber number){
        numbers.add(number);
        // The list is appended to before the refresh, so the new entry shows as the last row.
        notifyDataSetChanged();
    }

    /**
     * 删除
     * @param position
     */
    private void delete(int position){
        // A second tap while the row is leaving has no position any more.
        if (position == RecyclerView.NO_POSITION) return;
        // The entry leaves the list before notifyItemRemoved, so getItemCount already gives the
        // new size while RecyclerView animates. Example: with 3 rows, deleting row 1 leaves 2, and
        // the old row 2 slides into place 1.
        numbers.remove(position);
        notifyItemRemoved(position);
        // The listener runs only after the list and view are updated, so reading getData inside it
        // gives the shortened list.
        if(deleteListener != null)
            deleteListener.onDelete();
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

    public List<RspData.CheckNumber> getData(){
        // This is the same list the adapter edits, not a copy; changes made through it show only
        // after a notify call.
        return numbers;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView number;
        private ImageView delete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.scan_name);
            delete = itemView.findViewById(R.id.delete);
        }

    }

    public interface DeleteListener{
        void onDelete();
    }


}
