/*
 * Resolves every settings view under the root once, so SettingsActivity can read and write inputs
 * through fields instead of repeated lookups. Each row layout groups a label with its input. The
 * five EditTexts hold the long-valued timings and the four CheckBoxes hold the boolean options,
 * which SettingsActivity copies to and from SettingsStore. The fields are fixed at construction
 * and never refreshed, so the binding must be built after setContentView has inflated the layout.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draneren.zenravia.R;

/**
 * The settings screen's rows, their inputs, the low-value warning and the service button.
 */
public final class SettingsBinding {
    public final ConstraintLayout settingsActivity;
    public final LinearLayout settingsClickTime;
    public final LinearLayout settingsSwipeTime;
    public final LinearLayout settingsPauseTime;
    public final LinearLayout settingsLoop;
    public final LinearLayout settingsRandomLocation;
    public final LinearLayout settingsRandomDelay;
    public final LinearLayout settingsStartDelay;
    public final LinearLayout settingsTimeSettings;
    public final LinearLayout settingsToggleVisibility;
    public final LinearLayout settingsAccessibilityServiceLayout;
    public final View lowValueView;
    /**
     * These five inputs are parsed by SettingsActivity.readLong, where empty text keeps the stored
     * value.
     */
    public final EditText clickTimeInput;
    public final EditText swipeTimeInput;
    public final EditText pauseTimeInput;
    public final EditText randomDelayInput;
    public final EditText startDelayInput;
    public final CheckBox loopInput;
    public final CheckBox randomLocationInput;
    public final CheckBox timeSettingsInput;
    public final CheckBox toggleVisibilityInput;
    public final Button serviceButton;

    /**
     * Each lookup walks the whole tree under root and returns null for an id not found there. The
     * target type is inferred from the field, so a view whose layout type differs from the field's
     * declared type throws ClassCastException here, at construction, rather than later.
     */
    public SettingsBinding(ConstraintLayout root) {
        this.settingsActivity = root;
        this.settingsClickTime = root.findViewById(R.id.settingsClickTime);
        this.settingsSwipeTime = root.findViewById(R.id.settingsSwipeTime);
        this.settingsPauseTime = root.findViewById(R.id.settingsPauseTime);
        this.settingsLoop = root.findViewById(R.id.settingsLoop);
        this.settingsRandomLocation = root.findViewById(R.id.settingsRandomLocation);
        this.settingsRandomDelay = root.findViewById(R.id.settingsRandomDelay);
        this.settingsStartDelay = root.findViewById(R.id.settingsStartDelay);
        this.settingsTimeSettings = root.findViewById(R.id.settingsTimeSettings);
        this.settingsToggleVisibility = root.findViewById(R.id.settingsToggleVisibility);
        this.settingsAccessibilityServiceLayout = root.findViewById(R.id.settingsAccessibilityServiceLayout);
        this.lowValueView = root.findViewById(R.id.lowValueView);
        this.clickTimeInput = root.findViewById(R.id.clickTimeInput);
        this.swipeTimeInput = root.findViewById(R.id.swipeTimeInput);
        this.pauseTimeInput = root.findViewById(R.id.pauseTimeInput);
        this.randomDelayInput = root.findViewById(R.id.randomDelayInput);
        this.startDelayInput = root.findViewById(R.id.startDelayInput);
        this.loopInput = root.findViewById(R.id.loopInput);
        this.randomLocationInput = root.findViewById(R.id.randomLocationInput);
        this.timeSettingsInput = root.findViewById(R.id.timeSettingsInput);
        this.toggleVisibilityInput = root.findViewById(R.id.toggleVisibilityInput);
        this.serviceButton = root.findViewById(R.id.serviceButton);
    }
}
