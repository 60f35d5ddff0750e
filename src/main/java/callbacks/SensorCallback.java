/*
 * Runnable that ends the overlay session's playback when SensorListener detects a shake, by
 * calling the panel's deactivate with false.
 */
package callbacks;

import zenravia.overlay.PanelController;

/**
 * Stops the panel's playback (kind 2, the shake callback).
 */
public final class SensorCallback implements Runnable {
    public final int kind;
    public final PanelController panel;

    public SensorCallback(int kind, PanelController panel) {
        this.kind = kind;
        this.panel = panel;
    }

    @Override
    public final void run() {
        this.panel.deactivate(false);
    }
}
