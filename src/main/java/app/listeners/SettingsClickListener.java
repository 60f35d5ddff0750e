/*
 * Dispatches the many taps of the settings screen by the index given at construction. Most indexes
 * show a hint string for one settings row through showHint. Index 0 closes the screen, 9 resets
 * the values in SettingsStore to defaults and redraws, 10 turns the accessibility service off when
 * the flag says it is on and otherwise opens a PopupDialog, and 11 opens the customize screen.
 * SettingsStore fields are static, so a reset here is seen at once by every other reader.
 */
package app.listeners;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import checks.NullChecks;

import com.draneren.zenravia.R;
import com.draneren.zenravia.activities.CustomizeActivity;
import com.draneren.zenravia.activities.SettingsActivity;
import com.draneren.zenravia.services.InformationService;

import zenravia.overlay.PopupDialog;

import bindings.SettingsBinding;

import settings.SettingsStore;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Values 1 to 8 and 12 each map to one hint row; every value above 12, and any negative value,
     * shows the click-time hint.
     */
    public final int index;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity activity;
        SettingsBinding settingsBinding;
        LinearLayout linearLayout;
        switch (this.index) {
            case 0:
                activity = this.activity;
                activity.finish();
                return;
            case 1:
                // Each hint branch pairs one row of the binding with its own string resource, so
                // adding or changing a branch means keeping that row and its string matched.
                settingsBinding = this.activity.binding;
                if (settingsBinding != null) {
                    linearLayout = settingsBinding.settingsSwipeTime;
                    NullChecks.checkResult(linearLayout, "settingsSwipeTime");
                    // A missing resource id makes getString throw Resources.NotFoundException
                    // before the null check runs.
                    String string = this.activity.getString(R.string.hint_swipe_time);
                    NullChecks.checkResult(string, "getString(...)");
                    this.activity.showHint(linearLayout, string);
                    return;
                }
                NullChecks.throwUninitialized("binding");
                throw null;
            case 2:
                settingsBinding = this.activity.binding;
                if (settingsBinding != null) {
                    linearLayout = settingsBinding.settingsPauseTime;
                    NullChecks.checkResult(linearLayout, "settingsPauseTime");
                    String string = this.activity.getString(R.string.hint_pause_time);
                    NullChecks.checkResult(string, "getString(...)");
                    this.activity.showHint(linearLayout, string);
                    return;
                }
                NullChecks.throwUninitialized("binding");
                throw null;
            case 3:
                settingsBinding = this.activity.binding;
                if (settingsBinding != null) {
                    linearLayout = settingsBinding.settingsLoop;
                    NullChecks.checkResult(linearLayout, "settingsLoop");
                    String string = this.activity.getString(R.string.hint_loop);
                    NullChecks.checkResult(string, "getString(...)");
                    this.activity.showHint(linearLayout, string);
                    return;
                }
                NullChecks.throwUninitialized("binding");
                throw null;
            case 4:
                settingsBinding = this.activity.binding;
                if (settingsBinding != null) {
                    linearLayout = settingsBinding.settingsRandomLocation;
                    NullChecks.checkResult(linearLayout, "settingsRandomLocation");
                    String string = this.activity.getString(R.string.hint_random_location);
                    NullChecks.checkResult(string, "getString(...)");
                    this.activity.showHint(linearLayout, string);
                    return;
                }
                NullChecks.throwUninitialized("binding");
                throw null;

            case 5:
                settingsBinding = this.activity.binding;
                if (settingsBinding != null) {
                    linearLayout = settingsBinding.settingsRandomDelay;
                    NullChecks.checkResult(linearLayout, "settingsRandomDelay");
                    String string = this.activity.getString(R.string.hint_random_delay);
                    NullChecks.checkResult(string, "getString(...)");
                    this.activity.showHint(linearLayout, string);
                    return;
                }
                NullChecks.throwUninitialized("binding");
                throw null;

            case 6:
                settingsBinding = this.activity.binding;
                if (settingsBinding != null) {
                    linearLayout = settingsBinding.settingsStartDelay;
                    NullChecks.checkResult(linearLayout, "settingsStartDelay");
                    String string = this.activity.getString(R.string.hint_start_delay);
                    NullChecks.checkResult(string, "getString(...)");
                    this.activity.showHint(linearLayout, string);
                    return;
                }
                NullChecks.throwUninitialized("binding");
                throw null;

            case 7:
                settingsBinding = this.activity.binding;
                if (settingsBinding != null) {
                    linearLayout = settingsBinding.settingsTimeSettings;
                    NullChecks.checkResult(linearLayout, "settingsTimeSettings");
                    String string = this.activity.getString(R.string.hint_time_settings);
                    NullChecks.checkResult(string, "getString(...)");
                    this.activity.showHint(linearLayout, string);
                    return;
                }
                NullChecks.throwUninitialized("binding");
                throw null;
            case 8:
                settingsBinding = this.activity.binding;
                if (settingsBinding != null) {
                    linearLayout = settingsBinding.settingsToggleVisibility;
                    NullChecks.checkResult(linearLayout, "settingsToggleVisibility");
                    String string = this.activity.getString(R.string.hint_toggle_visibility);
                    NullChecks.checkResult(string, "getString(...)");
                    this.activity.showHint(linearLayout, string);
                    return;
                }
                NullChecks.throwUninitialized("binding");
                throw null;
            case 9:
                activity = this.activity;
                // The reset only assigns SettingsStore fields; this branch itself writes nothing
                // to the "Options" preferences.
                SettingsStore.loop = true;
                // Pause, click and swipe times share the default 1000L, while the random and start
                // delays return to 0L.
                SettingsStore.pauseTime = 1000L;
                SettingsStore.clickTime = 1000L;
                SettingsStore.randomLocation = true;
                SettingsStore.randomDelay = 0L;
                SettingsStore.startDelay = 0L;
                SettingsStore.swipeTime = 1000L;
                SettingsStore.toggleVisibility = true;
                SettingsStore.timeSettings = true;
                // Both scales return to 1.0f, the value the customize screen's seek bars produce
                // at a progress of 100.
                SettingsStore.targetScale = 1.0f;
                SettingsStore.overlayScale = 1.0f;
                // refreshSettings runs only after every field is assigned, so the screen shows all
                // the reset values together.
                activity.refreshSettings();
                return;
            case 10:
                activity = this.activity;
                // The stored flag, not the live service, decides the branch; when it is on, the
                // running instance is asked to disable itself if one is registered.
                if (SettingsStore.serviceEnabled) {
                    AccessibilityService informationService = InformationService.instance;
                    if (informationService != null) {
                        informationService.disableSelf();
                    }
                    // The flag is cleared even when no instance was registered, so the status
                    // shown afterwards is off in both cases.
                    SettingsStore.serviceEnabled = false;
                    activity.updateServiceStatus();
                    return;
                }
                settingsBinding = activity.binding;
                if (settingsBinding != null) {
                    // The new dialog is stored in popupHolder and replaces any dialog kept from an
                    // earlier tap.
                    activity.popupHolder = new PopupDialog(activity, (ConstraintLayout) settingsBinding.settingsActivity);
                    return;
                }
                NullChecks.throwUninitialized("binding");
                throw null;
            case 11:
                activity = this.activity;
                // The customize screen is started with an explicit intent and stacks on top of the
                // settings screen.
                activity.startActivity(new Intent(activity, CustomizeActivity.class));
                return;
            case 12:
                settingsBinding = this.activity.binding;
                if (settingsBinding != null) {
                    linearLayout = settingsBinding.settingsAccessibilityServiceLayout;
                    NullChecks.checkResult(linearLayout, "settingsAccessibilityServiceLayout");
                    String string = this.activity.getString(R.string.hint_service);
                    NullChecks.checkResult(string, "getString(...)");
                    this.activity.showHint(linearLayout, string);
                    return;
                }
                NullChecks.throwUninitialized("binding");
                throw null;
            // Catches every index without its own case and shows the click-time hint.
            default:
                settingsBinding = this.activity.binding;
                if (settingsBinding != null) {
                    linearLayout = settingsBinding.settingsClickTime;
                    NullChecks.checkResult(linearLayout, "settingsClickTime");
                    String string = this.activity.getString(R.string.hint_click_time);
                    NullChecks.checkResult(string, "getString(...)");
                    this.activity.showHint(linearLayout, string);
                    return;
                }
                NullChecks.throwUninitialized("binding");
                throw null;
        }
    }
}
