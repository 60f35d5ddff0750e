package popup;

/**
 * Told which item was picked in a shown menu.
 */
public interface ItemSelectListener {
    /**
     * The item at the picked position of the shown list.
     */
    void onItemSelected(MenuItemImpl item);
}
