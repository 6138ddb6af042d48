/*
 * Supplies gig suggestions for an auto-complete text field by matching typed text against each
 * gig's project name. The adapter keeps the full list and a current filtered list, and getCount
 * and getItem read only the filtered one, so the base class's own item storage is never filled or
 * used. The filter builds a new match list, and publishResults swaps it in and redraws the
 * dropdown.
 */
package com.evrovex.catapult.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrovex.catapult.Database.Model.Gigs;

import java.util.ArrayList;
import java.util.List;

public class GigAutoCompleteAdapter extends ArrayAdapter<Gigs> implements Filterable {
    /**
     * Full list from the constructor; every filter pass searches this list, never the filtered
     * one.
     */
    List<Gigs> gigsList;
    List<Gigs> filteredList;

    public GigAutoCompleteAdapter(@NonNull Context context, int resource, List<Gigs> gigsList) {
        super(context, resource);
        this.gigsList = gigsList;
        this.filteredList = gigsList;
    }

    @Override
    public int getCount() {
        return filteredList.size();
    }

    @Nullable
    @Override
    public Gigs getItem(int position) {
        return filteredList.get(position);
    }

    /**
     * Points back at the full list but does not notify, so the dropdown changes only on the next
     * notify or filter pass.
     */
    public void resetData() {
        filteredList = gigsList;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null && constraint.length() != 0) {
                    List<Gigs> filtered = new ArrayList<>();
                    // Searches the full list, so a shorter or changed query finds every gig it
                    // matches.
                    for (Gigs item : gigsList) {
                        if (item.getProjectName().toUpperCase().contains(constraint.toString().toUpperCase()))
                            filtered.add(item);
                    }
                    filterResults.values = filtered;
                } else {
                    // A null or empty query brings back every gig.
                    filterResults.values = gigsList;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Both branches of performFiltering store a List of gigs, so this cast holds; the
                // reference is swapped in, not copied.
                filteredList = (List<Gigs>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
