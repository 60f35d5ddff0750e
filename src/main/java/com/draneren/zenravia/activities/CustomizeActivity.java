/*
 * Shows the customization screen: after confirming the required views exist, it stores three of
 * them in a CustomizeBinding, sizes the preview views from SettingsStore.targetScale and
 * SettingsStore.overlayScale, and sets two SeekBars to those scales times 100 before attaching a
 * ScaleSeekBarListener to each. applyTargetScale and applyOverlayScale convert a scale to pixels
 * as 50 dp times scale times screen density and rewrite layout params; they are public and take
 * the scale as an argument, so they can be rerun with any new value.
 */
package com.draneren.zenravia.activities;

import actions.ActionClickListener;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draneren.zenravia.R;

import base.BaseActivity;
import base.TraceHelper;

import checks.NullChecks;

import app.listeners.ScaleSeekBarListener;

import settings.SettingsStore;

import views.CustomizeBinding;

public final class CustomizeActivity extends BaseActivity {
    /**
     * Null until onCreate has matched all seven lookups; holds only the close icon and the two
     * SeekBars.
     */
    public CustomizeBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View inflate = getLayoutInflater().inflate(R.layout.activity_customize, null, false);
        // The root is cast before any lookup, so a layout whose root is not a ConstraintLayout
        // fails with ClassCastException before the missing-view check can run.
        ConstraintLayout root = (ConstraintLayout) inflate;
        // Look up every required view in turn; missingId names the one that was not found
        int missingId = R.id.customize_close;
        ImageView iconView = (ImageView) TraceHelper.findChildViewById(inflate, R.id.customize_close);
        if (iconView != null) {
            missingId = R.id.customize_scroll;
            if ((ScrollView) TraceHelper.findChildViewById(inflate, R.id.customize_scroll) != null) {
                missingId = R.id.customize_overlay_bar;
                SeekBar overlayBar = (SeekBar) TraceHelper.findChildViewById(inflate, R.id.customize_overlay_bar);
                if (overlayBar != null) {
                    missingId = R.id.customize_target_bar;
                    SeekBar targetBar = (SeekBar) TraceHelper.findChildViewById(inflate, R.id.customize_target_bar);
                    if (targetBar != null) {
                        missingId = R.id.customize_target_label;
                        if ((TextView) TraceHelper.findChildViewById(inflate, R.id.customize_target_label) != null) {
                            missingId = R.id.customize_target_preview;
                            if ((ImageView) TraceHelper.findChildViewById(inflate, R.id.customize_target_preview) != null) {
                                missingId = R.id.customize_overlay_label;
                                if ((TextView) TraceHelper.findChildViewById(inflate, R.id.customize_overlay_label) != null) {
                                    // Set up binding layout
                                    CustomizeBinding customizeBinding = new CustomizeBinding();
                                    customizeBinding.iconView = iconView;
                                    customizeBinding.overlayScaleBar = overlayBar;
                                    customizeBinding.targetScaleBar = targetBar;
                                    this.binding = customizeBinding;
                                    // setContentView must come before the apply calls below,
                                    // because they find views through findViewById on the content
                                    // view, which returns null before it is set.
                                    setContentView(root);

                                    CustomizeBinding customizeBinding0 = this.binding;
                                    if (customizeBinding0 == null) {
                                        NullChecks.throwUninitialized("binding");
                                        throw null;
                                    }
                                    // ActionClickListener takes its kind first and the activity
                                    // second, the reverse of the ScaleSeekBarListener constructor
                                    // used below.
                                    ActionClickListener actionClickListener0 = new ActionClickListener(3, this);
                                    ((ImageView) customizeBinding0.iconView).setOnClickListener(actionClickListener0);

                                    // Applies the current scale values
                                    applyTargetScale(SettingsStore.targetScale);
                                    // The previews are sized from the stored scales before the
                                    // bars move, so the screen opens matching the saved settings.
                                    applyOverlayScale(SettingsStore.overlayScale);

                                    // Set up the SeekBars
                                    CustomizeBinding customizeBinding1 = this.binding;
                                    // Progress is scale times 100 truncated toward zero: a
                                    // targetScale of 1.0 gives 100, 0.257 gives 25. It is set
                                    // before the listener is attached, so the change callback that
                                    // setProgress fires does not reach ScaleSeekBarListener.
                                    if (customizeBinding1 == null) {
                                        NullChecks.throwUninitialized("binding");
                                        throw null;
                                    }
                                    ((SeekBar) customizeBinding1.targetScaleBar).setProgress((int) (SettingsStore.targetScale * 100));
                                    CustomizeBinding customizeBinding2 = this.binding;
                                    if (customizeBinding2 == null) {
                                        NullChecks.throwUninitialized("binding");
                                        throw null;
                                    }
                                    // Index 0 marks the target bar and index 1, below, the overlay
                                    // bar.
                                    ScaleSeekBarListener scaleSeekBarListener0 = new ScaleSeekBarListener(this, 0);
                                    ((SeekBar) customizeBinding2.targetScaleBar).setOnSeekBarChangeListener(scaleSeekBarListener0);
                                    // The overlay bar follows the same order: progress from
                                    // overlayScale first, then the listener.
                                    CustomizeBinding customizeBinding3 = this.binding;
                                    if (customizeBinding3 == null) {
                                        NullChecks.throwUninitialized("binding");
                                        throw null;
                                    }
                                    ((SeekBar) customizeBinding3.overlayScaleBar).setProgress((int) (SettingsStore.overlayScale * 100));
                                    CustomizeBinding customizeBinding4 = this.binding;
                                    if (customizeBinding4 == null) {
                                        NullChecks.throwUninitialized("binding");
                                        throw null;
                                    }
                                    ScaleSeekBarListener scaleSeekBarListener1 = new ScaleSeekBarListener(this, 1);
                                    ((SeekBar) customizeBinding4.overlayScaleBar).setOnSeekBarChangeListener(scaleSeekBarListener1);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Update both the overlay button sizes and the divider sizes
    public final void applyOverlayScale(float scale) {
        // All eight preview views are looked up on the content view without a null check, so this
        // must run after setContentView and the layout must contain every one of them.
        ImageButton firstButton = findViewById(R.id.preview_first_button);
        ImageButton secondButton = findViewById(R.id.preview_second_button);
        View divider1 = findViewById(R.id.preview_divider1);
        ImageButton stopButton = findViewById(R.id.preview_stop_button);
        View divider2 = findViewById(R.id.preview_divider2);
        ImageButton closeSettingsButton = findViewById(R.id.preview_close_button);
        ImageButton settingsButton = findViewById(R.id.preview_settings_button);
        ImageButton minimizeButton = findViewById(R.id.preview_minimize_button);

        // Calculate the new sizes for buttons
        float baseSize = 50f * scale;
        // Pixels are dp times density from the system display metrics: with scale 1.2 and density
        // 2.0, baseSize is 60 and buttonSize is 120.
        float density = Resources.getSystem().getDisplayMetrics().density;
        int buttonSize = (int) (baseSize * density);

        // Calculate the new sizes for separators
        density = Resources.getSystem().getDisplayMetrics().density;
        // Separators get the same width as a button, since the formula is identical.
        int separatorWidth = (int) (baseSize * density);
        // Separator thickness is 1 dp times scale, truncated: scale 1.2 at density 2.0 gives 2
        // pixels, while scale 0.4 at density 2.0 gives 0.8 and so 0 pixels.
        float separatorHeightDp = 1f * scale;
        int separatorHeight2 = (int) (separatorHeightDp * Resources.getSystem().getDisplayMetrics().density);

        // One params object is shared by the five buttons and one by the two dividers, so each
        // call here replaces the layout params the views had from XML, margins included.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonSize, buttonSize);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(separatorWidth, separatorHeight2);
        // Set new button parameters
        firstButton.setLayoutParams(params);
        secondButton.setLayoutParams(params);

        // Set new divider parameters
        divider1.setLayoutParams(params2);

        stopButton.setLayoutParams(params);
        divider2.setLayoutParams(params2);
        closeSettingsButton.setLayoutParams(params);
        settingsButton.setLayoutParams(params);
        minimizeButton.setLayoutParams(params);
    }

    // Update the target icon size
    public final void applyTargetScale(float scale) {
        // Unlike applyOverlayScale, this edits the icon's existing layout params, so margins and
        // other settings from the layout survive; only width and height change.
        ImageView targetIcon = findViewById(R.id.customize_target_preview);
        ViewGroup.LayoutParams layoutParams = targetIcon.getLayoutParams();

        float baseSize = 50f * scale;
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Width and height use the same formula, so the icon stays square: scale 0.5 at density
        // 3.0 gives 75 pixels each way.
        layoutParams.width = (int) (baseSize * density);
        layoutParams.height = (int) (baseSize * density);
        targetIcon.setLayoutParams(layoutParams);
    }
}
