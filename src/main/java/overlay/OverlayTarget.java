package overlay;

import android.graphics.Path;
import android.view.WindowManager;

import com.draneren.zenravia.services.InformationService;

import java.util.concurrent.ThreadLocalRandom;

import settings.SettingsStore;

/**
 * A tap at the handle's centre. A new target holds the tap for the click time.
 */
public final class OverlayTarget extends OverlayState {
    public final TargetHandle handle;
    public final WindowManager.LayoutParams layoutParams;

    public OverlayTarget(InformationService service, int drawable, String label) {
        this.handle = new TargetHandle(service, drawable, label);
        // The same object as the handle's params, so a drag's new position shows here too.
        this.layoutParams = this.handle.layoutParams;
        this.durationTime = SettingsStore.clickTime;
    }

    public void attach() {
        this.handle.attach();
    }

    public void updateLayout() {
        this.handle.updateLayout();
    }

    @Override
    public TargetHandle[] handles() {
        return new TargetHandle[]{this.handle};
    }

    // With random location on, the tap lands up to a quarter of the handle's side off its centre.
    @Override
    public Path gesturePath() {
        float x = this.handle.getCenterX();
        float y = this.handle.getCenterY();
        if (SettingsStore.randomLocation) {
            // A 120 px handle gives a spread of 30, so each axis lands within 30 px of the centre.
            float spread = this.layoutParams.width / 4f;
            x += (float) ThreadLocalRandom.current().nextDouble(-spread, spread);
            y += (float) ThreadLocalRandom.current().nextDouble(-spread, spread);
        }
        Path path = new Path();
        // A path with only a move is a single point, so the stroke is a press held for the
        // duration.
        path.moveTo(x, y);
        return path;
    }

    @Override
    public String formatLabel(int orientation) {
        // Only the corner is stored, never the random offset.
        return row("Target", orientation, this.layoutParams.x, this.layoutParams.y);
    }
}
