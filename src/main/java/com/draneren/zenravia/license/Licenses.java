/*
 * Pairs the two string arrays by index into License entries and hands them to LicenseAdapter for
 * the list.
 */
package com.draneren.zenravia.license;

import android.os.Bundle;
import android.widget.ListView;

import app.licenses.License;
import app.licenses.LicenseAdapter;

import base.BaseActivity;

import com.draneren.zenravia.R;

import java.util.ArrayList;

/**
 * Lists the libraries the app ships with their licence notices; a name shows or hides its notice.
 */
public final class Licenses extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licenses);
        String[] names = getResources().getStringArray(R.array.license_names);
        String[] notices = getResources().getStringArray(R.array.license_notices);
        ArrayList<License> licenses = new ArrayList<>();
        // The loop follows names, so notices must have at least as many entries as names or
        // ArrayIndexOutOfBoundsException is thrown; any extra notices are ignored.
        for (int i = 0; i < names.length; i++) {
            licenses.add(new License(names[i], notices[i]));
        }
        ((ListView) findViewById(R.id.licenseList)).setAdapter(new LicenseAdapter(licenses));
    }
}
