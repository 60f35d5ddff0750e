/*
 * Sets up the screen for recording one stroke. The constructor makes two handles that are never
 * attached, a path window built on the shared path and, above it, a dimmed full-screen capture
 * window whose touch listener is given this object and the caller's callback. The result is read
 * off this object's fields: PanelSession's callback copies points, both handles' positions,
 * startDelay and duration into a new gesture element. remove takes down whichever of the two
 * windows is still on screen.
 */
package overlay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.draneren.zenravia.R;
import com.draneren.zenravia.services.InformationService;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Records one stroke: a screen-wide capture window takes the touches (GestureTouchListener type
 * 0), a path window shows the stroke, and the callback runs when the finger lifts.
 */
public final class SwipeGesture {
    public final WindowManager windowManager;
    /**
     * PathView is given this same Path object, so both work on the one stroke this object holds.
     */
    public final Path path = new Path();
    public final ArrayList<Pair<Float, Float>> points = new ArrayList<>();
    public final TargetHandle startHandle;
    public final TargetHandle endHandle;
    public View captureView;
    public View pathView;
    // The stroke's delay counts from lastActionTime to the finger going down.
    public long lastActionTime;
    public long downTime;
    public long startDelay;
    public long duration;

    public SwipeGesture(InformationService service, long lastActionTime, Function0<Unit> callback) {
        this.windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        this.lastActionTime = lastActionTime;
        this.startHandle = new TargetHandle(service, R.drawable.swipe, "");
        this.endHandle = new TargetHandle(service, R.drawable.swipe, "");
        this.pathView = new PathView(service, this.path);
        // The path window is added first and ignores touches; the capture window, added after it
        // with no extra flags, sits above it and receives the touches.
        this.windowManager.addView(this.pathView, screenParams(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE));
        this.captureView = new View(service);
        this.captureView.setBackgroundColor(Color.parseColor("#40000000"));
        this.captureView.setOnTouchListener(new GestureTouchListener(this, 0, callback));
        this.windowManager.addView(this.captureView, screenParams(0));
    }

    private static WindowManager.LayoutParams screenParams(int flags) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | flags,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        return params;
    }

    // Takes the capture and path windows off the screen when the stroke did not finish.
    public void remove() {
        // Each window is set to null once removed, so a second call, or a call after a window was
        // already cleared, does nothing for it.
        if (this.captureView != null) {
            this.windowManager.removeView(this.captureView);
            this.captureView = null;
        }
        if (this.pathView != null) {
            this.windowManager.removeView(this.pathView);
            this.pathView = null;
        }
    }
}
