package popup;

import java.util.ArrayList;

/**
 * The items of a popup menu, in the order they were added.
 */
public class MenuBuilder {
    public final ArrayList<MenuItemImpl> items = new ArrayList<>();

    public MenuItemImpl add(CharSequence title) {
        // Ids run 0, 1, 2 in the order added, so an id is the item's list position.
        MenuItemImpl item = new MenuItemImpl(this.items.size(), title);
        this.items.add(item);
        return item;
    }
}
