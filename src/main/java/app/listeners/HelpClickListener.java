/*
 * Handles the buttons of the help screen: index 0 closes the screen, and index 1 and every other
 * index open a PopupDialog over the screen's root layout, differing only in the last number
 * passed.
 */
package app.listeners;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.HelpBinding;

import checks.NullChecks;

import com.draneren.zenravia.activities.HelpActivity;

import zenravia.overlay.PopupDialog;

public final class HelpClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 or 1, negative values included, takes the default branch.
     */
    public final int index;
    public final HelpActivity activity;

    public HelpClickListener(HelpActivity helpActivity, int i) {
        this.index = i;
        this.activity = helpActivity;
    }

    @Override
    public final void onClick(View view) {
        HelpActivity helpActivity;
        switch (this.index) {
            case 0:
                this.activity.finish();
                return;
            case 1: {
                helpActivity = this.activity;
                HelpBinding binding = helpActivity.binding;
                // The binding is set by the activity, so a tap that arrives while it is still null
                // reaches the uninitialized branch instead of showing a dialog.
                if (binding != null) {
                    ConstraintLayout root = binding.root;
                    NullChecks.checkResult(root, "getRoot(...)");
                    new PopupDialog(helpActivity, root, null, true, 2);
                    return;
                }
                // If throwUninitialized ever returns, throw null raises a NullPointerException, so
                // this branch can never fall through into the next case.
                NullChecks.throwUninitialized("binding");
                throw null;
            }
            default: {
                helpActivity = this.activity;
                HelpBinding binding = helpActivity.binding;
                if (binding != null) {
                    ConstraintLayout root = binding.root;
                    NullChecks.checkResult(root, "getRoot(...)");
                    new PopupDialog(helpActivity, root, null, true, 3);
                    return;
                }
                NullChecks.throwUninitialized("binding");
                throw null;
            }
        }
    }
}
