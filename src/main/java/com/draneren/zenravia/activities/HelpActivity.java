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

import base.BaseActivity;
import base.TraceHelper;

import bindings.HelpBinding;

import checks.NullChecks;

import app.listeners.HelpClickListener;

/**
 * Help screen; the binding keeps the root, two buttons and an icon, with listeners selected by
 * index 0 to 2.
 */
public final class HelpActivity extends BaseActivity {
    public HelpBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View inflate = getLayoutInflater().inflate(2131427358, null, false);
        // Look up every required view in turn; missingId names the one that was not found
        int missingId = 2131230840;
        // The first two IDs are checked only as plain views; any view type passes, but they must
        // exist.
        if (TraceHelper.findChildViewById(inflate, 2131230840) != null) {
            missingId = 2131230841;
            if (TraceHelper.findChildViewById(inflate, 2131230841) != null) {
                missingId = 2131230873;
                if ((LinearLayout) TraceHelper.findChildViewById(inflate, 2131230873) != null) {
                    missingId = 2131230892;
                    if ((TextView) TraceHelper.findChildViewById(inflate, 2131230892) != null) {
                        missingId = 2131230997;
                        Button firstButton = (Button) TraceHelper.findChildViewById(inflate, 2131230997);
                        if (firstButton != null) {
                            missingId = 2131230998;
                            Button secondButton = (Button) TraceHelper.findChildViewById(inflate, 2131230998);
                            if (secondButton != null) {
                                missingId = 2131231000;
                                if ((LinearLayout) TraceHelper.findChildViewById(inflate, 2131231000) != null) {
                                    missingId = 2131231001;
                                    ImageView iconView = (ImageView) TraceHelper.findChildViewById(inflate, 2131231001);
                                    if (iconView != null) {
                                        missingId = 2131231003;
                                        if ((ImageButton) TraceHelper.findChildViewById(inflate, 2131231003) != null) {
                                            missingId = 2131231005;
                                            if ((TextView) TraceHelper.findChildViewById(inflate, 2131231005) != null) {
                                                missingId = 2131231008;
                                                if ((TextView) TraceHelper.findChildViewById(inflate, 2131231008) != null) {
                                                    missingId = 2131231157;
                                                    if ((LinearLayout) TraceHelper.findChildViewById(inflate, 2131231157) != null) {
                                                        missingId = 2131231159;
                                                        if ((TextView) TraceHelper.findChildViewById(inflate, 2131231159) != null) {
                                                            missingId = 2131231165;
                                                            if ((ScrollView) TraceHelper.findChildViewById(inflate, 2131231165) != null) {
                                                                missingId = 2131231167;
                                                                if ((TextView) TraceHelper.findChildViewById(inflate, 2131231167) != null) {
                                                                    missingId = 2131231422;
                                                                    if ((ImageView) TraceHelper.findChildViewById(inflate, 2131231422) != null) {
                                                                        // The root must be a ConstraintLayout or this cast
                                                                        // throws after all lookups have passed.
                                                                        ConstraintLayout root = (ConstraintLayout) inflate;
                                                                        // Set up binding layout
                                                                        this.binding = new HelpBinding(root, firstButton, secondButton, iconView);
                                                                        setContentView(root);

                                                                        HelpBinding helpBinding0 = this.binding;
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
                                                                        HelpClickListener helpClickListener1 = new HelpClickListener(this, 1);
                                                                        helpBinding1.firstButton.setOnClickListener(helpClickListener1);

                                                                        HelpBinding helpBinding2 = this.binding;
                                                                        if (helpBinding2 == null) {
                                                                            NullChecks.throwUninitialized("binding");
                                                                            throw null;
                                                                        }
                                                                        HelpClickListener helpClickListener2 = new HelpClickListener(this, 2);
                                                                        helpBinding2.secondButton.setOnClickListener(helpClickListener2);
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
        // Only reached on a failed lookup; the message gives the resource name of the first absent
        // view.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
