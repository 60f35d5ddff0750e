package androidx.emoji2.text;

import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The help screen's binding: a is the root, b and c the two popup buttons, d the close icon.
 */
public final class t_2 {
    public final ConstraintLayout a;
    public final Button b;
    public final Button c;
    public final ImageView d;

    public t_2(ConstraintLayout a, Button b, Button c, ImageView d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
