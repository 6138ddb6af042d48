/*
 * First page of a profile form, covering name, mobile, date of birth, email and city. It prefills
 * these fields from the stored user and offers city suggestions. Proceed validates the form,
 * writes the five fields through updateUser and then asks CreateProfileActivity for its next page.
 * Skip saves nothing and leaves for the dashboard. The data-access calls depend on
 * BaseFragment.onViewCreated having set mDataAccess first.
 */
package com.evrovex.catapult.Fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrovex.catapult.Activity.CreateProfileActivity;
import com.evrovex.catapult.Activity.DashboardActivity;
import com.evrovex.catapult.Application.Helper;
import com.evrovex.catapult.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CreateProfileFragment1 extends BaseFragment {

    /**
     * These views are bound in onCreateView by ButterKnife.bind and are cleared again when the
     * binding is unbound.
     */
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etMobileNo)
    EditText etMobileNo;
    @BindView(R.id.tvDateOfBirth)
    TextView tvDateOfBirth;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etCity)
    AutoCompleteTextView etCity;

    /**
     * Holds the date picked in the dialog; it is reset to the current date each time the picker
     * opens.
     */
    Calendar dateOfBirth;

    public CreateProfileFragment1() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_profile1, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupSpinners();

        // When the callback arrives, the stored profile overwrites anything already in the fields.
        mDataAccess.getCurrentUser(false, user -> {
            etName.setText(user.getName());
            etCity.setText(user.getCity());
            etEmail.setText(user.getEmail());
            etMobileNo.setText(user.getMobile());
            tvDateOfBirth.setText(user.getDateOfBirth());
        });
    }

    void setupSpinners() {

        mDataAccess.getCities(response -> {
            // No suggestions when the list could not be had, or the fragment has detached.
            if (response == null || getContext() == null) return;
            // The cities arrive as one newline-separated string, so a two-line response gives two
            // suggestions.
            String[] cities = response.split("\\n");
            ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, cities);
            etCity.setAdapter(adapter);
        });
    }

    @OnClick(R.id.btnProceed)
    public void OnClickProceed() {
        // Every field is checked before returning, so all missing fields show their errors at once
        // rather than only the first one.
        boolean hasError = false;

        if (Helper.IsNullOrEmpty(etName.getText().toString())) {
            etName.setError("Name is Required!");
            hasError = true;
        }
        if (Helper.IsNullOrEmpty(etMobileNo.getText().toString())) {
            etMobileNo.setError("Mobile Number is Required!");
            hasError = true;
        }
        if (Helper.IsNullOrEmpty(tvDateOfBirth.getText().toString())) {
            tvDateOfBirth.setError("Enter Date of Birth!");
            hasError = true;
        }
        if (Helper.IsNullOrEmpty(etEmail.getText().toString())) {
            etEmail.setError("Email is Required!");
            hasError = true;
        }
        if (Helper.IsNullOrEmpty(etCity.getText().toString())) {
            etCity.setError("City of Resident is Required!");
            hasError = true;
        }

        if (!hasError) {
            Map<String, Object> userData = new HashMap<>();
            userData.put("name", etName.getText().toString());
            userData.put("mobile", etMobileNo.getText().toString());
            userData.put("dateOfBirth", tvDateOfBirth.getText().toString());
            userData.put("email", etEmail.getText().toString());
            userData.put("city", etCity.getText().toString());

            // The save callback is empty and next() runs straight after, so the page advances
            // without waiting for the write to finish.
            mDataAccess.updateUser(userData, result -> {

            });
            ((CreateProfileActivity) requireActivity()).next();
        }
    }

    @OnClick(R.id.tvDateOfBirth)
    public void showDateTimePicker() {
        // Date PICKER
        dateOfBirth = Calendar.getInstance();
        // The dialog opens on today's date. The chosen date comes back as text through
        // Helper.formatDate, and that text is what proceed validates and saves.
        DatePickerDialog picker = new DatePickerDialog(requireContext(),
                (datePicker, year, monthOfYear, dayOfMonth) -> {
                    // DatePicker months are zero-based like Calendar's, so they pass straight
                    // through: choosing March gives monthOfYear 2, which Calendar reads as MARCH.
                    dateOfBirth.set(year, monthOfYear, dayOfMonth);
                    tvDateOfBirth.setText(Helper.formatDate(dateOfBirth.getTime()));
                }, dateOfBirth.get(Calendar.YEAR), dateOfBirth.get(Calendar.MONTH),
                dateOfBirth.get(Calendar.DAY_OF_MONTH));
        picker.show();
    }

    @OnClick(R.id.btnSkip)
    public void OnClickSkip() {
        // Finishing the host means the back button does not return to this form.
        Intent intent = new Intent(getContext(), DashboardActivity.class);
        startActivity(intent);
        requireActivity().finish();
    }
}
