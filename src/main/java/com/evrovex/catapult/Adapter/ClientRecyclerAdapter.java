/*
 * Lists clients by initial and name, and turns a client whose name is null or empty into a "New
 * Client" entry. Tapping a row calls OnClientClickListener with that row's client, or with null
 * for the new-client entry. A null argument therefore means the new-client row was tapped.
 */
package com.evrovex.catapult.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovex.catapult.Application.Helper;
import com.evrovex.catapult.Database.Model.Client;
import com.evrovex.catapult.R;

import java.util.List;

public class ClientRecyclerAdapter extends RecyclerView.Adapter<ClientRecyclerAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName, tvInitial;
        LinearLayout layout;

        public ViewHolder(View itemview){
            super(itemview);

            tvName = itemview.findViewById(R.id.tvName);
            tvInitial = itemview.findViewById(R.id.tvInitial);
            layout = itemview.findViewById(R.id.layout);

        }
    }

    List<Client> clients;
    OnClientClickListener onClientClickListener;

    public interface OnClientClickListener{
        void OnClientClick(Client client);
    }

    public ClientRecyclerAdapter(List<Client> clients, OnClientClickListener onClientClickListener) {
        this.clients = clients;
        this.onClientClickListener = onClientClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating without a parent drops the root's layout_ attributes from the XML; the
        // RecyclerView then supplies its default layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_client_list_item,null);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Rows with no name take the placeholder branch, showing "+" and "New Client" instead of
        // an initial.
        if(Helper.IsNullOrEmpty(clients.get(position).getClientName())){
            holder.tvInitial.setText("+");
            holder.tvName.setText("New Client");
            holder.layout.setOnClickListener((v)->{
                onClientClickListener.OnClientClick(null);
            });
        }else{
            // The initial is the first character after upper-casing, e.g. "alex" shows "A".
            holder.tvInitial.setText(clients.get(position).getClientName().toUpperCase().charAt(0)+"");
            holder.tvName.setText(clients.get(position).getClientName());
            holder.layout.setOnClickListener((v)->{
                // The listener is set on every bind, replacing the one left from the holder's
                // previous row.
                onClientClickListener.OnClientClick(clients.get(position));
            });
        }
    }

    @Override
    public int getItemCount() {
        return clients.size();
    }
}
