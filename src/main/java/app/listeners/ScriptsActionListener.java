/*
 * Handles the buttons of the scripts screen: indexes 0 and 1 both toggle the script input, index 2
 * saves the typed script, and any other index closes the screen. Saving reads the script and name
 * fields and falls back to a time-based name when the name is empty. It then stores the script
 * through TraceHelper.saveScript, clears both fields and recreates the activity so the screen is
 * built again.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import checks.NullChecks;

import com.draneren.zenravia.activities.ScriptsActivity;

import util.TraceHelper;

import bindings.ScriptsBinding;

import time.TimeFormats;

import java.time.LocalTime;

public final class ScriptsActionListener implements View.OnClickListener {
    public final int index;
    public final ScriptsActivity activity;

    public ScriptsActionListener(ScriptsActivity scriptsActivity, int i) {
        this.index = i;
        this.activity = scriptsActivity;
    }

    @Override
    public final void onClick(View view) {
        ScriptsActivity scriptsActivity;
        switch (this.index) {
            case 0:
                this.activity.toggleScriptInput();
                return;
            case 1:
                this.activity.toggleScriptInput();
                return;
            case 2:
                scriptsActivity = this.activity;
                ScriptsBinding binding = scriptsActivity.binding;
                // The binding is read again before each use, and each read goes through
                // throwUninitialized if the activity has not set it.
                if (binding == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                String obj = binding.scriptInput.getText().toString();
                // An empty script is refused with a toast and nothing is saved; a script of only
                // spaces has a length above zero and is saved.
                if (obj.length() == 0) {
                    Toast.makeText(scriptsActivity, "Please insert your script.", Toast.LENGTH_LONG).show();
                    return;
                }
                binding = scriptsActivity.binding;
                if (binding == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                String obj2 = binding.nameInput.getText().toString();
                if (obj2.length() == 0) {
                    // No name given: use the current time as the script name
                    obj2 = LocalTime.now().format(TimeFormats.defaultNameFormatter());
                    NullChecks.checkResult(obj2, "format(...)");
                    binding = scriptsActivity.binding;
                    if (binding == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    // The generated name depends only on the current time and
                    // TimeFormats.defaultNameFormatter, so two saves that format to the same
                    // string are given the same name.
                    TraceHelper.saveScript(scriptsActivity, binding.scriptInput.getText().toString(), obj2);
                } else {
                    binding = scriptsActivity.binding;
                    if (binding == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    String s = binding.scriptInput.getText().toString();
                    binding = scriptsActivity.binding;
                    if (binding == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    // The name is passed exactly as typed, with no trimming.
                    TraceHelper.saveScript(scriptsActivity, s, binding.nameInput.getText().toString());
                }
                binding = scriptsActivity.binding;
                if (binding == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                // The fields are cleared before recreate, which saves and restores view state, so
                // the rebuilt screen starts with empty inputs.
                binding.scriptInput.getText().clear();
                binding = scriptsActivity.binding;
                if (binding == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                binding.nameInput.getText().clear();
                scriptsActivity.recreate();
                return;
            default:
                scriptsActivity = this.activity;
                scriptsActivity.finish();
                return;
        }
    }
}
