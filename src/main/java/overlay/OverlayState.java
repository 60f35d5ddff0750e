package overlay;

import android.graphics.Path;
import android.view.View;

/**
 * Common base of the overlay elements: the delay before the element plays and how long its
 * gesture lasts, in milliseconds, and the handles that show it on screen.
 */
public abstract class OverlayState implements OverlayControl {
    public long delayTime;
    public long durationTime;

    // The element's handles, in the order they appear in its row
    public abstract TargetHandle[] handles();

    // The stroke that playback dispatches for this element
    public abstract Path gesturePath();

    /**
     * One script row: the type, then fields, delay, duration and orientation, all as JSON
     * strings.
     */
    protected final String row(String type, int orientation, Object... fields) {
        // Values go in between quotes with no escaping, so a type or field must not contain a
        // quote character.
        StringBuilder row = new StringBuilder("[\"").append(type).append('"');
        for (Object field : fields) {
            row.append(",\"").append(field).append('"');
        }
        // A target at 120, 340 with delay 500, duration 1 and orientation 0 gives
        // ["Target","120","340","500","1","0"].
        return row.append(",\"").append(this.delayTime).append("\",\"").append(this.durationTime)
                .append("\",\"").append(orientation).append("\"]").toString();
    }

    // Positions saved in the other orientation are mapped onto this one.
    public void applyOrientation(int orientation) {
        for (TargetHandle handle : handles()) {
            handle.mapOrientation();
        }
    }

    /**
     * The elapsed time asked for here is the delay before this element plays.
     */
    @Override
    public long getElapsed() {
        return this.delayTime;
    }

    @Override
    public void setElapsed(long elapsed) {
        this.delayTime = elapsed;
    }

    @Override
    public long getDuration() {
        return this.durationTime;
    }

    @Override
    public void setDuration(long duration) {
        this.durationTime = duration;
    }

    // Playing: the handles let touches through.
    @Override
    public void onPause() {
        for (TargetHandle handle : handles()) {
            handle.setTouchable(false);
        }
    }

    @Override
    public void onStart() {
        for (TargetHandle handle : handles()) {
            handle.setTouchable(true);
        }
    }

    // Hidden
    @Override
    public void onReset() {
        setVisibility(View.INVISIBLE);
    }

    // Shown again
    @Override
    public void onStop() {
        setVisibility(View.VISIBLE);
    }

    /**
     * A swipe's two handles share one lineView, so it is set twice; a tap's handle has none.
     */
    protected void setVisibility(int visibility) {
        for (TargetHandle handle : handles()) {
            handle.label.setVisibility(visibility);
            if (handle.lineView != null) {
                handle.lineView.setVisibility(visibility);
            }
        }
    }

    @Override
    public void remove() {
        for (TargetHandle handle : handles()) {
            handle.remove();
        }
    }

    @Override
    public void setProgress(int progress) {
        // Every handle of the element shows the same number.
        for (TargetHandle handle : handles()) {
            handle.label.setText(String.valueOf(progress));
        }
    }
}
