/*
 * Builds the settings menu in code as a plain list of the settings_items string array, in resource
 * order, and sends taps to SettingsItemClickListener.
 */
package com.alririo.currencyrate;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class SettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ListView list = new ListView(this);
        list.setAdapter(ArrayAdapter.createFromResource(this, R.array.settings_items, android.R.layout.simple_list_item_1));
        list.setOnItemClickListener(new SettingsItemClickListener(this));
        setContentView(list);
    }
}
