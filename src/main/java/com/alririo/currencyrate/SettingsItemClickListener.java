/*
 * Opens a screen for a tapped settings row: position 0 starts PurchaseActivity and position 1
 * starts AboutActivity.
 */
package com.alririo.currencyrate;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SettingsItemClickListener implements AdapterView.OnItemClickListener {
    final SettingsActivity activity;

    SettingsItemClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;

        // Rows are matched by position, so changing the row order needs matching cases here.
        switch (position) {
            case 0:
                intent = new Intent(activity, PurchaseActivity.class);
                break;
            case 1:
                intent = new Intent(activity, AboutActivity.class);
                break;
        }

        activity.startActivity(intent);
    }
}
