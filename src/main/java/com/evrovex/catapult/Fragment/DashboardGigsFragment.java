/*
 * Lists the user's gigs with live text filtering, an empty-state banner, and a progress overlay
 * while data loads. Every onResume fetches the gigs through mDataAccess, builds a fresh adapter
 * and applies any text already in the search bar. Typing filters whichever adapter is current. The
 * adapter reports edit and delete taps by position. A delete asks for confirmation, removes the
 * gig, then calls onResume again to reload the list. ButterKnife binds the views in onCreateView,
 * so they can be used from onViewCreated onward.
 */
package com.evrovex.catapult.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.evrovex.catapult.Activity.CreateGigsActivity;
import com.evrovex.catapult.Adapter.GigsRecyclerAdapter;
import com.evrovex.catapult.Database.Model.Gigs;
import com.evrovex.catapult.R;

import java.util.List;

public class DashboardGigsFragment extends BaseFragment
        implements GigsRecyclerAdapter.OnBtnClickListener {
    @BindView(R.id.noDataBanner)
    LinearLayout noDataBanner;
    @BindView(R.id.layoutProgress)
    RelativeLayout layoutProgress;
    @BindView(R.id.searchBar)
    EditText searchBar;
    @BindView(R.id.recyclerView)
    RecyclerView gigRecycler;

    private GigsRecyclerAdapter gigsAdapter;

    /**
     * Replaced on every load. The adapter built in the same callback is given this list.
     */
    List<Gigs> gigsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard_gigs, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Until the first load finishes there is no adapter, so typing does nothing here.
                // The load callback applies the bar's text when it arrives.
                if (gigsAdapter != null) {
                    // count < before means characters were removed. For example, one backspace
                    // gives before 1 and count 0. The adapter's data is reset before filtering,
                    // because a shorter query can match items that the previous, narrower filter
                    // dropped.
                    if (count < before) {
                        gigsAdapter.resetData();
                    }

                    gigsAdapter.getFilter().filter(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Stays visible until the getGigs callback hides it.
        layoutProgress.setVisibility(View.VISIBLE);
        mDataAccess.getGigs(list -> {
            layoutProgress.setVisibility(View.GONE);

            gigsList = list;

            gigRecycler.setHasFixedSize(true);
            if (gigsList.size() > 0) {
                noDataBanner.setVisibility(View.GONE);
                gigRecycler.setVisibility(View.VISIBLE);
            } else {
                noDataBanner.setVisibility(View.VISIBLE);
                gigRecycler.setVisibility(View.GONE);
            }

            // A new adapter is created on each load. Edit and delete resolve items through
            // gigsAdapter.getItem, so they always use the adapter from the latest load.
            gigsAdapter = new GigsRecyclerAdapter(this, gigsList);
            gigRecycler.setAdapter(gigsAdapter);
            // A search still typed in the bar applies to the reloaded list.
            gigsAdapter.getFilter().filter(searchBar.getText());
        });
    }

    @Override
    public void onItemClick(int position) { }

    @Override
    public void onItemEdit(int position) {
        Intent intent = new Intent(getContext(), CreateGigsActivity.class);
        // The gig id is sent under the "gigId" key. OnClickCreateGig opens the same activity with
        // no extra.
        intent.putExtra("gigId", gigsAdapter.getItem(position).getGigId());
        startActivity(intent);
    }

    @Override
    public void onItemDelete(int position) {
        // Because the dialog is not cancelable, only Cancel or YES can close it.
        new MaterialAlertDialogBuilder(getContext(), R.style.AlertDialogTheme)
                .setTitle("Confirm !!")
                .setMessage("Are you sure you want to delete this gig?")
                .setCancelable(false)
                .setNeutralButton("Cancel", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("YES", (dialog, which) ->
                        mDataAccess.deleteGig(gigsAdapter.getItem(position).getGigId(), success -> {
                            // The list reloads whatever the delete callback reports. onResume is
                            // called directly to repeat the fetch-and-rebuild steps.
                            dialog.dismiss();
                            onResume();
                        })
                )
                .show();
    }

    @OnClick(R.id.btnSort)
    public void OnClickSort(){

    }

    @OnClick(R.id.btnCreateGig)
    public void OnClickCreateGig() {
        startActivity(new Intent(getContext(), CreateGigsActivity.class));
    }
}
