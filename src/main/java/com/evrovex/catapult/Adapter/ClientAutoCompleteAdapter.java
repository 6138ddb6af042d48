/*
 * Drop-down adapter for picking a client, filtered by client name as the user types. getCount and
 * getItem read the filtered list instead of ArrayAdapter's own storage, which the constructor
 * leaves empty. So the filter here alone decides which clients appear, and publishResults swaps in
 * the new list and redraws.
 */
package com.evrovex.catapult.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.evrovex.catapult.Database.Model.Client;

import java.util.ArrayList;
import java.util.List;

public class ClientAutoCompleteAdapter extends ArrayAdapter<Client> implements Filterable {

    List<Client> clients;
    List<Client> filteredList;

    public ClientAutoCompleteAdapter(Context context, List<Client> clients, int resource) {
        super(context, resource);
        this.clients = clients;
        // Both fields start as the same list object; resetData and an empty query return to that
        // shared state.
        this.filteredList = clients;
    }

    @Override
    public int getCount() {
        return filteredList.size();
    }

    @Override
    public Client getItem(int position) {
        return filteredList.get(position);
    }

    public void resetData() {
        // Does not call notifyDataSetChanged, so the view keeps its old rows until the next
        // refresh.
        filteredList = clients;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                List<Client> filtered;
                if(charSequence == null || charSequence.length()==0) {
                    filterResults.values = clients;
                }else{
                    filtered = new ArrayList<>();
                    // Matches come from the full client list, so a shorter or changed query finds
                    // every client it matches.
                    for(Client client: clients){
                        // Case-insensitive substring test: "jo" matches "Major" because "MAJOR"
                        // contains "JO".
                        if(client.getClientName().toUpperCase().contains(charSequence.toString().toUpperCase())){
                            filtered.add(client);
                        }
                    }
                    filterResults.values = filtered;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                filteredList = (List<Client>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

}
