/*
 * Holds views that the caller has already looked up for the about screen. The constructor only
 * stores them and does no lookups of its own, so each field is exactly the argument passed, null
 * included.
 */
package bindings;

import android.widget.Button;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The about screen's root and its six buttons.
 */
public final class AboutUsBinding {
    public final ConstraintLayout root;
    public final Button firstTextButton;
    public final ImageButton firstIconButton;
    public final ImageButton secondIconButton;
    public final ImageButton thirdIconButton;
    public final Button secondTextButton;
    public final ImageButton fourthIconButton;

    /**
     * Arguments are matched by position only. The two Buttons and four ImageButtons share types,
     * so swapping two icon buttons still compiles and binds the wrong views.
     */
    public AboutUsBinding(ConstraintLayout root, Button firstTextButton, ImageButton firstIconButton, ImageButton secondIconButton,
            ImageButton thirdIconButton, Button secondTextButton, ImageButton fourthIconButton) {
        this.root = root;
        this.firstTextButton = firstTextButton;
        this.firstIconButton = firstIconButton;
        this.secondIconButton = secondIconButton;
        this.thirdIconButton = thirdIconButton;
        this.secondTextButton = secondTextButton;
        this.fourthIconButton = fourthIconButton;
    }
}
