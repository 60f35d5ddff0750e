package base;

import android.view.View;
import android.view.ViewGroup;

/**
 * View lookups for the hand-written bindings.
 */
public final class TraceHelper {
    /**
     * This class holds only static lookups and is never instantiated.
     */
    private TraceHelper() {
    }

    /**
     * The first descendant of root with the given id, searching child by child; root itself is
     * not matched. Null when root has no children or none carries the id.
     */
    public static View findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            // findViewById also matches the child itself, so a direct child with the id is found.
            // Children are tried in index order, and the first match wins.
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
