/*
 * Lets the user drag a target handle's overlay window. On press it records the window position and
 * the raw touch point in the shared Ref holders, and on each move it places the window at that
 * start position plus the finger's travel. After each move it redraws the connecting line, updates
 * the window layout and tells the handle its position changed.
 */
package overlay;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Ref.FloatRef;
import kotlin.jvm.internal.Ref.IntRef;

public final class DragTouchListener implements View.OnTouchListener {
    public final IntRef startX;
    public final TargetHandle handle;
    public final IntRef startY;
    public final FloatRef touchStartX;
    public final FloatRef touchStartY;

    public DragTouchListener(IntRef startX, TargetHandle handle, IntRef startY, FloatRef touchStartX, FloatRef touchStartY) {
        this.startX = startX;
        this.handle = handle;
        this.startY = startY;
        this.touchStartX = touchStartX;
        this.touchStartY = touchStartY;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true on ACTION_DOWN is what makes the view receive the MOVE events that
        // follow.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.startX.element = this.handle.layoutParams.x;
            this.startY.element = this.handle.layoutParams.y;
            this.touchStartX.element = motionEvent.getRawX();
            this.touchStartY.element = motionEvent.getRawY();
            return true;
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            // Raw screen coordinates are used because the window itself moves; e.g. start x 100,
            // press at 300 and finger now at 340 gives x = 140.
            this.handle.layoutParams.x = this.startX.element + (int) (motionEvent.getRawX() - this.touchStartX.element);
            this.handle.layoutParams.y = this.startY.element + (int) (motionEvent.getRawY() - this.touchStartY.element);
            View view2 = this.handle.lineView;
            if (view2 != null) {
                view2.invalidate();
            }
            this.handle.windowManager.updateViewLayout(this.handle.label, this.handle.layoutParams);
            this.handle.onPositionChanged();
            return true;
        }
        // Other actions, ACTION_UP included, are not consumed.
        return false;
    }

}
