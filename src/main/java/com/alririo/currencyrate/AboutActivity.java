/*
 * Shows a single centered text view, built in code rather than from a layout, holding the app name
 * followed by the installed version name.
 */
package com.alririo.currencyrate;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The app's name and version.
 */
public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(20);
        try {
            text.setText(getString(R.string.app_name) + " " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        }
        catch (PackageManager.NameNotFoundException e) {
            // Falls back to the bare name when the package manager cannot find this app's own
            // package.
            text.setText(R.string.app_name);
        }
        setContentView(text);
    }
}
