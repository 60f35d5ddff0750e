/*
 * Lets callers ask whether a popup is on screen.
 */
package popup;

public interface PopupState {
    boolean isShowing();
}
