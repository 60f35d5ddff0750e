/*
 * Ties the settings screen to SettingsStore in a fixed cycle. onCreate wires the clickable views
 * and fills the inputs from the store, onResume refreshes the service button's text, and onPause
 * copies the inputs back into the store and writes them to "Options". Because the copy happens on
 * every pause, the inputs are persisted whenever the screen leaves the foreground, including on
 * configuration changes. SettingsClickListener receives each view's position in CLICKABLE, so
 * reordering that array changes what each click does.
 */
package com.draneren.zenravia.activities;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.listeners.FieldWatcher;
import app.listeners.SettingsClickListener;

import base.BaseActivity;

import bindings.SettingsBinding;

import com.draneren.zenravia.R;

import settings.SettingsStore;

import zenravia.overlay.PopupDialog;

/**
 * Settings screen: shows the options, keeps every edit in SettingsStore and in "Options" when the
 * screen is left, shows a hint per row and turns the accessibility service off or explains how to
 * turn it on.
 */
public final class SettingsActivity extends BaseActivity {
    public SettingsBinding binding;
    public PopupDialog popupHolder;

    // Views that get SettingsClickListener, in index order; index 13 is the click-time hint.
    private static final int[] CLICKABLE = {
            R.id.settingsClose, R.id.swipeTimeLabel, R.id.pauseTimeLabel, R.id.loopLabel, R.id.randomLocationLabel,
            R.id.randomDelayLabel, R.id.startDelayLabel, R.id.timeSettingsLabel, R.id.toggleVisibilityLabel,
            R.id.resetButton, R.id.serviceButton, R.id.customizeButton, R.id.serviceLabel, R.id.clickTimeLabel};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        this.binding = new SettingsBinding(findViewById(R.id.settingsActivity));
        for (int i = 0; i < CLICKABLE.length; i++) {
            // Index 0 is the close view and index 13 the click-time label. An id missing from the
            // layout would make findViewById return null, and this call would then throw.
            findViewById(CLICKABLE[i]).setOnClickListener(new SettingsClickListener(this, i));
        }
        // The watcher is attached before refreshSettings sets the text, so it also sees the
        // initial value written into the click-time input.
        this.binding.clickTimeInput.addTextChangedListener(new FieldWatcher(0, this));
        refreshSettings();
    }

    @Override
    public final void onResume() {
        if (SettingsStore.popupShown && this.popupHolder != null) {
            this.popupHolder.popup.dismiss();
        }
        super.onResume();
        // This runs on every resume because InformationService changes serviceEnabled when it
        // connects or unbinds, which can happen while the user is away in the system settings.
        updateServiceStatus();
    }

    @Override
    public final void onPause() {
        super.onPause();
        saveSettings();
    }

    // Shows the text in a bubble under the row.
    public final void showHint(View row, String text) {
        TextView hint = new TextView(this);
        hint.setText(text);
        hint.setTextColor(Color.WHITE);
        hint.setBackgroundColor(getColor(R.color.hint_background));
        // Padding is 12 dp; at density 2.75 this is (int) 33.0 = 33 px on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        hint.setPadding(padding, padding, padding, padding);
        // The popup takes the row's current width, so the row must already be laid out; getWidth
        // returns 0 before the first layout pass.
        new PopupWindow(hint, row.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true).showAsDropDown(row);
    }

    // Puts the stored values in the inputs.
    public final void refreshSettings() {
        SettingsBinding binding = this.binding;
        binding.clickTimeInput.setText(String.valueOf(SettingsStore.clickTime));
        binding.swipeTimeInput.setText(String.valueOf(SettingsStore.swipeTime));
        binding.pauseTimeInput.setText(String.valueOf(SettingsStore.pauseTime));
        binding.randomDelayInput.setText(String.valueOf(SettingsStore.randomDelay));
        binding.startDelayInput.setText(String.valueOf(SettingsStore.startDelay));
        binding.loopInput.setChecked(SettingsStore.loop);
        binding.randomLocationInput.setChecked(SettingsStore.randomLocation);
        binding.timeSettingsInput.setChecked(SettingsStore.timeSettings);
        binding.toggleVisibilityInput.setChecked(SettingsStore.toggleVisibility);
    }

    public final void updateServiceStatus() {
        this.binding.serviceButton.setText(SettingsStore.serviceEnabled ? R.string.service_on : R.string.service_off);
    }

    // Keeps the inputs in SettingsStore and in "Options" under the keys MainActivity reads.
    private void saveSettings() {
        SettingsBinding binding = this.binding;
        // Each timing falls back to its current store value when its input is empty, so clearing a
        // field keeps the old value.
        SettingsStore.clickTime = readLong(binding.clickTimeInput, SettingsStore.clickTime);
        SettingsStore.swipeTime = readLong(binding.swipeTimeInput, SettingsStore.swipeTime);
        SettingsStore.pauseTime = readLong(binding.pauseTimeInput, SettingsStore.pauseTime);
        SettingsStore.randomDelay = readLong(binding.randomDelayInput, SettingsStore.randomDelay);
        SettingsStore.startDelay = readLong(binding.startDelayInput, SettingsStore.startDelay);
        SettingsStore.loop = binding.loopInput.isChecked();
        SettingsStore.randomLocation = binding.randomLocationInput.isChecked();
        SettingsStore.timeSettings = binding.timeSettingsInput.isChecked();
        SettingsStore.toggleVisibility = binding.toggleVisibilityInput.isChecked();
        // The two scales are written too, although no input here edits them, so values set
        // elsewhere in SettingsStore are kept in "Options" alongside these. The key spellings,
        // including the lower-case "timeSettings" and "toggleVisibility", must match whatever
        // reads them back.
        SharedPreferences.Editor editor = getSharedPreferences("Options", MODE_PRIVATE).edit();
        editor.putLong("ClickTime", SettingsStore.clickTime);
        editor.putLong("SwipeTime", SettingsStore.swipeTime);
        editor.putLong("PauseTime", SettingsStore.pauseTime);
        editor.putLong("RandomDelay", SettingsStore.randomDelay);
        editor.putLong("StartDelay", SettingsStore.startDelay);
        editor.putBoolean("Loop", SettingsStore.loop);
        editor.putBoolean("RandomLocation", SettingsStore.randomLocation);
        editor.putBoolean("timeSettings", SettingsStore.timeSettings);
        editor.putBoolean("toggleVisibility", SettingsStore.toggleVisibility);
        editor.putFloat("TargetScale", SettingsStore.targetScale);
        editor.putFloat("OverlayScale", SettingsStore.overlayScale);
        // apply writes in the background and reports no failure. SettingsStore is already updated,
        // so the running app uses the new values at once.
        editor.apply();
    }

    // An empty input keeps the previous value.
    private static long readLong(EditText input, long previous) {
        String text = input.getText().toString();
        // Text that is not a whole number in long range, such as "-" or "1.5", makes
        // Long.parseLong throw NumberFormatException. Negative numbers such as "-5" are accepted
        // as they are.
        return text.isEmpty() ? previous : Long.parseLong(text);
    }
}
