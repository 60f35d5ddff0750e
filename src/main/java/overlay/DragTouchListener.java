package overlay;

import android.view.MotionEvent;
import android.view.View;

import x1.i_2;
import x1.j_2;

/**
 * Drags a handle window; the holders keep the down position across events, since each one is
 * shared mutable state.
 */
public final class DragTouchListener implements View.OnTouchListener {
    public final j_2 startX;
    public final TargetHandle handle;
    public final j_2 startY;
    public final i_2 touchStartX;
    public final i_2 touchStartY;

    public DragTouchListener(j_2 startX, TargetHandle handle, j_2 startY, i_2 touchStartX, i_2 touchStartY) {
        this.startX = startX;
        this.handle = handle;
        this.startY = startY;
        this.touchStartX = touchStartX;
        this.touchStartY = touchStartY;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Saves the window position and the raw touch point, so a move applies only the delta
            // from the down event.
            this.startX.a = this.handle.layoutParams.x;
            this.startY.a = this.handle.layoutParams.y;
            this.touchStartX.a = motionEvent.getRawX();
            this.touchStartY.a = motionEvent.getRawY();
            return true;
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            // With a start x of 100 and a finger moving from 250 to 280, the new x is 130.
            this.handle.layoutParams.x = this.startX.a + (int) (motionEvent.getRawX() - this.touchStartX.a);
            this.handle.layoutParams.y = this.startY.a + (int) (motionEvent.getRawY() - this.touchStartY.a);
            // Redraws the connecting line before the handle window moves, then tells the handle
            // about the new position.
            View view2 = this.handle.lineView;
            if (view2 != null) {
                view2.invalidate();
            }
            this.handle.windowManager.updateViewLayout(this.handle.label, this.handle.layoutParams);
            this.handle.onPositionChanged();
            return true;
        }
        return false;
    }

}
