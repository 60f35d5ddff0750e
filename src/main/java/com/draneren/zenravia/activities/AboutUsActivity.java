/*
 * Builds the about screen: inflates its layout, confirms that every required child view is
 * present, then wraps the root and six clickable views in an AboutUsBinding and gives each
 * clickable view an AboutUsClickListener holding this activity and an index from 0 to 5. The
 * lookups run in a fixed order and stop at the first missing view, whose resource name ends up in
 * a NullPointerException instead of the screen being shown. The binding is stored in its field
 * before any listener is attached, and each attaching step reads it back from there.
 */
package com.draneren.zenravia.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draneren.zenravia.R;

import base.BaseActivity;
import base.TraceHelper;

import bindings.AboutUsBinding;

import checks.NullChecks;

import app.listeners.AboutUsClickListener;

/**
 * Only onCreate is overridden here; clicks are handled by the AboutUsClickListener instances it
 * installs.
 */
public final class AboutUsActivity extends BaseActivity {
    /**
     * Stays null until onCreate has found every required view; the steps that attach listeners
     * read it back and stop with an exception if it is null.
     */
    public AboutUsBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs BaseActivity's and the platform's setup before any view is inflated; Android
        // requires this super call from every onCreate override.
        super.onCreate(savedInstanceState);

        // Passing a null parent with attachToRoot false leaves the inflated tree unattached;
        // setContentView attaches it only after every lookup has passed.
        View inflate = getLayoutInflater().inflate(R.layout.activity_about, null, false);
        // Look up every required view in turn; missingId names the one that was not found
        int missingId = R.id.about_licenses_button;
        // Only views handed to the binding are kept in locals: two Buttons and four ImageButtons.
        // The other lookups are presence checks whose results are dropped.
        Button firstButton = (Button) TraceHelper.findChildViewById(inflate, R.id.about_licenses_button);
        // missingId is set before each lookup, so at any failure it already names the view that
        // was absent; if about_discord is missing, for example, control skips to the throw below
        // with missingId equal to R.id.about_discord.
        if (firstButton != null) {
            missingId = R.id.about_title;
            if ((TextView) TraceHelper.findChildViewById(inflate, R.id.about_title) != null) {
                missingId = R.id.about_description;
                if ((TextView) TraceHelper.findChildViewById(inflate, R.id.about_description) != null) {
                    missingId = R.id.about_instagram;
                    ImageButton firstIcon = (ImageButton) TraceHelper.findChildViewById(inflate, R.id.about_instagram);
                    if (firstIcon != null) {
                        missingId = R.id.about_twitter;
                        ImageButton secondIcon = (ImageButton) TraceHelper.findChildViewById(inflate, R.id.about_twitter);
                        if (secondIcon != null) {
                            missingId = R.id.about_follow_text;
                            if ((TextView) TraceHelper.findChildViewById(inflate, R.id.about_follow_text) != null) {
                                missingId = R.id.about_community_text;
                                if ((TextView) TraceHelper.findChildViewById(inflate, R.id.about_community_text) != null) {
                                    missingId = R.id.about_discord;
                                    ImageButton thirdIcon = (ImageButton) TraceHelper.findChildViewById(inflate, R.id.about_discord);
                                    if (thirdIcon != null) {
                                        missingId = R.id.about_privacy_button;
                                        Button secondButton = (Button) TraceHelper.findChildViewById(inflate, R.id.about_privacy_button);
                                        if (secondButton != null) {
                                            // about_version, about_links and the remaining text
                                            // views are only required to exist; this method does
                                            // not touch their content.
                                            missingId = R.id.about_version;
                                            if ((TextView) TraceHelper.findChildViewById(inflate, R.id.about_version) != null) {
                                                missingId = R.id.about_links;
                                                // A view with this ID that is not a ConstraintLayout
                                                // would throw ClassCastException here rather than
                                                // the missing-view exception.
                                                if ((ConstraintLayout) TraceHelper.findChildViewById(inflate, R.id.about_links) != null) {
                                                    missingId = R.id.about_logo;
                                                    if ((ImageView) TraceHelper.findChildViewById(inflate, R.id.about_logo) != null) {
                                                        missingId = R.id.about_divider1;
                                                        // The four dividers are checked without a cast, so
                                                        // any View type satisfies them.
                                                        if (TraceHelper.findChildViewById(inflate, R.id.about_divider1) != null) {
                                                            missingId = R.id.about_divider2;
                                                            if (TraceHelper.findChildViewById(inflate, R.id.about_divider2) != null) {
                                                                missingId = R.id.about_divider3;
                                                                if (TraceHelper.findChildViewById(inflate, R.id.about_divider3) != null) {
                                                                    missingId = R.id.about_divider4;
                                                                    if (TraceHelper.findChildViewById(inflate, R.id.about_divider4) != null) {
                                                                        missingId = R.id.about_discord_server;
                                                                        // The binding constructor takes the six clickable
                                                                        // views in the same order they are found:
                                                                        // firstButton, the three earlier icons,
                                                                        // secondButton, then this one.
                                                                        ImageButton fourthIcon = (ImageButton) TraceHelper.findChildViewById(inflate,
                                                                                R.id.about_discord_server);
                                                                        if (fourthIcon != null) {
                                                                            missingId = R.id.about_footer;
                                                                            if ((TextView) TraceHelper.findChildViewById(inflate, R.id.about_footer) != null) {
                                                                                // The layout's root is assumed to be a
                                                                                // ConstraintLayout; the same object becomes the
                                                                                // content view and the binding's root.
                                                                                ConstraintLayout root = (ConstraintLayout) inflate;
                                                                                // Set up binding layout
                                                                                this.binding = new AboutUsBinding(root, firstButton, firstIcon,
                                                                                        secondIcon, thirdIcon, secondButton, fourthIcon);
                                                                                // Set as content only after the binding exists, so
                                                                                // the screen is shown only once every check has
                                                                                // passed.
                                                                                setContentView(root);
                                                                                // Button 1 interactions
                                                                                AboutUsBinding aboutUsBinding0 = this.binding;
                                                                                // The field was just assigned, so this check passes
                                                                                // here; if it were null, throwUninitialized is
                                                                                // called and throw null raises a
                                                                                // NullPointerException. The same pattern repeats
                                                                                // before each listener.
                                                                                if (aboutUsBinding0 == null) {
                                                                                    NullChecks.throwUninitialized("binding");
                                                                                    throw null;
                                                                                }
                                                                                // Each listener gets this activity and its own
                                                                                // index; indices 0 to 3 go to the four icon buttons
                                                                                // and 4 and 5 to the two text buttons, so the index
                                                                                // is what tells one view's listener from another's.
                                                                                AboutUsClickListener aboutUsClickListener0 = new AboutUsClickListener(this, 0);
                                                                                ((ImageButton) aboutUsBinding0.firstIconButton).setOnClickListener(aboutUsClickListener0);
                                                                                // Button 2 interactions
                                                                                AboutUsBinding aboutUsBinding1 = this.binding;
                                                                                if (aboutUsBinding1 == null) {
                                                                                    NullChecks.throwUninitialized("binding");
                                                                                    throw null;
                                                                                }
                                                                                // A fresh listener is built for each view rather
                                                                                // than one shared, since each carries its own index.
                                                                                AboutUsClickListener aboutUsClickListener1 = new AboutUsClickListener(this, 1);
                                                                                ((ImageButton) aboutUsBinding1.secondIconButton).setOnClickListener(aboutUsClickListener1);
                                                                                // Button 3 interactions
                                                                                AboutUsBinding aboutUsBinding2 = this.binding;
                                                                                if (aboutUsBinding2 == null) {
                                                                                    NullChecks.throwUninitialized("binding");
                                                                                    throw null;
                                                                                }
                                                                                AboutUsClickListener aboutUsClickListener3 = new AboutUsClickListener(this, 2);
                                                                                ((ImageButton) aboutUsBinding2.thirdIconButton).setOnClickListener(aboutUsClickListener3);
                                                                                // Button 4 interactions
                                                                                AboutUsBinding aboutUsBinding3 = this.binding;
                                                                                if (aboutUsBinding3 == null) {
                                                                                    NullChecks.throwUninitialized("binding");
                                                                                    throw null;
                                                                                }
                                                                                AboutUsClickListener aboutUsClickListener4 = new AboutUsClickListener(this, 3);
                                                                                ((ImageButton) aboutUsBinding3.fourthIconButton).setOnClickListener(aboutUsClickListener4);
                                                                                // Button 5 interactions
                                                                                AboutUsBinding aboutUsBinding4 = this.binding;
                                                                                if (aboutUsBinding4 == null) {
                                                                                    NullChecks.throwUninitialized("binding");
                                                                                    throw null;
                                                                                }
                                                                                AboutUsClickListener aboutUsClickListener5 = new AboutUsClickListener(this, 4);
                                                                                ((Button) aboutUsBinding4.firstTextButton).setOnClickListener(aboutUsClickListener5);
                                                                                // Button 6 interactions
                                                                                AboutUsBinding aboutUsBinding5 = this.binding;
                                                                                if (aboutUsBinding5 == null) {
                                                                                    NullChecks.throwUninitialized("binding");
                                                                                    throw null;
                                                                                }
                                                                                AboutUsClickListener aboutUsClickListener6 = new AboutUsClickListener(this, 5);
                                                                                ((Button) aboutUsBinding5.secondTextButton).setOnClickListener(aboutUsClickListener6);
                                                                                // Reached only when every lookup found its view;
                                                                                // returning here skips the exception below.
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
            }
        }
        // getResourceName turns the ID into its package:type/entry name, so the message shows
        // which view the layout lacks.
        String resourceName = inflate.getResources().getResourceName(missingId);
        // Thrown from onCreate, so the activity fails to start rather than running with a partial
        // layout.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
