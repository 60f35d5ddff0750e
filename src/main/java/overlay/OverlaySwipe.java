/*
 * Makes a two-handle swipe element for the overlay script. The constructor builds both draggable
 * handles around one shared line, moves them apart, and puts the line and then the handles on
 * screen. handles() gives start then end to the shared loops in OverlayState that switch
 * touchability, visibility and labels and take windows down. gesturePath turns the handles'
 * current centres into one straight stroke, and formatLabel writes their window positions in the
 * order TraceHelper.parseRow reads them back.
 */
package overlay;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import com.draneren.zenravia.R;
import com.draneren.zenravia.services.InformationService;

import settings.SettingsStore;

/**
 * A swipe from the start handle to the end handle, with a line between them. The constructor
 * puts the line and both handles on screen, side by side; a new swipe lasts the swipe time.
 */
public final class OverlaySwipe extends OverlayState {
    public final TargetHandle start;
    public final TargetHandle end;
    public final LineView line;
    public final WindowManager windowManager;

    public OverlaySwipe(InformationService service, String label) {
        this.start = new TargetHandle(service, R.drawable.swipe, label);
        this.end = new TargetHandle(service, R.drawable.swipe, label);
        this.line = new LineView(service, this.start, this.end);
        this.start.lineView = this.line;
        this.end.lineView = this.line;
        // Both handles start centred, so they end up one handle width to each side: with a 150 px
        // handle on a 1080 px wide screen x is 465, so start goes to 315 and end to 615.
        this.start.layoutParams.x -= this.start.layoutParams.width;
        this.end.layoutParams.x += this.end.layoutParams.width;
        this.windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        // The line gets its own full-screen window that ignores touches, so drags reach the handle
        // windows and taps reach the app below.
        WindowManager.LayoutParams lineParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, PixelFormat.TRANSLUCENT);
        lineParams.gravity = Gravity.TOP | Gravity.LEFT;
        this.windowManager.addView(this.line, lineParams);
        this.start.attach();
        this.end.attach();
        this.durationTime = SettingsStore.swipeTime;
    }

    @Override
    public TargetHandle[] handles() {
        return new TargetHandle[]{this.start, this.end};
    }

    @Override
    public Path gesturePath() {
        Path path = new Path();
        path.moveTo(this.start.getCenterX(), this.start.getCenterY());
        path.lineTo(this.end.getCenterX(), this.end.getCenterY());
        return path;
    }

    @Override
    public void remove() {
        // The handle loop removes only the two handle windows; the line window is taken down here.
        super.remove();
        this.windowManager.removeView(this.line);
    }

    @Override
    public String formatLabel(int orientation) {
        return row("Swipe", orientation, this.start.layoutParams.x, this.start.layoutParams.y,
                this.end.layoutParams.x, this.end.layoutParams.y);
    }
}
