/*
 * Keeps the name and licence text views of one inflated licence row, looked up once when the
 * holder is created so binding avoids repeated findViewById calls.
 */
package app.licenses;

import list.ItemHolder;

import android.view.View;
import android.widget.TextView;

import com.draneren.zenravia.R;

public final class LicenseViewHolder extends ItemHolder {
    public final TextView nameView;

    public final TextView licenseView;

    public LicenseViewHolder(View view) {
        super(view);
        View nameViewRef = view.findViewById(R.id.license_name);
        this.nameView = (TextView) nameViewRef;

        View licenseViewRef = view.findViewById(R.id.license_text);
        this.licenseView = (TextView) licenseViewRef;
    }
}
