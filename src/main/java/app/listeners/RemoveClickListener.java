/*
 * Removes one item on click, and the index decides what the target and data fields hold. Index 0
 * deletes a saved script from the "Scripts" preferences and drops its row from the scripts list.
 * Any other index makes a control panel visible again and takes a view out of a WindowManager.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import checks.NullChecks;

import com.draneren.zenravia.activities.ScriptsActivity;
import com.draneren.zenravia.windows.ControlPanel;

import bindings.ScriptsBinding;

public final class RemoveClickListener implements View.OnClickListener {
    public final int index;
    /**
     * Holds a String preference key for index 0 and a WindowManager for other indexes; a pair that
     * does not match its index fails with ClassCastException on click.
     */
    public final Object data;
    public final KeyEvent.Callback target;
    public final View view;

    public RemoveClickListener(KeyEvent.Callback callback, Object obj, View view, int i) {
        this.index = i;
        this.target = callback;
        this.data = obj;
        this.view = view;
    }

    /**
     * The clicked view passed in is not used; the view that gets removed is always the one given
     * at construction.
     */
    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                View view2 = this.view;
                Object obj = this.data;
                // The casts rely on the constructor pairing: for index 0 the target must be a
                // ScriptsActivity, otherwise a ControlPanel.
                ScriptsActivity activity = (ScriptsActivity) this.target;
                NullChecks.checkParameter(activity, "context");
                NullChecks.checkParameter((String) obj, "key");
                SharedPreferences.Editor edit = activity.getSharedPreferences("Scripts", Context.MODE_PRIVATE).edit();
                edit.remove((String) obj);
                // apply writes the removal in the background, so the row leaves the list without
                // waiting for storage.
                edit.apply();
                ScriptsBinding binding = activity.binding;
                if (binding != null) {
                    binding.scriptsList.removeView(view2);
                    return;
                } else {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
            default:
                ((ControlPanel) this.target).setVisibility(View.VISIBLE);
                ((WindowManager) this.data).removeView(this.view);
                return;
        }
    }
}
