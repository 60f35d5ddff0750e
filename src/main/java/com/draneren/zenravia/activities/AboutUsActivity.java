package com.draneren.zenravia.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;
import base.TraceHelper;

import bindings.AboutUsBinding;

import checks.NullChecks;

import app.listeners.AboutUsClickListener;

/**
 * Builds the about screen by hand: every listed child view must exist in the inflated layout
 * before the binding is made, or onCreate throws naming the first absent ID.
 */
public final class AboutUsActivity extends BaseActivity {
    public AboutUsBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View inflate = getLayoutInflater().inflate(2131427356, null, false);
        // Look up every required view in turn; missingId names the one that was not found
        int missingId = 2131230734;
        Button firstButton = (Button) TraceHelper.findChildViewById(inflate, 2131230734);
        if (firstButton != null) {
            missingId = 2131230735;
            if ((TextView) TraceHelper.findChildViewById(inflate, 2131230735) != null) {
                missingId = 2131230736;
                if ((TextView) TraceHelper.findChildViewById(inflate, 2131230736) != null) {
                    missingId = 2131230737;
                    ImageButton firstIcon = (ImageButton) TraceHelper.findChildViewById(inflate, 2131230737);
                    if (firstIcon != null) {
                        missingId = 2131230738;
                        ImageButton secondIcon = (ImageButton) TraceHelper.findChildViewById(inflate, 2131230738);
                        if (secondIcon != null) {
                            missingId = 2131230739;
                            if ((TextView) TraceHelper.findChildViewById(inflate, 2131230739) != null) {
                                missingId = 2131230740;
                                if ((TextView) TraceHelper.findChildViewById(inflate, 2131230740) != null) {
                                    missingId = 2131230741;
                                    ImageButton thirdIcon = (ImageButton) TraceHelper.findChildViewById(inflate, 2131230741);
                                    if (thirdIcon != null) {
                                        missingId = 2131230742;
                                        Button secondButton = (Button) TraceHelper.findChildViewById(inflate, 2131230742);
                                        if (secondButton != null) {
                                            missingId = 2131230743;
                                            if ((TextView) TraceHelper.findChildViewById(inflate, 2131230743) != null) {
                                                missingId = 2131230744;
                                                // Views checked without being kept still have to be
                                                // present; removing one from the layout breaks
                                                // startup even though nothing here uses it.
                                                if ((ConstraintLayout) TraceHelper.findChildViewById(inflate, 2131230744) != null) {
                                                    missingId = 2131230745;
                                                    if ((ImageView) TraceHelper.findChildViewById(inflate, 2131230745) != null) {
                                                        missingId = 2131230746;
                                                        if (TraceHelper.findChildViewById(inflate, 2131230746) != null) {
                                                            missingId = 2131230747;
                                                            if (TraceHelper.findChildViewById(inflate, 2131230747) != null) {
                                                                missingId = 2131230748;
                                                                if (TraceHelper.findChildViewById(inflate, 2131230748) != null) {
                                                                    missingId = 2131230749;
                                                                    if (TraceHelper.findChildViewById(inflate, 2131230749) != null) {
                                                                        missingId = 2131230750;
                                                                        ImageButton fourthIcon = (ImageButton) TraceHelper.findChildViewById(inflate,
                                                                                2131230750);
                                                                        if (fourthIcon != null) {
                                                                            missingId = 2131230751;
                                                                            if ((TextView) TraceHelper.findChildViewById(inflate, 2131230751) != null) {
                                                                                // The cast assumes the layout root is a
                                                                                // ConstraintLayout; any other root type throws
                                                                                // ClassCastException after all lookups have passed.
                                                                                ConstraintLayout root = (ConstraintLayout) inflate;
                                                                                // Set up binding layout
                                                                                this.binding = new AboutUsBinding(root, firstButton, firstIcon,
                                                                                        secondIcon, thirdIcon, secondButton, fourthIcon);
                                                                                // The binding is assigned before setContentView and
                                                                                // before any listener is attached, so the null
                                                                                // checks below cannot fail on this path.
                                                                                setContentView(root);
                                                                                // Button 1 interactions
                                                                                AboutUsBinding aboutUsBinding0 = this.binding;
                                                                                if (aboutUsBinding0 == null) {
                                                                                    NullChecks.throwUninitialized("binding");
                                                                                    throw null;
                                                                                }
                                                                                // The number passed to each listener selects which
                                                                                // action it performs; icons get 0 to 3 and the two
                                                                                // text buttons 4 and 5, and reordering these changes
                                                                                // which view triggers what.
                                                                                AboutUsClickListener aboutUsClickListener0 = new AboutUsClickListener(this, 0);
                                                                                ((ImageButton) aboutUsBinding0.firstIconButton).setOnClickListener(aboutUsClickListener0);
                                                                                // Button 2 interactions
                                                                                AboutUsBinding aboutUsBinding1 = this.binding;
                                                                                if (aboutUsBinding1 == null) {
                                                                                    NullChecks.throwUninitialized("binding");
                                                                                    throw null;
                                                                                }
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
        // Only reached when some lookup returned null; getResourceName itself throws if the ID has
        // no resource entry.
        String resourceName = inflate.getResources().getResourceName(missingId);
        // Throwing here stops onCreate before setContentView, so the activity never shows a
        // half-built screen.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
