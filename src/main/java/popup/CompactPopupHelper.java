/*
 * Popup helper whose menu is fixed at construction; the style comes first here but goes third to
 * PopupHelper.
 */
package popup;

import android.content.Context;
import android.view.View;

/**
 * The helper for small screens.
 */
public final class CompactPopupHelper extends PopupHelper {
    public CompactPopupHelper(int popupStyle, Context context, View anchorView, MenuBuilder menu, boolean showOverflow) {
        super(context, anchorView, popupStyle);
        setMenu(menu);
    }
}
