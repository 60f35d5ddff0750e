/*
 * Saves the editor's overlay controls as a named script in the private "Scripts" preferences,
 * asking for a second press when the name is already taken. Each control is turned into a label
 * for the current screen orientation, and the list of labels is stored as one string under the
 * typed name. A shared flag records that the overwrite warning has been shown, so the second press
 * sees it set and saves. An attached text watcher clears the flag if the name changes in between.
 */
package app.controls;

import editor.ScriptEditor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.draneren.zenravia.R;
import com.draneren.zenravia.services.InformationService;
import com.draneren.zenravia.windows.ControlPanel;

import util.TraceHelper;

import overlay.OverlayControl;

import java.util.ArrayList;

import ref.BooleanHolder;

public final class SaveScriptClickListener implements View.OnClickListener {
    public final InformationService service;
    public final ScriptEditor controller;
    public final EditText nameInput;
    /**
     * Shared with OverwriteWarningWatcher; true means the warning for the current name is showing.
     */
    public final BooleanHolder state;
    public final View panelView;
    public final Button confirmButton;
    public final WindowManager windowManager;
    public final ControlPanel controlPanel;

    public SaveScriptClickListener(
            InformationService service,
            ScriptEditor controller,
            EditText nameInput,
            BooleanHolder state,
            View panelView,
            Button confirmButton,
            WindowManager windowManager,
            ControlPanel controlPanel
    ) {
        this.service = service;
        this.controller = controller;
        this.nameInput = nameInput;
        this.state = state;
        this.panelView = panelView;
        this.confirmButton = confirmButton;
        this.windowManager = windowManager;
        this.controlPanel = controlPanel;
    }

    @Override
    public final void onClick(View it) {
        Iterable clickBindings = (Iterable) this.controller.elements;
        String scriptName = this.nameInput.getText().toString();
        boolean alreadyPressed = this.state.value;
        Resources resources = this.service.getResources();
        // Each label is formatted for the orientation at save time, read from the service's
        // current configuration.
        int orientation = resources.getConfiguration().orientation;
        ArrayList clickBindingsStrings = new ArrayList();

        for (Object clickBinding : clickBindings) {
            OverlayControl rect = (OverlayControl) clickBinding;
            String bindingString = rect.formatLabel(orientation);
            clickBindingsStrings.add(bindingString);
        }

        // ArrayList.toString joins the labels as "[a, b, c]", and an empty element list stores
        // "[]".
        String bindingsJsonString = clickBindingsStrings.toString();
        SharedPreferences prefs = this.service.getSharedPreferences("Scripts", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();

        View panel = this.panelView;
        // A script with this name exists: warn once and wait for a second press to overwrite
        if (!alreadyPressed && prefs.contains(scriptName)) {
            ImageView warningIcon = panel.findViewById(R.id.save_warning_icon);
            TextView warningText = panel.findViewById(R.id.save_warning_text);

            warningIcon.setVisibility(View.VISIBLE);
            warningText.setVisibility(View.VISIBLE);

            String confirmMessage = TraceHelper.getString(this.service, R.string.save_overwrite);
            Button confirmButtonRef = this.confirmButton;
            confirmButtonRef.setText(confirmMessage);

            this.state.value = true;

            this.nameInput.addTextChangedListener(
                    new OverwriteWarningWatcher(warningIcon, warningText, confirmButtonRef, this.service, this.state)
            );
        } else {
            // Reached on a new name, or on the second press after the warning. putString replaces
            // any earlier script of that name, and apply writes asynchronously before the editor
            // closes the panel.
            editor.putString(scriptName, bindingsJsonString);
            editor.apply();
            this.controller.close(this.windowManager, this.controlPanel, panel);
        }
    }
}
