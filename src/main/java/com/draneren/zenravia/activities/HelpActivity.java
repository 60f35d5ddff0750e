/*
 * Builds the help screen: inflates its layout, checks in a fixed order that sixteen child views
 * exist, and stops with a NullPointerException naming the first one missing. When all are present
 * it stores the root, two buttons and the close icon in a HelpBinding, shows the root, and
 * attaches a HelpClickListener with indices 0, 1 and 2 to the close icon and the two buttons.
 */
package com.draneren.zenravia.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draneren.zenravia.R;

import base.BaseActivity;
import base.TraceHelper;

import bindings.HelpBinding;

import checks.NullChecks;

import app.listeners.HelpClickListener;

/**
 * Only onCreate is overridden here; taps are handled by the HelpClickListener instances it
 * attaches.
 */
public final class HelpActivity extends BaseActivity {
    /**
     * Null until every lookup in onCreate succeeds; each listener step reads it back and checks
     * it.
     */
    public HelpBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent and not attached; nothing is shown until setContentView runs
        // after the last check.
        View inflate = getLayoutInflater().inflate(R.layout.activity_help, null, false);
        // Look up every required view in turn; missingId names the one that was not found
        int missingId = R.id.help_divider1;
        // The first two checks take any View, as no cast is applied; only their presence matters.
        if (TraceHelper.findChildViewById(inflate, R.id.help_divider1) != null) {
            missingId = R.id.help_divider2;
            if (TraceHelper.findChildViewById(inflate, R.id.help_divider2) != null) {
                missingId = R.id.help_new_script_layout;
                if ((LinearLayout) TraceHelper.findChildViewById(inflate, R.id.help_new_script_layout) != null) {
                    missingId = R.id.help_new_script_text;
                    if ((TextView) TraceHelper.findChildViewById(inflate, R.id.help_new_script_text) != null) {
                        missingId = R.id.help_new_script_button;
                        // Only help_new_script_button, help_pause_button and help_close are kept,
                        // since they are the views the binding and listeners need; the rest are
                        // presence checks.
                        Button firstButton = (Button) TraceHelper.findChildViewById(inflate, R.id.help_new_script_button);
                        if (firstButton != null) {
                            missingId = R.id.help_pause_button;
                            Button secondButton = (Button) TraceHelper.findChildViewById(inflate, R.id.help_pause_button);
                            if (secondButton != null) {
                                missingId = R.id.help_header;
                                if ((LinearLayout) TraceHelper.findChildViewById(inflate, R.id.help_header) != null) {
                                    missingId = R.id.help_close;
                                    // missingId moves ahead of each lookup; if help_close is
                                    // absent, the exception below names help_close and no later
                                    // view is checked.
                                    ImageView iconView = (ImageView) TraceHelper.findChildViewById(inflate, R.id.help_close);
                                    if (iconView != null) {
                                        missingId = R.id.help_header_icon;
                                        if ((ImageButton) TraceHelper.findChildViewById(inflate, R.id.help_header_icon) != null) {
                                            missingId = R.id.help_title;
                                            if ((TextView) TraceHelper.findChildViewById(inflate, R.id.help_title) != null) {
                                                // Text views such as help_title and help_intro_text
                                                // are only required to exist; this method sets
                                                // nothing on them.
                                                missingId = R.id.help_intro_text;
                                                if ((TextView) TraceHelper.findChildViewById(inflate, R.id.help_intro_text) != null) {
                                                    missingId = R.id.help_pause_layout;
                                                    if ((LinearLayout) TraceHelper.findChildViewById(inflate, R.id.help_pause_layout) != null) {
                                                        missingId = R.id.help_pause_text;
                                                        if ((TextView) TraceHelper.findChildViewById(inflate, R.id.help_pause_text) != null) {
                                                            missingId = R.id.help_scroll;
                                                            // help_scroll sits late in the chain, so a layout
                                                            // missing both it and help_close reports help_close,
                                                            // the earlier of the two.
                                                            if ((ScrollView) TraceHelper.findChildViewById(inflate, R.id.help_scroll) != null) {
                                                                missingId = R.id.help_usage_text;
                                                                if ((TextView) TraceHelper.findChildViewById(inflate, R.id.help_usage_text) != null) {
                                                                    missingId = R.id.help_image;
                                                                    if ((ImageView) TraceHelper.findChildViewById(inflate, R.id.help_image) != null) {
                                                                        // Cast after every check, so the root must be a
                                                                        // ConstraintLayout; otherwise ClassCastException is
                                                                        // thrown instead of the missing-view error.
                                                                        ConstraintLayout root = (ConstraintLayout) inflate;
                                                                        // Set up binding layout
                                                                        this.binding = new HelpBinding(root, firstButton, secondButton, iconView);
                                                                        // The content view is set only after the binding is
                                                                        // stored, so the listener steps below read a
                                                                        // non-null field.
                                                                        setContentView(root);

                                                                        HelpBinding helpBinding0 = this.binding;
                                                                        // throwUninitialized is called when the field is
                                                                        // null, and throw null raises a NullPointerException
                                                                        // if that call returns.
                                                                        if (helpBinding0 == null) {
                                                                            NullChecks.throwUninitialized("binding");
                                                                            throw null;
                                                                        }
                                                                        // Index 0 goes on the close icon; 1 and 2 go on the
                                                                        // first and second button.
                                                                        HelpClickListener helpClickListener0 = new HelpClickListener(this, 0);
                                                                        helpBinding0.closeIcon.setOnClickListener(helpClickListener0);

                                                                        HelpBinding helpBinding1 = this.binding;
                                                                        if (helpBinding1 == null) {
                                                                            NullChecks.throwUninitialized("binding");
                                                                            throw null;
                                                                        }
                                                                        // A separate listener is built per view because each
                                                                        // carries its own index.
                                                                        HelpClickListener helpClickListener1 = new HelpClickListener(this, 1);
                                                                        helpBinding1.firstButton.setOnClickListener(helpClickListener1);

                                                                        HelpBinding helpBinding2 = this.binding;
                                                                        if (helpBinding2 == null) {
                                                                            NullChecks.throwUninitialized("binding");
                                                                            throw null;
                                                                        }
                                                                        HelpClickListener helpClickListener2 = new HelpClickListener(this, 2);
                                                                        helpBinding2.secondButton.setOnClickListener(helpClickListener2);
                                                                        // Returning here is the only way past the exception
                                                                        // below.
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
                }
            }
        }
        // Resources.getResourceName gives the full package:type/entry name for missingId, used to
        // say which view the layout lacks.
        String resourceName = inflate.getResources().getResourceName(missingId);
        // Thrown from onCreate, so the activity does not start with an incomplete layout.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
