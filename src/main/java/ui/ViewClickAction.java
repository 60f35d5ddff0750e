package ui;

import android.view.View;

/**
 * Shows the target view when it is gone and hides it otherwise (type 6, the licence rows).
 */
public final class ViewClickAction implements View.OnClickListener {
    public final int type;
    public final View target;

    public ViewClickAction(int type, View target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Only GONE counts as hidden, so an INVISIBLE target also becomes GONE.
        this.target.setVisibility(this.target.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }
}
