/*
 * Bundles help screen views that the caller looked up elsewhere. Nothing is looked up or
 * null-checked here, so each field is exactly the argument passed.
 */
package bindings;

import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The help screen's root, its two popup buttons and the close icon.
 */
public final class HelpBinding {
    public final ConstraintLayout root;
    public final Button firstButton;
    public final Button secondButton;
    public final ImageView closeIcon;

    public HelpBinding(ConstraintLayout root, Button firstButton, Button secondButton, ImageView closeIcon) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.closeIcon = closeIcon;
    }
}
