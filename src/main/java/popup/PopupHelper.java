/*
 * Turns a MenuBuilder into a list popup. Callers set the menu, anchor, listeners, modality,
 * gravity and offsets through the setters, then call show, which builds a fresh ListPopupWindow
 * from those values and keeps it for isShowing and onItemClick. A click on a row is turned back
 * into the menu item at that index for the ItemSelectListener, after which the window is dismissed
 * and the DismissListener set before show runs.
 */
package popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

/**
 * Shows a menu's items as a list in a popup window at the anchor, with the offsets, gravity and
 * epicenter set before show().
 */
public abstract class PopupHelper implements PopupState, AdapterView.OnItemClickListener {
    public final Context context;
    public final int popupStyle;
    public MenuBuilder menu;
    public View anchorView;
    public DismissListener dismissListener;
    public ItemSelectListener itemClickListener;
    public boolean focusable;
    public boolean forceShowIcon;
    public int gravity;
    public int horizontalOffset;
    public int verticalOffset;
    public Rect epicenter;
    public ListPopupWindow window;

    public PopupHelper(Context context, View anchorView, int popupStyle) {
        this.context = context;
        this.anchorView = anchorView;
        this.popupStyle = popupStyle;
    }

    public final void setMenu(MenuBuilder menu) {
        this.menu = menu;
    }

    public final void setOnDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public final void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public final void setOnItemClickListener(ItemSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public final void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public final void setForceShowIcon(boolean forceShowIcon) {
        this.forceShowIcon = forceShowIcon;
    }

    public final void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public final void setHorizontalOffset(int horizontalOffset) {
        this.horizontalOffset = horizontalOffset;
    }

    public final void setVerticalOffset(int verticalOffset) {
        this.verticalOffset = verticalOffset;
    }

    /**
     * Builds a new window on each call from the fields as they are now; setter calls made after
     * show do not change the window already shown.
     */
    public final void show() {
        ListPopupWindow window = new ListPopupWindow(this.context, null, android.R.attr.listPopupWindowStyle, this.popupStyle);
        ArrayAdapter<MenuItemImpl> adapter = new ArrayAdapter<>(this.context, android.R.layout.simple_list_item_1, this.menu.items);
        window.setAdapter(adapter);
        // The popup is as wide as its widest item, not as its anchor.
        int width = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built with no parent and measured unconstrained to get its natural
            // width: rows of 120, 200 and 90 px give 200, and an empty menu gives 0.
            View item = adapter.getView(i, null, null);
            item.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            width = Math.max(width, item.getMeasuredWidth());
        }
        window.setContentWidth(width);
        window.setAnchorView(this.anchorView);
        window.setModal(this.focusable);
        window.setDropDownGravity(this.gravity);
        window.setHorizontalOffset(this.horizontalOffset);
        window.setVerticalOffset(this.verticalOffset);
        window.setEpicenterBounds(this.epicenter);
        window.setOnItemClickListener(this);
        window.setOnDismissListener(this.dismissListener);
        this.window = window;
        window.show();
    }

    @Override
    public final boolean isShowing() {
        // False before the first show, while window is still null.
        return this.window != null && this.window.isShowing();
    }

    // A picked item goes to the listener, then the popup closes.
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.itemClickListener != null) {
            // The adapter wraps menu.items in order, so the clicked position is also the item's
            // index and its id.
            this.itemClickListener.onItemSelected(this.menu.items.get(position));
        }
        // Dismissing runs the listener given to setOnDismissListener before show, if there was
        // one.
        this.window.dismiss();
    }
}
