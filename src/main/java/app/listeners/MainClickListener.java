/*
 * Dispatches taps on the main screen by the index fixed at construction. Index 0 opens a
 * PopupDialog over the main layout. Indexes 1 to 4 and the default start the settings, scripts,
 * help, sandbox and about screens with explicit intents. The value of SettingsStore.serviceEnabled
 * at the moment of the tap decides which PopupDialog constructor runs and whether the dialog is
 * kept on the activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import checks.NullChecks;

import com.draneren.zenravia.activities.AboutUsActivity;
import com.draneren.zenravia.activities.HelpActivity;
import com.draneren.zenravia.activities.MainActivity;
import com.draneren.zenravia.activities.SandboxActivity;
import com.draneren.zenravia.activities.ScriptsActivity;
import com.draneren.zenravia.activities.SettingsActivity;

import zenravia.overlay.PopupDialog;

import settings.SettingsStore;

import holders.MainBinding;

public final class MainClickListener implements View.OnClickListener {
    /**
     * Every value past 4, and any negative value, opens the about screen.
     */
    public final int index;
    public final MainActivity activity;

    public MainClickListener(MainActivity mainActivity, int i) {
        this.index = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        MainActivity mainActivity;
        switch (this.index) {
            case 0:
                mainActivity = this.activity;
                // While the service flag is on, the dialog is built with a null third argument and
                // no reference to it is kept; while it is off, the two-argument dialog is stored
                // in popupHolder so the activity can reach it later.
                if (SettingsStore.serviceEnabled) {
                    MainBinding binding = mainActivity.binding;
                    if (binding != null) {
                        ConstraintLayout layout = (ConstraintLayout) binding.mainActivityLayout;
                        NullChecks.checkResult(layout, "mainActivityLayout");
                        new PopupDialog(mainActivity, layout, null);
                    } else {
                        // Reaching here means the tap came before the activity set its binding;
                        // throwUninitialized reports that, and throw null ends the branch in case
                        // it returns.
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                } else {
                    MainBinding binding2 = mainActivity.binding;
                    if (binding2 != null) {
                        ConstraintLayout layout2 = (ConstraintLayout) binding2.mainActivityLayout;
                        NullChecks.checkResult(layout2, "mainActivityLayout");
                        // Assigning popupHolder drops the activity's reference to any dialog
                        // stored by an earlier tap.
                        mainActivity.popupHolder = new PopupDialog(mainActivity, layout2);
                    } else {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                }
                return;
            case 1:
                // Each intent is built with the activity as its context, so the target screen
                // starts in the same task on top of the main screen.
                intent = new Intent(this.activity, SettingsActivity.class);
                mainActivity = this.activity;
                mainActivity.startActivity(intent);
                return;
            case 2:
                intent = new Intent(this.activity, ScriptsActivity.class);
                mainActivity = this.activity;
                mainActivity.startActivity(intent);
                return;
            case 3:
                intent = new Intent(this.activity, HelpActivity.class);
                mainActivity = this.activity;
                mainActivity.startActivity(intent);
                return;
            case 4:
                intent = new Intent(this.activity, SandboxActivity.class);
                mainActivity = this.activity;
                mainActivity.startActivity(intent);
                return;
            default:
                intent = new Intent(this.activity, AboutUsActivity.class);
                mainActivity = this.activity;
                mainActivity.startActivity(intent);
                return;
        }
    }
}
