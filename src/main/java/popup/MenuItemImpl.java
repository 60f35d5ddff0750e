package popup;

/**
 * One menu entry; its id is its position in the menu and its title is what the list shows.
 */
public final class MenuItemImpl {
    public final int id;
    public final CharSequence title;

    public MenuItemImpl(int id, CharSequence title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public final String toString() {
        // ArrayAdapter shows toString as the row text; a null title shows "null".
        return String.valueOf(this.title);
    }
}
