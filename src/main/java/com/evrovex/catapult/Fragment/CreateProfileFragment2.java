/*
 * Second page of the profile form: professional title, an optional company block, project count
 * and experience in years and months. The company block is shown only while its checkbox is
 * ticked. Fields are prefilled from the stored user once the parent has set mDataAccess. Proceed
 * validates and saves the fields with profileCreated set to true. On the save callback it shows a
 * completion dialog whose button opens the dashboard, or in edit mode just closes the host.
 */
package com.evrovex.catapult.Fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.evrovex.catapult.Activity.CreateProfileActivity;
import com.evrovex.catapult.Activity.DashboardActivity;
import com.evrovex.catapult.Application.Helper;
import com.evrovex.catapult.R;

import java.util.HashMap;
import java.util.Map;

public class CreateProfileFragment2 extends BaseFragment {

    @BindView(R.id.etTitle)
    EditText etTitle;

    @BindView(R.id.ckAddCompany)
    MaterialCheckBox ckAddCompany;

    @BindView(R.id.companyLayout)
    LinearLayout companyLayout;

    @BindView(R.id.etCompanyName)
    EditText etCompanyName;

    @BindView(R.id.etProjectNumber)
    EditText etProjectNumber;

    @BindView(R.id.etExperienceYears)
    EditText etExperienceYears;

    @BindView(R.id.etExperienceMonths)
    EditText etExperienceMonths;

    public CreateProfileFragment2() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_profile2, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The block starts hidden whatever is stored. Prefilling never ticks the box, so a stored
        // company name stays hidden until the user ticks it.
        companyLayout.setVisibility(View.GONE);
        ckAddCompany.setOnClickListener(view1 -> {
            if (ckAddCompany.isChecked()) companyLayout.setVisibility(View.VISIBLE);
            else companyLayout.setVisibility(View.GONE);
        });

        mDataAccess.getCurrentUser(false, user -> {
            etCompanyName.setText(user.getCompanyName());
            etExperienceMonths.setText(user.getExpMonths());
            etExperienceYears.setText(user.getExpYears());
            etProjectNumber.setText(user.getProjectCompleteNo());
            etTitle.setText(user.getTitle());
        });
    }

    @OnClick(R.id.btnProceed)
    public void OnClickProceed() {
        boolean hasError = false;

        if (Helper.IsNullOrEmpty(etTitle.getText().toString())) {
            etTitle.setError("Professional Title is Required!");
            hasError = true;
        }
        // Company name is required only while the box is ticked; with the box unticked, an empty
        // name passes.
        if (ckAddCompany.isChecked())
            if (Helper.IsNullOrEmpty(etCompanyName.getText().toString())) {
                etCompanyName.setError("Company Name is Required!");
                hasError = true;
            }

        if (!hasError) {
            Map<String, Object> userData = new HashMap<>();
            userData.put("title", etTitle.getText().toString());
            // The company name is saved even when the box is unticked, so text typed and then
            // hidden is still written.
            userData.put("companyName", etCompanyName.getText().toString());
            userData.put("projectCompleteNo", etProjectNumber.getText().toString());
            userData.put("expYears", etExperienceYears.getText().toString());
            userData.put("expMonths", etExperienceMonths.getText().toString());
            // Marks the profile as complete; only this page sets the flag, the first page does
            // not.
            userData.put("profileCreated", true);

            // Unlike the first page, this page waits for the save callback before continuing,
            // although the callback's result is not checked.
            mDataAccess.updateUser(userData, result -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                View view = getLayoutInflater().inflate(R.layout.layout_dialog_profile_complete, null);
                builder.setView(view);

                final AlertDialog dialog = builder.create();
                // Making the window background transparent leaves only the inflated layout drawn,
                // without the default dialog frame.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                Button button = view.findViewById(R.id.btnContinue);
                button.setOnClickListener(v -> {
                    // Outside edit mode, the dashboard opens and a profile-created event is
                    // recorded. In edit mode, the host simply finishes and returns to whatever
                    // opened it.
                    if (!((CreateProfileActivity) requireActivity()).isEditMode()) {
                        Intent intent = new Intent(getContext(), DashboardActivity.class);
                        startActivity(intent);
                        mDataAccess.registerEvent("catapult_business_profile_created", new HashMap<>());
                    }
                    requireActivity().finish();
                });

                dialog.show();
            });
        }
    }

    @OnClick(R.id.btnSkip)
    public void OnClickSkip() {
        // Skip leaves without saving this page's fields.
        Intent intent = new Intent(getContext(), DashboardActivity.class);
        startActivity(intent);
        requireActivity().finish();
    }

}
