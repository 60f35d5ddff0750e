/*
 * Handles touches for two kinds of overlay. Type 0 records a swipe gesture drawn on a capture
 * view, and every other type lets a popup sheet be dragged down and dismissed. For a swipe, the
 * press, the moves and the release fill the gesture's path and point list and time the stroke.
 * They also place the start and end handles, then remove the capture and path views and call the
 * completion callback held in source. For a popup, the press stores its raw y in the dialog's
 * level field and the moves slide the source view down by the distance travelled. The release then
 * either dismisses the popup or snaps it back.
 */
package overlay;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import zenravia.overlay.PopupDialog;
import settings.SettingsStore;

public final class GestureTouchListener implements View.OnTouchListener {
    /**
     * Picks the branch in onTouch; 0 expects a SwipeGesture target and a Function0 source, any
     * other value a PopupDialog target and a View source.
     */
    public final int type;
    public final Object target;
    public final Object source;

    public GestureTouchListener(Object target, int type, Object source) {
        this.type = type;
        this.target = target;
        this.source = source;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0: {
                SwipeGesture gesture = (SwipeGesture) target;
                // Raw action codes: 0 is ACTION_DOWN, 1 is ACTION_UP and 2 is ACTION_MOVE;
                // anything else, such as cancel, falls to default and is not consumed.
                switch (motionEvent.getAction()) {
                    case 0: {
                        // downTime is kept for the duration computed on release; startDelay is the
                        // time since the gesture's lastActionTime, the pause before this stroke
                        // began.
                        gesture.downTime = System.currentTimeMillis();
                        gesture.startDelay = System.currentTimeMillis() - gesture.lastActionTime;
                        // The path and the points list grow together, one sample per press or
                        // move, so points holds the stroke in order.
                        gesture.path.moveTo(motionEvent.getX(), motionEvent.getY());
                        gesture.points.add(new Pair(Float.valueOf(motionEvent.getX()), Float.valueOf(motionEvent.getY())));
                        // Centre the start handle on the touch point
                        TargetHandle startHandle = gesture.startHandle;
                        WindowManager.LayoutParams params = startHandle.layoutParams;
                        float x = motionEvent.getX();
                        // Subtracting half the pointer size puts the handle's centre on the touch,
                        // e.g. touch x 200 with pointer size 60 gives params.x = 170.
                        float half = SettingsStore.pointerSize / 2;
                        params.x = (int) (x - half);
                        startHandle.layoutParams.y = (int) (motionEvent.getY() - half);
                        return true;
                    }
                    case 1: {
                        // Measured from the press recorded above, e.g. pressed at 1000 ms and
                        // released at 1450 ms gives a duration of 450.
                        gesture.duration = System.currentTimeMillis() - gesture.downTime;
                        View captureView = gesture.captureView;
                        if (captureView != null) {
                            // Both recording views are hidden, then removed from the window and
                            // their fields set to null, ending the recording.
                            captureView.setVisibility(View.INVISIBLE);
                        }
                        View pathView = gesture.pathView;
                        if (pathView != null) {
                            pathView.setVisibility(View.INVISIBLE);
                        }
                        // Centre the end handle on the release point
                        TargetHandle endHandle = gesture.endHandle;
                        WindowManager.LayoutParams params = endHandle.layoutParams;
                        float x = motionEvent.getX();
                        float half = SettingsStore.pointerSize / 2;
                        params.x = (int) (x - half);
                        endHandle.layoutParams.y = (int) (motionEvent.getY() - half);
                        View view2 = gesture.captureView;
                        ViewManager windowManager = gesture.windowManager;
                        windowManager.removeView(view2);
                        windowManager.removeView(gesture.pathView);
                        gesture.captureView = null;
                        gesture.pathView = null;
                        ((Function0) source).invoke();
                        return true;
                    }
                    case 2:
                        gesture.path.lineTo(motionEvent.getX(), motionEvent.getY());
                        gesture.points.add(new Pair(Float.valueOf(motionEvent.getX()), Float.valueOf(motionEvent.getY())));
                        // Invalidating makes the path view redraw the shared path with the new
                        // segment.
                        gesture.pathView.invalidate();
                        return true;
                    default:
                        return false;
                }
            }
            case 1: {
                PopupDialog dialog = (PopupDialog) target;
                switch (motionEvent.getAction()) {
                    case 0:
                        // level keeps the raw y of the press and is the reference for every move
                        // of this drag.
                        dialog.level = motionEvent.getRawY();
                        motionEvent.getY();
                        return true;
                    case 1: {
                        View view2 = (View)source;
                        // A release past a third of the height dismisses; e.g. a 900 px sheet let
                        // go at y 350 closes (350 > 300), while at y 250 it snaps back to 0.
                        if (view2.getY() > view2.getHeight() / 3) {
                            dialog.popup.dismiss();
                        } else view2.setY(0);
                        return true;
                    }
                    case 2: {
                        View view2 = (View)source;
                        float offsetY = motionEvent.getRawY() - dialog.level;
                        // Only downward travel moves the sheet; dragging above the press point
                        // leaves it at its last position.
                        if (offsetY > 0) {
                            view2.setY(offsetY);
                        }
                        return true;
                    }
                    default:
                        return false;
                }
            }
            // Types 2 and 3 and the default branch repeat the type 1 drag-to-dismiss handling
            // exactly.
            case 2: {
                PopupDialog dialog = (PopupDialog) target;
                switch (motionEvent.getAction()) {
                    case 0:
                        dialog.level = motionEvent.getRawY();
                        motionEvent.getY();
                        return true;
                    case 1: {
                        View view2 = (View)source;
                        if (view2.getY() > view2.getHeight() / 3) {
                            dialog.popup.dismiss();
                        } else view2.setY(0);
                        return true;
                    }
                    case 2: {
                        View view2 = (View)source;
                        float offsetY = motionEvent.getRawY() - dialog.level;
                        if (offsetY > 0) {
                            view2.setY(offsetY);
                        }
                        return true;
                    }
                    default:
                        return false;
                }
            }
            case 3: {
                PopupDialog dialog = (PopupDialog) target;
                switch (motionEvent.getAction()) {
                    case 0:
                        dialog.level = motionEvent.getRawY();
                        motionEvent.getY();
                        return true;
                    case 1: {
                        View view2 = (View)source;
                        if (view2.getY() > view2.getHeight() / 3) {
                            dialog.popup.dismiss();
                        } else view2.setY(0);
                        return true;
                    }
                    case 2: {
                        View view2 = (View)source;
                        float offsetY = motionEvent.getRawY() - dialog.level;
                        if (offsetY > 0) {
                            view2.setY(offsetY);
                        }
                        return true;
                    }
                    default:
                        return false;
                }
            }
            default: {
                PopupDialog dialog = (PopupDialog) target;
                switch (motionEvent.getAction()) {
                    case 0:
                        dialog.level = motionEvent.getRawY();
                        motionEvent.getY();
                        return true;
                    case 1: {
                        View view2 = (View)source;
                        if (view2.getY() > view2.getHeight() / 3) {
                            dialog.popup.dismiss();
                        } else view2.setY(0);
                        return true;
                    }
                    case 2: {
                        View view2 = (View)source;
                        float offsetY = motionEvent.getRawY() - dialog.level;
                        if (offsetY > 0) {
                            view2.setY(offsetY);
                        }
                        return true;
                    }
                    default:
                        return false;
                }
            }
        }
    }
}
