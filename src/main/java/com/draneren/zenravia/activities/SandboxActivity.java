/*
 * Lets the user tap a blank screen to see where touches land. Each touch-down adds a target marker
 * centred on the touch point and sized like the overlay's pointer; the marker then shrinks and
 * fades.
 */
package com.draneren.zenravia.activities;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.listeners.ViewRemovingAnimatorListener;

import base.BaseActivity;

import com.draneren.zenravia.R;

import sandbox.SandboxBinding;

import settings.SettingsStore;

/**
 * Sandbox screen, a place to try the clicker: each touch shows a marker that fades out and is then
 * removed.
 */
public final class SandboxActivity extends BaseActivity implements View.OnTouchListener {
    public SandboxBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sandbox);
        this.binding = new SandboxBinding(findViewById(R.id.sandboxLayout));
        this.binding.layout.setOnTouchListener(this);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The marker's side is 50 dp times the target scale. For example, with targetScale 1.2
            // and density 2.5 it is (int) 150.0 = 150 px, so the marker is placed 75 px left of
            // and above the touch.
            int size = (int) (50f * SettingsStore.targetScale * getResources().getDisplayMetrics().density);
            ImageView marker = new ImageView(this);
            marker.setImageResource(R.drawable.target);
            this.binding.layout.addView(marker, new ConstraintLayout.LayoutParams(size, size));
            marker.setX(event.getX() - size / 2f);
            marker.setY(event.getY() - size / 2f);
            marker.animate().alpha(0f).scaleX(0.3f).scaleY(0.3f).setDuration(600)
                    .setListener(new ViewRemovingAnimatorListener(this, marker));
        }
        // Returning true for every event, not only ACTION_DOWN, consumes the whole gesture, so the
        // layout keeps receiving that gesture's later events.
        return true;
    }
}
