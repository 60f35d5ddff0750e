package popup;

import android.widget.PopupWindow;

/**
 * Set on the shown popup window: when the window closes, the FloatingPopup drops its helper and
 * notifies its own dismiss listener.
 */
public class DismissListener implements PopupWindow.OnDismissListener {
    public final FloatingPopup popup;

    public DismissListener(FloatingPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        // Runs after the window has closed, whatever closed it.
        this.popup.dismiss();
    }
}
