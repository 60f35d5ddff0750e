/*
 * Only afterTextChanged acts on the text: it parses the whole edit as a long and, depending on
 * kind, either shows or hides lowValueView against a threshold of 20 or writes the number to
 * delayTime. beforeTextChanged and onTextChanged do nothing but check their argument for kind 0.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import bindings.SettingsBinding;

import checks.NullChecks;

import com.draneren.zenravia.activities.SettingsActivity;

import overlay.OverlayState;

// Kind 0 watches a SettingsActivity field; any other kind stores the entered number in an OverlayState
public final class FieldWatcher implements TextWatcher {
    /**
     * Cast on every afterTextChanged call, so it must be a SettingsActivity when kind is 0 and an
     * OverlayState otherwise, or a ClassCastException is thrown at the first edit.
     */
    public final Object target;

    public final int kind;

    public FieldWatcher(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    private final void beforeNoop(int start, int count, int after, CharSequence s) {
    }

    private final void changedNoop(int start, int before, int count, CharSequence s) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The default arm comes first, but arrow cases do not fall through, so kind 0 still
        // reaches case 0 and every other value, negative ones included, takes the default.
        switch (kind) {
            default -> {
                String editvalue = String.valueOf(s);
                if (!editvalue.equals("")) {
                    // Text that is not a whole number within long range, such as "-" or "1.5",
                    // throws NumberFormatException; empty text leaves delayTime unchanged.
                    long number = Long.parseLong(editvalue.toString());
                    ((OverlayState) target).delayTime = number;
                }
            }
            case 0 -> {NullChecks.checkParameter(s, "editable");
        String value = s.toString();
        if (value.length() > 0) {
            // Parsed before the cast below, so text such as "abc" throws NumberFormatException
            // even when target is not a SettingsActivity.
            long amount = Long.parseLong(value);
            SettingsActivity settings = (SettingsActivity) target;
            // Values 0 to 19, or any negative number, show lowValueView; 20 and above hide it.
            // Empty text changes nothing.
            if (amount < 20) {
                SettingsBinding settingsBinding = settings.binding;
                // If binding is null, throwUninitialized is called and the following throw null
                // raises a NullPointerException should that call return.
                if (settingsBinding == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                settingsBinding.lowValueView.setVisibility(View.VISIBLE);
            } else {
                SettingsBinding settingsBinding2 = settings.binding;
                if (settingsBinding2 == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                settingsBinding2.lowValueView.setVisibility(View.GONE);
            }
        }}
        }
        
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int p1, int p2, int p3) {
        switch (kind) {
            default -> {}
            case 0 -> {NullChecks.checkParameter(charSequence, "charSequence");}
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int p1, int p2, int p3) {
        switch (kind) {
            default -> {}
            case 0 -> {NullChecks.checkParameter(charSequence, "charSequence");}
        }
    }
}
