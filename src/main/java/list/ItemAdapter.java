/*
 * Bridges a holder-style subclass to BaseAdapter. getCount defers to getItemCount, and getView
 * either reuses the holder stored as a recycled row's tag or asks createHolder for a new one, then
 * binds it.
 */
package list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A ListView adapter that makes rows through createHolder and fills them through bindHolder.
 */
public abstract class ItemAdapter extends BaseAdapter {
    public abstract int getItemCount();

    public abstract ItemHolder createHolder(ViewGroup parent);

    public abstract void bindHolder(ItemHolder holder, int position);

    @Override
    public final int getCount() {
        return getItemCount();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView must carry its ItemHolder as its tag, which the ItemHolder
        // constructor sets; any other tag causes a ClassCastException.
        ItemHolder holder = convertView == null ? createHolder(parent) : (ItemHolder) convertView.getTag();
        bindHolder(holder, position);
        return holder.itemView;
    }
}
