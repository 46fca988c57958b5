/*
 * Shows a list of agents fetched from the server and returns the one tapped to the calling screen.
 * onCreate sets up the list and sends the request, and the reply arrives through onHttpResponse.
 * That reply fills the list and keeps the full set in agents, which the search box filters on each
 * text change. A tap puts the chosen agent into the result intent under "data" and closes the
 * screen.
 */
package com.altador.inventory.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.jaeger.recyclerviewdivider.RecyclerViewDivider;
import com.altador.inventory.R;
import com.altador.inventory.adapter.AgentAdapter;
import com.altador.inventory.http.RspData;
import com.altador.inventory.http.TTHttpAPI;

import java.util.ArrayList;
import java.util.List;

public class AgentListActivity extends RequestResponseBaseActivity {

    private EditText editText;
    private RecyclerView recyclerView;
    private AgentAdapter adapter ;
    /**
     * Full, unfiltered list that filter reads from, so search matches nothing until the server
     * data has been stored here.
     */
    private List<RspData.Agent> agents = new ArrayList<>();
    View empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_list);
        editText = findViewById(R.id.edit);
        recyclerView = findViewById(R.id.recycler);
        empty = findViewById(R.id.empty);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AgentAdapter(this,agents);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider.Builder(this)
                .setColorRes(com.eldavio.business.R.color.divider).setSize(2, 1)
                .setOrientation(RecyclerView.VERTICAL).setEndSkipCount(1).setMarginLeft(16).setMarginRight(16)
                .build());
        // The request is sent here, but the reply comes back later through onHttpResponse.
        getAgent();

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed so that input of only spaces counts as empty and brings back the full
                // list.
                String input  = s.toString().trim();
                refreshList(filter(input));
            }
        });

        adapter.setOnClick(new AgentAdapter.OnClick() {
            @Override
            public void onClick(RspData.Agent agent) {
                Intent intent = new Intent();
                intent.putExtra("data",agent);
                // The result code is 0, and the caller in this document only checks that the
                // returned intent is non-null.
                setResult(0,intent);
                finish();
            }
        });

    }

    private void getAgent(){
        TTHttpAPI.agentList(this);
    }

    @Override
    protected void onHttpResponse(String url, String response) {
        // Only the agent list URL is handled, and replies to other requests are ignored here.
        if (TextUtils.equals(url, TTHttpAPI.AGENT_LIST)){
            handleResponse(response);
        }
    }

    private void handleResponse(String response){
        RspData<List<RspData.Agent>> data = RspData.get(response,new TypeToken<RspData<List<RspData.Agent>>>(){});
        refreshList(data.getData());
        // Stored after the list refresh so that later filtering works on the fetched agents
        // instead of the initial empty list.
        agents = data.getData();
    }

    private void refreshList(List<RspData.Agent> list){
        // An empty list shows the empty view and gives the adapter a new empty list rather than
        // the one passed in.
        if (list.size() == 0){
            empty.setVisibility(View.VISIBLE);
            adapter.setData(new ArrayList<RspData.Agent>());
        }else{
            empty.setVisibility(View.GONE);
            adapter.setData(list);
        }
    }

    private List<RspData.Agent> filter(String key){
        if (TextUtils.isEmpty(key)){
            return agents;
        }
        List<RspData.Agent> list = new ArrayList<>();
        for (RspData.Agent agent : agents){
            // Matching is a case-sensitive substring test on the name, so the key "ab" matches
            // "Cab" but not "AB".
            if (agent.getName().contains(key)){
                list.add(agent);
            }
        }

        return list;
    }
}
