/*
 * Runs the main screen: onCreate checks that every required view of the layout exists, stores the
 * root, two icons and four option rows in a MainBinding, and attaches MainClickListener instances
 * with indices 0 to 5. Only after that does it read the Options preferences into the static
 * SettingsStore fields, which CustomizeActivity also reads. onResume dismisses the popup held in
 * popupHolder whenever SettingsStore.popupShown is set.
 */
package com.draneren.zenravia.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draneren.zenravia.R;

import base.BaseActivity;
import base.TraceHelper;

import checks.NullChecks;

import holders.MainBinding;

import app.listeners.MainClickListener;

import zenravia.overlay.PopupDialog;

import settings.SettingsStore;

/**
 * Not final, unlike the other activities, and overrides both onCreate and onResume.
 */
public class MainActivity extends BaseActivity {
    /**
     * Read only in onResume here; when it or its popup is null, onResume dismisses nothing.
     */
    public PopupDialog popupHolder;
    /**
     * Null until onCreate has found every required view; the listener steps read it back and check
     * it.
     */
    public MainBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent and not attached until setContentView, after all lookups pass.
        View inflate = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // Look up every required view in turn; missingId names the one that was not found
        int missingId = R.id.main_title;
        // missingId is moved ahead of each lookup, so when one fails it already names that view; a
        // missing main_sandbox_text, for instance, skips every later lookup and reaches the throw
        // at the end.
        if ((TextView) TraceHelper.findChildViewById(inflate, R.id.main_title) != null) {
            missingId = R.id.main_help_text;
            if ((TextView) TraceHelper.findChildViewById(inflate, R.id.main_help_text) != null) {
                missingId = R.id.main_sandbox_text;
                if ((TextView) TraceHelper.findChildViewById(inflate, R.id.main_sandbox_text) != null) {
                    missingId = R.id.main_scripts_text;
                    if ((TextView) TraceHelper.findChildViewById(inflate, R.id.main_scripts_text) != null) {
                        missingId = R.id.main_settings_icon;
                        // Only the two icons and four option rows are kept; the text views and
                        // logo are checked for presence and dropped.
                        ImageView firstImage = (ImageView) TraceHelper.findChildViewById(inflate, R.id.main_settings_icon);
                        if (firstImage != null) {
                            missingId = R.id.main_about_icon;
                            ImageView secondImage = (ImageView) TraceHelper.findChildViewById(inflate, R.id.main_about_icon);
                            if (secondImage != null) {
                                missingId = R.id.main_logo;
                                if ((ImageView) TraceHelper.findChildViewById(inflate, R.id.main_logo) != null) {
                                    // The root is cast here, mid-chain, so a layout missing an
                                    // earlier view reports that view, while one that has them all
                                    // but a non-ConstraintLayout root fails with
                                    // ClassCastException.
                                    ConstraintLayout root = (ConstraintLayout) inflate;
                                    missingId = R.id.main_help_option;
                                    LinearLayout firstOption = (LinearLayout) TraceHelper.findChildViewById(inflate, R.id.main_help_option);
                                    if (firstOption != null) {
                                        missingId = R.id.main_sandbox_option;
                                        LinearLayout secondOption = (LinearLayout) TraceHelper.findChildViewById(inflate, R.id.main_sandbox_option);
                                        if (secondOption != null) {
                                            missingId = R.id.main_scripts_option;
                                            LinearLayout thirdOption = (LinearLayout) TraceHelper.findChildViewById(inflate, R.id.main_scripts_option);
                                            if (thirdOption != null) {
                                                missingId = R.id.main_start_option;
                                                LinearLayout fourthOption = (LinearLayout) TraceHelper.findChildViewById(inflate, R.id.main_start_option);
                                                if (fourthOption != null) {
                                                    missingId = R.id.main_start_text;
                                                    if ((TextView) TraceHelper.findChildViewById(inflate, R.id.main_start_text) != null) {
                                                        missingId = R.id.main_subtitle;
                                                        if ((TextView) TraceHelper.findChildViewById(inflate, R.id.main_subtitle) != null) {
                                                            // Set up binding layout
                                                            this.binding = new MainBinding(root, firstImage, secondImage, root, firstOption,
                                                                    secondOption, thirdOption, fourthOption);
                                                            // The binding above receives root twice, as its
                                                            // first and its fourth argument; the content view is
                                                            // set only after it is stored.
                                                            setContentView(root);

                                                            MainBinding mainBinding0 = this.binding;
                                                            // throwUninitialized runs when the field is null,
                                                            // and throw null raises a NullPointerException if it
                                                            // returns; here the field was just set, so the check
                                                            // passes.
                                                            if (mainBinding0 == null) {
                                                                NullChecks.throwUninitialized("binding");
                                                                throw null;
                                                            }
                                                            // Indices follow the order of the steps below, not
                                                            // the view order: 0 goes on fourthOption, 1 on
                                                            // firstImage, 2 on thirdOption, 3 on firstOption, 4
                                                            // on secondOption and 5 on secondImage.
                                                            MainClickListener mainClickListener0 = new MainClickListener(this, 0);
                                                            ((LinearLayout) mainBinding0.fourthOption).setOnClickListener(mainClickListener0);

                                                            MainBinding mainBinding1 = this.binding;
                                                            if (mainBinding1 == null) {
                                                                NullChecks.throwUninitialized("binding");
                                                                throw null;
                                                            }
                                                            MainClickListener mainClickListener1 = new MainClickListener(this, 1);
                                                            ((ImageView) mainBinding1.firstImage).setOnClickListener(mainClickListener1);

                                                            MainBinding mainBinding2 = this.binding;
                                                            if (mainBinding2 == null) {
                                                                NullChecks.throwUninitialized("binding");
                                                                throw null;
                                                            }
                                                            MainClickListener mainClickListener3 = new MainClickListener(this, 2);
                                                            ((LinearLayout) mainBinding2.thirdOption).setOnClickListener(mainClickListener3);

                                                            MainBinding mainBinding3 = this.binding;
                                                            if (mainBinding3 == null) {
                                                                NullChecks.throwUninitialized("binding");
                                                                throw null;
                                                            }
                                                            MainClickListener mainClickListener4 = new MainClickListener(this, 3);
                                                            ((LinearLayout) mainBinding3.firstOption).setOnClickListener(mainClickListener4);

                                                            MainBinding mainBinding4 = this.binding;
                                                            if (mainBinding4 == null) {
                                                                NullChecks.throwUninitialized("binding");
                                                                throw null;
                                                            }
                                                            MainClickListener mainClickListener5 = new MainClickListener(this, 4);
                                                            ((LinearLayout) mainBinding4.secondOption).setOnClickListener(mainClickListener5);

                                                            MainBinding mainBinding5 = this.binding;
                                                            if (mainBinding5 == null) {
                                                                NullChecks.throwUninitialized("binding");
                                                                throw null;
                                                            }
                                                            MainClickListener mainClickListener6 = new MainClickListener(this, 5);
                                                            ((ImageView) mainBinding5.secondImage).setOnClickListener(mainClickListener6);

                                                            // Retrieve user options and configurations
                                                            // Options load after the views are wired, so a
                                                            // missing view stops startup before any setting is
                                                            // read.
                                                            SharedPreferences preferences = getSharedPreferences("Options", Context.MODE_PRIVATE);
                                                            // Retrieve specific options from preferences
                                                            SettingsStore.clickTime = preferences.getLong("ClickTime", 1L);
                                                            // Each getter returns the given default when the key
                                                            // is absent, so on a first launch clickTime is 1,
                                                            // swipeTime and pauseTime are 1000, loop is true and
                                                            // randomLocation false. A key stored under another
                                                            // type makes the getter throw ClassCastException.
                                                            SettingsStore.swipeTime = preferences.getLong("SwipeTime", 1000L);
                                                            SettingsStore.pauseTime = preferences.getLong("PauseTime", 1000L);
                                                            SettingsStore.loop = preferences.getBoolean("Loop", true);
                                                            SettingsStore.randomLocation = preferences.getBoolean("RandomLocation", false);
                                                            // randomDelay defaults to 0 while startDelay
                                                            // defaults to 1000; both are read as longs, so they
                                                            // must have been written with putLong.
                                                            SettingsStore.randomDelay = preferences.getLong("RandomDelay", 0L);
                                                            // Keys are case-sensitive: timeSettings and
                                                            // toggleVisibility start lower-case while the other
                                                            // keys start upper-case, and whatever writes them
                                                            // must spell each key the same way.
                                                            SettingsStore.startDelay = preferences.getLong("StartDelay", 1000L);
                                                            // Retrieve preference about whether to show time settings
                                                            SettingsStore.timeSettings = preferences.getBoolean("timeSettings", true);
                                                            // Retrieve preference about whether the toggle is visible
                                                            SettingsStore.toggleVisibility = preferences.getBoolean("toggleVisibility", true);
                                                            // Retrieve preference about whether manual mode is enabled
                                                            SettingsStore.manualMode = preferences.getBoolean("ManualMode", false);
                                                            // Retrieve preference about if recording mode is enabled
                                                            SettingsStore.recordingMode = preferences.getBoolean("RecordingMode", false);
                                                            // Retrieve targeting icon scale
                                                            SettingsStore.targetScale = preferences.getFloat("TargetScale", 1.0F);
                                                            // Retrieve overlay scale
                                                            SettingsStore.overlayScale = preferences.getFloat("OverlayScale", 1.0F);
                                                            // The two scales just read default to 1.0;
                                                            // CustomizeActivity multiplies them by 100 for
                                                            // SeekBar progress and by 50 dp for preview sizes,
                                                            // so a stored 1.0 gives progress 100 and 50 dp
                                                            // previews.
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup failed; getResourceName turns missingId into its
        // package:type/entry name for the message.
        String resourceName = inflate.getResources().getResourceName(missingId);
        // Thrown from onCreate, so the activity fails to start with the missing view's name in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        // This method reads the flag without clearing it, so every resume while it stays set
        // dismisses the popup again if one is held.
        if (SettingsStore.popupShown) {
            PopupDialog popupDialog0 = this.popupHolder;
            // Close the popup
            if (popupDialog0 != null) {
                // Both the holder and its window can be null, and either skips the dismiss.
                PopupWindow popupWindow = popupDialog0.popup;
                if (popupWindow != null) {
                    // Dismiss the popup window
                    popupWindow.dismiss();
                }
            }
        }
        // super.onResume runs after the dismiss; Android requires the call and throws
        // SuperNotCalledException if an override omits it.
        super.onResume();
    }
}
