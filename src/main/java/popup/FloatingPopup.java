/*
 * Shows a menu in a popup anchored to a view, creating the popup helper lazily and choosing a wide
 * or compact helper from the real screen size. getPopup builds the helper once from the fields set
 * so far. Later changes to gravity, focus or listeners therefore take effect only after dismiss
 * clears it. show places the popup relative to the anchor when asked, and dismiss drops the helper
 * and notifies the dismiss listener.
 */
package popup;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.draneren.zenravia.R;

public class FloatingPopup {
    public final Context context;
    public final MenuBuilder menu;
    public View anchorView;
    public final boolean showOverflow;
    public final int popupStyle;
    /**
     * START is resolved against the anchor's layout direction in show.
     */
    public int gravity = Gravity.START;
    public PopupHelper popup;
    public DismissListener dismissListener;
    public boolean focusable;
    public ItemSelectListener itemClickListener;

    public FloatingPopup(int popupStyle, Context context, View anchor, MenuBuilder menu, boolean forceShowIcon) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchor;
        this.showOverflow = forceShowIcon;
        this.popupStyle = popupStyle;
    }

    public final PopupHelper getPopup() {
        if (popup == null) {
            Context context = this.context;
            Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point realSize = new Point();
            // getRealSize includes system decorations, so the choice follows the full physical
            // display.
            defaultDisplay.getRealSize(realSize);
            // The wide variant is used once the smaller screen side reaches the dimension resource
            PopupHelper popupHelper = ((Math.min(realSize.x, realSize.y) >= context.getResources().getDimensionPixelSize(R.dimen.popup_wide_min_side)) ? new WidePopupHelper(context, this.anchorView, this.popupStyle, this.showOverflow) :
                    new CompactPopupHelper(this.popupStyle, this.context, this.anchorView, this.menu, this.showOverflow));
            popupHelper.setMenu(this.menu);
            popupHelper.setOnDismissListener(this.internalDismissListener);
            popupHelper.setAnchorView(this.anchorView);
            popupHelper.setOnItemClickListener(this.itemClickListener);
            popupHelper.setFocusable(this.focusable);
            popupHelper.setGravity(this.gravity);
            this.popup = popupHelper;
        }
        return this.popup;
    }

    public final boolean isShowing() {
        PopupState popupState = this.popup;
        // False until getPopup has built a helper, and false again after dismiss.
        return popupState != null && popupState.isShowing();
    }

    public void dismiss() {
        // Clearing the helper makes the next getPopup build a fresh one with the current settings.
        this.popup = null;
        DismissListener dismissListener = this.dismissListener;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public final void show(int x, int y, boolean useOffset, boolean forceShowIcon) {
        PopupHelper popup = getPopup();
        // Applied on every show, unlike the settings copied only once in getPopup.
        popup.setForceShowIcon(forceShowIcon);
        if (useOffset) {
            View view = this.anchorView;
            // Resolving START/END against the anchor's layout direction; a RIGHT gravity takes the
            // offset from the anchor's right edge.
            if ((Gravity.getAbsoluteGravity(this.gravity, view.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                // E.g. an anchor 300 px wide with x 500 gives an offset of 200.
                x -= this.anchorView.getWidth();
            }
            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);
            // Half of a 48dp square centred on the given point
            int halfSize = (int) (this.context.getResources().getDisplayMetrics().density * 48.0f / 2.0f);
            popup.epicenter = new Rect(x - halfSize, y - halfSize, x + halfSize, y + halfSize);
        }
        popup.show();
    }

    /**
     * Field initialisers run before the constructor body, so this listener exists before getPopup
     * hands it to any helper.
     */
    public final DismissListener internalDismissListener = new DismissListener(this);

}
