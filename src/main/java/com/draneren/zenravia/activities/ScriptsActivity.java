/*
 * Builds the scripts screen once in onCreate. Four buttons get a ScriptsActionListener whose index
 * selects the action. Each stored script name then becomes an inflated row whose buttons pass that
 * name to their listeners. Rows are made only here, so they show the "Scripts" preferences as they
 * were when the screen was created. onResume dismisses a popup left open when the shared
 * popupShown flag is set.
 */
package com.draneren.zenravia.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.listeners.RemoveClickListener;
import app.listeners.ScriptClickListener;
import app.listeners.ScriptsActionListener;

import base.BaseActivity;

import bindings.ScriptsBinding;

import com.draneren.zenravia.R;

import java.util.TreeSet;

import settings.SettingsStore;

import zenravia.overlay.PopupDialog;

/**
 * Scripts screen: one row per script saved in "Scripts", by name, with run, share and delete; an
 * input area adds a pasted script.
 */
public final class ScriptsActivity extends BaseActivity {
    public ScriptsBinding binding;
    public PopupDialog popupHolder;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scripts);
        this.binding = new ScriptsBinding(findViewById(R.id.activityScripts));
        findViewById(R.id.addScriptButton).setOnClickListener(new ScriptsActionListener(this, 0));
        findViewById(R.id.cancelScriptButton).setOnClickListener(new ScriptsActionListener(this, 1));
        findViewById(R.id.saveScriptButton).setOnClickListener(new ScriptsActionListener(this, 2));
        findViewById(R.id.closeScriptsButton).setOnClickListener(new ScriptsActionListener(this, 3));
        // getAll returns keys in no set order. Copying them into a TreeSet lists the rows in
        // String order, which is case-sensitive, so "Zoom" comes before "alpha".
        for (String name : new TreeSet<>(getSharedPreferences("Scripts", MODE_PRIVATE).getAll().keySet())) {
            // Inflating with the list as parent but attachToRoot false gives the row the list's
            // layout parameters, while leaving the actual add to the explicit addView below.
            View row = getLayoutInflater().inflate(R.layout.item_script, this.binding.scriptsList, false);
            ((TextView) row.findViewById(R.id.scriptTitle)).setText(name);
            row.findViewById(R.id.runScriptButton).setOnClickListener(new ScriptClickListener(this, name, 0));
            row.findViewById(R.id.shareScriptButton).setOnClickListener(new ScriptClickListener(this, name, 1));
            row.findViewById(R.id.deleteScriptButton).setOnClickListener(new RemoveClickListener(this, name, row, 0));
            this.binding.scriptsList.addView(row);
        }
    }

    @Override
    public final void onResume() {
        // The dismiss runs before super.onResume, and only when the static flag is set and this
        // screen holds a popup.
        if (SettingsStore.popupShown && this.popupHolder != null) {
            this.popupHolder.popup.dismiss();
        }
        super.onResume();
    }

    // Shows the input area when it is hidden and hides it otherwise.
    public final void toggleScriptInput() {
        View inputArea = findViewById(R.id.scriptInputArea);
        inputArea.setVisibility(inputArea.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
