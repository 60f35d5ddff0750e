package playback;

import android.accessibilityservice.GestureDescription;

import com.draneren.zenravia.services.InformationService;

import java.util.ArrayList;
import java.util.concurrent.ThreadLocalRandom;

import overlay.OverlayControl;
import overlay.OverlayState;

import settings.SettingsStore;

import zenravia.overlay.PanelController;

/**
 * Plays state.items through the service, one step per run: it waits the element's delay (plus up
 * to the random delay), then dispatches its gesture for its duration. After the last element it
 * starts the next loop after the pause time when loop is on, else it stops the panel.
 */
public final class PlaybackRunner implements Runnable {
    public final PlaybackState state;
    public final InformationService service;
    // Whether the delay of the element at state.position has passed
    public boolean waited;

    public PlaybackRunner(ArrayList<OverlayControl> elements, PlaybackState state, InformationService service, int kind) {
        this.state = state;
        this.service = service;
    }

    @Override
    public final void run() {
        PanelController panel = this.service.panel;
        // An empty list lands here at once; with loop on it then runs again after every pause
        // time.
        if (state.position >= state.items.size()) {
            if (SettingsStore.loop) {
                state.position = 0;
                // The loop number counts up from the value PlaybackState was made with.
                state.loop++;
                if (panel != null) {
                    panel.getStatusText().setText(String.valueOf(state.loop));
                }
                schedule(SettingsStore.pauseTime);
            } else if (panel != null) {
                panel.deactivate(false);
            }
            return;
        }
        OverlayState element = (OverlayState) state.items.get(state.position);
        // Each element takes two runs: the first waits its delay, the second dispatches its
        // gesture.
        if (!this.waited) {
            this.waited = true;
            long delay = element.getElapsed();
            if (SettingsStore.randomDelay > 0) {
                // nextLong excludes its bound, so the extra wait is 0 to randomDelay inclusive; a
                // randomDelay of 200 gives 0 to 200 ms.
                delay += ThreadLocalRandom.current().nextLong(SettingsStore.randomDelay + 1);
            }
            schedule(delay);
            return;
        }
        this.waited = false;
        // The position moves on before dispatch, so the next run goes to the next element.
        state.position++;
        // A stroke needs a duration of at least 1 ms.
        long duration = Math.max(1L, element.getDuration());
        GestureDescription gesture = new GestureDescription.Builder()
                .addStroke(new GestureDescription.StrokeDescription(element.gesturePath(), 0, duration)).build();
        // No callback is given; the next step is timed by the duration alone, not by the gesture
        // ending.
        this.service.dispatchGesture(gesture, null, null);
        schedule(duration);
    }

    private void schedule(long delay) {
        // The service keeps the runner last scheduled.
        this.service.runnable = this;
        this.service.handler.postDelayed(this, delay);
    }
}
