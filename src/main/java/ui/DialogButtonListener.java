package ui;

import android.view.View;

import zenravia.overlay.PopupDialog;

/**
 * Closes the popup dialog it was given (type 9, the accessibility popup's close button).
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final int type;
    public final PopupDialog dialog;

    public DialogButtonListener(int type, PopupDialog dialog) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dismiss goes to the dialog's popup, not to the dialog.
        this.dialog.popup.dismiss();
    }
}
