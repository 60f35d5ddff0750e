/*
 * Acts on one saved script, named by the key given at construction. Index 0 opens a PopupDialog
 * over the scripts screen and passes the key only when SettingsStore.serviceEnabled is on. Any
 * other index reads the script's text from the "Scripts" preferences and offers it to other apps
 * through a share chooser.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import checks.NullChecks;

import com.draneren.zenravia.activities.ScriptsActivity;

import zenravia.overlay.PopupDialog;

import bindings.ScriptsBinding;

import settings.SettingsStore;

public final class ScriptClickListener implements View.OnClickListener {
    public final int index;
    public final ScriptsActivity activity;
    /**
     * Key of the script in the "Scripts" preferences; the share branch looks up the text by this
     * key, and index 0 passes it on to the dialog.
     */
    public final String scriptKey;

    public ScriptClickListener(ScriptsActivity scriptsActivity, String str, int i) {
        this.index = i;
        this.activity = scriptsActivity;
        this.scriptKey = str;
    }

    @Override
    public final void onClick(View view) {
        ScriptsActivity scriptsActivity = this.activity;
        String str = this.scriptKey;
        switch (this.index) {
            case 0:
                // With the service flag off, the key is not passed, and the two-argument dialog is
                // kept in popupHolder instead.
                if (SettingsStore.serviceEnabled) {
                    ScriptsBinding binding = scriptsActivity.binding;
                    if (binding != null) {
                        ConstraintLayout layout = binding.activityScripts;
                        NullChecks.checkResult(layout, "activityScripts");
                        new PopupDialog(scriptsActivity, layout, str);
                    } else {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                } else {
                    ScriptsBinding binding2 = scriptsActivity.binding;
                    if (binding2 != null) {
                        ConstraintLayout layout2 = binding2.activityScripts;
                        NullChecks.checkResult(layout2, "activityScripts");
                        scriptsActivity.popupHolder = new PopupDialog(scriptsActivity, layout2);
                    } else {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                }
                return;
            default:
                NullChecks.checkParameter(scriptsActivity, "context");
                NullChecks.checkParameter(str, "key");
                // If no entry exists for the key, string is null, and the share intent carries a
                // null text extra.
                String string = scriptsActivity.getSharedPreferences("Scripts", Context.MODE_PRIVATE).getString(str, null);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", string);
                intent.setType("text/plain");
                // createChooser with a null title makes the user pick the receiving app on every
                // share rather than using a default.
                scriptsActivity.startActivity(Intent.createChooser(intent, null), null);
                return;
        }
    }
}
