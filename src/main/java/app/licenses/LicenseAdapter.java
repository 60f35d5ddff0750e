/*
 * Binds a list of License entries to rows inflated from the licence item layout, showing the name
 * and text of each. Clicking the name runs a ViewClickAction built with that row's text view.
 */
package app.licenses;

import ui.ViewClickAction;

import list.ItemAdapter;
import list.ItemHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draneren.zenravia.R;

import java.util.ArrayList;

public final class LicenseAdapter extends ItemAdapter {
    public final ArrayList licenses;

    public LicenseAdapter(ArrayList licenses) {
        this.licenses = licenses;
    }

    @Override
    public final int getItemCount() {
        return this.licenses.size();
    }

    @Override
    public final void bindHolder(ItemHolder holder, int position) {
        LicenseViewHolder viewHolder = (LicenseViewHolder) holder;
        License license = (License) this.licenses.get(position);
        viewHolder.nameView.setText(license.name);
        viewHolder.licenseView.setText(license.license);
        // Set on every bind, so a recycled holder never keeps the listener of the entry it showed
        // before.
        viewHolder.nameView.setOnClickListener(new ViewClickAction(6, viewHolder.licenseView));
    }

    @Override
    public final ItemHolder createHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_license, parent, false);
        return new LicenseViewHolder(view);
    }
}
