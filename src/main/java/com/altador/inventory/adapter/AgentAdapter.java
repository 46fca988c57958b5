/*
 * Shows agents as one-line rows in a RecyclerView, each row giving the agent's name in the shared
 * item_stock layout. The list arrives through the constructor or replaces the old one through
 * setData. A caller may register an OnClick callback, which receives the agent behind a tapped
 * row.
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

public class AgentAdapter extends RecyclerView.Adapter<AgentAdapter.ViewHolder> {

    private List<RspData.Agent> agents = new ArrayList<>();
    private Context context;

    public AgentAdapter(Context context, List<RspData.Agent> agents){
        this.context = context;
        this.agents = agents;
    }
    /**
     * Optional callback; while it is null, taps on rows do nothing.
     */
    OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnClick{
        void onClick(RspData.Agent agent);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stock, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.textView.setText(agents.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClick != null){
                    // The position is read when the tap happens, not captured during binding, so
                    // the agent passed on matches the row's current place even if the list changed
                    // after this row was bound.
                    onClick.onClick(agents.get(holder.getBindingAdapterPosition()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setData(null) shows no rows instead of throwing here.
        if(agents == null) return 0;
        return agents.size();
    }

    public void setData(List<RspData.Agent> agents){
        // The caller's list is kept by reference; later edits to it appear only after another
        // notify call.
        this.agents = agents;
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
