package sandbox;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The sandbox screen's touch area, which holds the markers while they animate.
 */
public final class SandboxBinding {
    public final ConstraintLayout layout;

    public SandboxBinding(ConstraintLayout layout) {
        // The same layout for the binding's whole life.
        this.layout = layout;
    }
}
