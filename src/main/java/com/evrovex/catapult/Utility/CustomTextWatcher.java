/*
 * Moves focus along a chain of input fields as each one is filled or cleared: a field with text
 * hands focus to the next field, and an emptied field hands it back to the previous one.
 */
package com.evrovex.catapult.Utility;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;

public class CustomTextWatcher implements TextWatcher {
    /**
     * Either neighbour may be null to mark an end of the chain, but currentField must be set
     * whenever a neighbour is.
     */
    private final TextInputEditText nextField, currentField, previousField;


    public CustomTextWatcher(TextInputEditText nextField, TextInputEditText currentField, TextInputEditText previousField) {
        this.nextField = nextField;
        this.currentField = currentField;
        this.previousField = previousField;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }



    @Override
    public void afterTextChanged(Editable s) {
        // The whole content length is checked, not the size of the change, so deleting one of two
        // characters keeps focus in place.
        if (s.length() > 0) {
            if (nextField != null) {
                currentField.clearFocus();
                nextField.requestFocus();
            }
        } else {
            if (previousField != null) {
                currentField.clearFocus();
                previousField.requestFocus();
            }
        }
    }
}
