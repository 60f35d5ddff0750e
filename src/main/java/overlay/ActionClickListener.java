/*
 * Handles clicks for several overlay controls through one listener, with the type code given to
 * the constructor choosing what target and source are cast to in onClick. Type 0 runs a callback
 * and then removes a swipe gesture. Type 1 shows or hides a popup's detail text and swaps its
 * arrow. Every other type opens or closes a section panel.
 */
package overlay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draneren.zenravia.R;

import dialogs.SectionDialog;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; target and source must have the types that branch casts to, or
     * the cast throws ClassCastException.
     */
    public final int type;
    public final Object target;
    public final Object source;

    public ActionClickListener(Object target, int type, Object source) {
        this.type = type;
        this.target = target;
        this.source = source;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                Function0 callback = (Function0) this.target;
                callback.invoke();
                SwipeGesture gesture = (SwipeGesture) source;
                gesture.remove();
                break;
            }
            case 1: {
                View parent = (View) target;
                // The parent must contain a popup_detail_text view, since findViewById returns
                // null when there is none.
                TextView t = parent.findViewById(R.id.popup_detail_text);
                ImageView image = ((ImageView) source);
                // Toggle the detail text and swap the arrow background accordingly
                if (t.getVisibility() == View.GONE) {
                    t.setVisibility(View.VISIBLE);
                    image.setBackgroundResource(R.drawable.arrow_up);
                } else {
                    t.setVisibility(View.GONE);
                    image.setBackgroundResource(R.drawable.arrow_down);
                }
                break;
            }
            // Any type other than 0 or 1 lands here; it toggles the panel and marks the section
            // expanded exactly when the panel ends up shown.
            default : {
                SectionDialog section = ((SectionDialog)this.target);
                // The value is read before the toggle below, which is why it is negated; an
                // INVISIBLE panel counts as hidden here and becomes VISIBLE.
                section.setExpanded(((View) source).getVisibility() != View.VISIBLE);

                View view2 = (View)((LinearLayout) source);
                if (view2.getVisibility() == View.VISIBLE) {
                    view2.setVisibility(View.GONE);
                } else {
                    view2.setVisibility(View.VISIBLE);
                }
            }
        }

    }
}
