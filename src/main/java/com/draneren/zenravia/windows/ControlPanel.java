/*
 * Resizes the panel's children once, right after inflation, using the overlay scale read at that
 * moment. Later changes to the scale do not affect a panel that is already inflated.
 */
package com.draneren.zenravia.windows;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import settings.SettingsStore;

/**
 * The overlay's control panel. Its buttons are 50 dp squares and its dividers 50 dp by 1 dp, both
 * times the overlay scale, as the customize screen previews them.
 */
public final class ControlPanel extends LinearLayout {
    public ControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        float size = 50f * SettingsStore.overlayScale * getResources().getDisplayMetrics().density;
        // The divider thickness is size / 50, which is one dp times the scale, truncated. At scale
        // 1 and density 2.75, buttons get (int) 137.5 = 137 px and dividers get (int) 2.75 = 2 px.
        applyScale(this, (int) size, (int) (size / 50f));
    }

    private static void applyScale(ViewGroup group, int buttonSize, int dividerHeight) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ImageButton) {
                child.setLayoutParams(new LinearLayout.LayoutParams(buttonSize, buttonSize));
            } else if (child instanceof ViewGroup) {
                applyScale((ViewGroup) child, buttonSize, dividerHeight);
            } else if (!(child instanceof TextView)) {
                child.setLayoutParams(new LinearLayout.LayoutParams(buttonSize, dividerHeight));
            }
        }
    }
}
