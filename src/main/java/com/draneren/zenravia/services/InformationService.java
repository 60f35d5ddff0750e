package com.draneren.zenravia.services;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;

import settings.SettingsStore;

import zenravia.overlay.PanelController;

/**
 * The accessibility service: while the user has it enabled it hosts the overlay session and
 * dispatches the gestures that playback builds.
 */
public class InformationService extends AccessibilityService {
    /**
     * This is set on connect and cleared on unbind or destroy, so null means the service is not
     * connected.
     */
    public static InformationService instance;
    // The running overlay session, if any
    public PanelController panel;
    // The playback step posted last, so a stop can cancel it
    public Runnable runnable;
    /**
     * Steps posted here run on the main thread, where the overlay windows are changed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        instance = this;
        SettingsStore.serviceEnabled = true;
        // The density is taken from the service's own resources; for example, 2.0 makes a handle
        // 100 px at target scale 1.0.
        SettingsStore.density = getResources().getDisplayMetrics().density;
        // A handle's side in pixels: 50 dp times the target scale, as the customize screen shows it
        SettingsStore.pointerSize = 50f * SettingsStore.targetScale * SettingsStore.density;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Both unbind and destroy clear the state, so whichever comes first leaves the service
        // marked off; clearing twice does no harm.
        disconnected();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        disconnected();
        super.onDestroy();
    }

    private void disconnected() {
        instance = null;
        SettingsStore.serviceEnabled = false;
    }
}
