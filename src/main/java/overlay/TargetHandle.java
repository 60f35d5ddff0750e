package overlay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.draneren.zenravia.services.InformationService;

import kotlin.Pair;
import kotlin.jvm.internal.Ref.FloatRef;
import kotlin.jvm.internal.Ref.IntRef;

import settings.SettingsStore;
import util.TraceHelper;

/**
 * A numbered handle in its own overlay window, 50 dp times the target scale on each side; the
 * user drags it to where the gesture should land.
 */
public final class TargetHandle {
    public final WindowManager windowManager;
    public final WindowManager.LayoutParams layoutParams;
    public final TextView label;
    // The line drawn to the other handle of a swipe, or null
    public View lineView;

    public TargetHandle(InformationService service, int drawable, String text) {
        this.windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        // At target scale 1.2 and density 2.0 the side is 50 × 1.2 × 2.0 = 120 px; the cast drops
        // any fraction.
        int size = (int) (50f * SettingsStore.targetScale * SettingsStore.density);
        this.layoutParams = new WindowManager.LayoutParams(size, size, WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, PixelFormat.TRANSLUCENT);
        // With TOP|LEFT, x and y are offsets from the top-left corner, which the centre getters
        // and the saved rows rely on.
        this.layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        Pair<Integer, Integer> screen = TraceHelper.screenSize(this.windowManager);
        // Centred: on a 1080 px wide screen a 120 px handle starts at x = 480.
        this.layoutParams.x = (screen.getFirst() - size) / 2;
        this.layoutParams.y = (screen.getSecond() - size) / 2;
        this.label = new TextView(service);
        this.label.setText(text);
        this.label.setGravity(Gravity.CENTER);
        this.label.setTextColor(Color.BLACK);
        this.label.setBackgroundResource(drawable);
        // Each handle gets its own drag state.
        this.label.setOnTouchListener(new DragTouchListener(new IntRef(), this, new IntRef(), new FloatRef(), new FloatRef()));
    }

    public void attach() {
        this.windowManager.addView(this.label, this.layoutParams);
    }

    public void updateLayout() {
        this.windowManager.updateViewLayout(this.label, this.layoutParams);
    }

    public float getCenterX() {
        // The centre in screen pixels: x 480 with width 120 gives 540.
        return this.layoutParams.x + this.layoutParams.width / 2f;
    }

    public float getCenterY() {
        return this.layoutParams.y + this.layoutParams.height / 2f;
    }

    // Called after a drag moved the window; a swipe's line follows the handle.
    public void onPositionChanged() {
        if (this.lineView != null) {
            this.lineView.invalidate();
        }
    }

    // While a script plays, touches pass through the handle to the app below.
    public void setTouchable(boolean touchable) {
        if (touchable) {
            this.layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        } else {
            this.layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        // Changed flags take effect only through updateViewLayout, which needs the handle
        // attached.
        updateLayout();
    }

    /**
     * Maps a position saved with the screen turned the other way onto this screen: each axis keeps
     * its share of the screen's side.
     */
    public void mapOrientation() {
        Pair<Integer, Integer> screen = TraceHelper.screenSize(this.windowManager);
        // On a 1080 × 2400 screen, x 300 becomes 300 × 1080 / 2400 = 135; integer division drops
        // the rest.
        this.layoutParams.x = this.layoutParams.x * screen.getFirst() / screen.getSecond();
        this.layoutParams.y = this.layoutParams.y * screen.getSecond() / screen.getFirst();
        updateLayout();
    }

    public void remove() {
        // Only the handle's own window; a swipe's line is removed by the swipe.
        this.windowManager.removeView(this.label);
    }
}
