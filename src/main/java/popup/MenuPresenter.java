/*
 * Declares how a presenter is attached to a menu builder and kept in step with its items. It is
 * also told when submenus open or the menu closes, and gets a callback for selections.
 */
package popup;

import android.content.Context;

public interface MenuPresenter {
    boolean flagActionItems();

    boolean expandItemActionView(MenuItemImpl menuItemImpl);

    boolean collapseItemActionView(MenuItemImpl menuItemImpl);

    void initForMenu(Context context, MenuBuilder menuBuilder);

    void onCloseMenu(MenuBuilder menuBuilder, boolean closeAll);

    boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder);

    void setCallback(ItemSelectListener itemSelectListener);

    void updateMenuView();
}
