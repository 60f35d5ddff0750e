package list;

import android.view.View;

/**
 * Keeps one row's view; the row carries its holder as tag so the list can reuse it.
 */
public abstract class ItemHolder {
    public final View itemView;

    public ItemHolder(View itemView) {
        this.itemView = itemView;
        // The tag must stay this holder, because ItemAdapter.getView casts it back when it reuses
        // the row.
        itemView.setTag(this);
    }
}
