package actions;

import android.app.Activity;
import android.view.View;

/**
 * Closes the screen it was given; CustomizeActivity wires it as type 3 to its close icon.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Activity activity;

    /**
     * The type is kept on the listener, but every click does the same thing: it finishes the given
     * activity.
     */
    public ActionClickListener(int type, Activity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
