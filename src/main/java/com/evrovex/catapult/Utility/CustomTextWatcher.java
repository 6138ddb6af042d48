package com.evrovex.catapult.Utility;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Moves focus between single-character fields. It moves forward once the field has text and back
 * when it is emptied. A null neighbour keeps focus in place at either end.
 */
public class CustomTextWatcher implements TextWatcher {
    private final TextInputEditText nextId, curId, prevId;


    public CustomTextWatcher(TextInputEditText nextId, TextInputEditText curId, TextInputEditText prevId) {
        this.nextId = nextId;
        this.curId = curId;
        this.prevId = prevId;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }



    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            if (nextId != null) {
                curId.clearFocus();
                nextId.requestFocus();
            }
        } else {
            if (prevId != null) {
                curId.clearFocus();
                prevId.requestFocus();
            }
        }
    }
}
