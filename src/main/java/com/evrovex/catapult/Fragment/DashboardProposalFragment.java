/*
 * Shows the user's proposals in a searchable list and handles edit and delete actions from its
 * rows. Each onResume shows the progress overlay, reloads proposals through mDataAccess, toggles
 * the empty banner, and builds a fresh ProposalRecyclerAdapter before re-applying the search text.
 * The watcher added in onViewCreated filters through whichever adapter is current, and a confirmed
 * delete reloads the list by calling onResume again.
 */
package com.evrovex.catapult.Fragment;

import android.content.DialogInterface;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.evrovex.catapult.Activity.CreateProposalActivity;
import com.evrovex.catapult.Adapter.ProposalRecyclerAdapter;
import com.evrovex.catapult.Database.Model.Proposal;
import com.evrovex.catapult.R;

import java.util.List;

/**
 * Row buttons call back here with a position that is resolved through proposalAdapter.getItem.
 */
public class DashboardProposalFragment extends BaseFragment implements ProposalRecyclerAdapter.OnBtnClickListener {

    @BindView(R.id.searchBar)
    EditText searchBar;
    @BindView(R.id.layoutProgress)
    RelativeLayout layoutProgress;
    @BindView(R.id.noDataBanner)
    LinearLayout noDataBanner;
    @BindView(R.id.recyclerView)
    RecyclerView proposalRecycler;
    /**
     * Null until the first load finishes, so search input is ignored before then.
     */
    private ProposalRecyclerAdapter proposalAdapter;
    List<Proposal> proposalList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dashboard_proposal, container, false);
        // Fills the BindView fields; the watcher and onResume rely on them being set.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (proposalAdapter != null) {
                    // For example, removing one character reports before 1 and count 0.
                    if (count < before) {
                        // We're deleting char so we need to reset the adapter data
                        proposalAdapter.resetData();
                    }
                    proposalAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        layoutProgress.setVisibility(View.VISIBLE);
        // The overlay stays visible until this callback runs.
        mDataAccess.getProposals(list -> {
            layoutProgress.setVisibility(View.GONE);
            proposalList = list;
            proposalRecycler.setHasFixedSize(true);
            // An empty result hides the list and shows the banner; any other size does the
            // reverse.
            if(proposalList.size() > 0) {
                noDataBanner.setVisibility(View.GONE);
                proposalRecycler.setVisibility(View.VISIBLE);
            } else {
                noDataBanner.setVisibility(View.VISIBLE);
                proposalRecycler.setVisibility(View.GONE);
            }
            // Unlike the invoice adapter, this one is built without a context.
            proposalAdapter = new ProposalRecyclerAdapter(DashboardProposalFragment.this, proposalList);
            proposalRecycler.setAdapter(proposalAdapter);
            // A search still typed in the bar applies to the reloaded list.
            proposalAdapter.getFilter().filter(searchBar.getText());
        });
    }

    @OnClick(R.id.btnSort)
    public void OnClickSort() {
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemEdit(int position) {
        Intent intent = new Intent(getContext(), CreateProposalActivity.class);
        // The proposal id is passed as the "proposalId" extra, which CreateProposalActivity uses
        // to open the existing proposal for editing.
        intent.putExtra("proposalId", proposalAdapter.getItem(position).getProposalId());
        startActivity(intent);
    }

    @Override
    public void onItemDelete(int position) {
        // Not cancelable, so only the two buttons close it.
        new MaterialAlertDialogBuilder(getContext(), R.style.AlertDialogTheme)
                .setTitle("Confirm !!")
                .setMessage("Are you sure you want to delete this proposal?")
                .setCancelable(false)
                .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The proposal id is read when YES is pressed, and onResume runs after the
                        // delete reports back so the removed row disappears.
                        mDataAccess.deleteProposal(proposalAdapter.getItem(position).getProposalId(), success -> {
                            dialog.dismiss();
                            onResume();
                        });
                    }
                })
                .show();
    }
}
