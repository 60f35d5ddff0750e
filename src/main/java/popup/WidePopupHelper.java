package popup;

import android.content.Context;
import android.view.View;

/**
 * The helper for large screens; it is given its menu through setMenu.
 */
public final class WidePopupHelper extends PopupHelper {
    public WidePopupHelper(Context context, View anchorView, int popupStyle, boolean showOverflow) {
        // No menu yet; setMenu must come before show().
        super(context, anchorView, popupStyle);
    }
}
