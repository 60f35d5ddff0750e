package popup;

/**
 * A menu opened from an item of another menu.
 */
public class SubMenuBuilder extends MenuBuilder {
}
