/*
 * Resets the overwrite warning as soon as the script-name text changes. It hides the warning icon
 * and text, puts the save-confirm wording back on the button, and clears the shared flag so the
 * next save press counts as a first press again. The flag holder is the same object the save
 * listener reads, and its value links the two classes across presses.
 */
package app.controls;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.draneren.zenravia.R;
import com.draneren.zenravia.services.InformationService;

import util.TraceHelper;

import ref.BooleanHolder;

public final class OverwriteWarningWatcher implements TextWatcher {
    public final ImageView warningIcon;
    public final TextView warningText;
    public final Button confirmButton;
    public final InformationService service;
    public final BooleanHolder state;

    public OverwriteWarningWatcher(
            ImageView warningIcon,
            TextView warningText,
            Button confirmButton,
            InformationService service,
            BooleanHolder state
    ) {
        this.warningIcon = warningIcon;
        this.warningText = warningText;
        this.confirmButton = confirmButton;
        this.service = service;
        this.state = state;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        warningIcon.setVisibility(View.GONE);
        warningText.setVisibility(View.GONE);

        String confirmMessage = TraceHelper.getString(this.service, R.string.save_confirm);
        Button confirmButtonRef = this.confirmButton;
        confirmButtonRef.setText(confirmMessage);

        // Without this reset, a renamed script would be saved on the first press even if the new
        // name also exists.
        this.state.value = false;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }
}
