/*
 * Reads and writes the currency table built by CurrencyDbHelper: which currency is main, which are
 * top, and the full list as Currency records. open must run before any other method, because each
 * of them uses the database field, and close sets that field back to null. Calling open again
 * after close gets a new handle. Writes that touch several rows run inside a transaction, so they
 * commit or roll back together.
 */
package com.alririo.currencyrate.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.alririo.currencyrate.database.model.Currency;

import java.util.ArrayList;
import java.util.List;

public class CurrencyDatabase {

    private CurrencyDbHelper dbHelper;
    private Context context;
    private SQLiteDatabase database;

    public CurrencyDatabase(Context context) {
        this.context = context;
        dbHelper = new CurrencyDbHelper(context);
    }

    /**
     * Repeated calls reuse the same handle until close().
     */
    public void open() {
        if (database == null) {
            database = dbHelper.getWritableDatabase();
        }
    }

    /**
     * Clears the main flag on every row, then sets it on the row with currency.id, all in one
     * transaction. Afterwards at most one row is main; an id with no matching row leaves none
     * main.
     */
    public void setMainCurrency(Currency currency) {

        database.beginTransaction();
        try {
            ContentValues values = new ContentValues();

            values.put("main", 0);
            database.update(CurrencyDbHelper.TABLE_CURRENCY,values,"main=1",null);

            values.put("main", 1);
            database.update(CurrencyDbHelper.TABLE_CURRENCY,values,"_id="+currency.id,null);

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

    }

    public void setTopCurrencies(List cc) {

        // Clearing commits in its own transaction before the update below; null or empty input
        // leaves every row not top.
        clearTopCurrencies();

        if (cc != null && cc.size() != 0) {

            database.beginTransaction();
            try {
                // Build an OR filter over the codes of the given currencies
                StringBuilder whereBuilder = new StringBuilder();

                boolean first = true;
                // For currencies USD and EUR the filter becomes code='USD' or code='EUR'.
                for (Currency c : (List<Currency>) cc) {
                    if (first) {
                        whereBuilder.append("code='" + c.code + "'");
                        first = false;

                    } else {
                        whereBuilder.append(" or code='" + c.code + "'");
                    }
                }

                ContentValues values = new ContentValues();
                // Android binds true as 1, which getTopCurrencyCodes matches with top=1.
                values.put(CurrencyDbHelper.COLUMN_TOP, true);
                database.update(CurrencyDbHelper.TABLE_CURRENCY, values, whereBuilder.toString(),null);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    }

    public void close() {
        dbHelper.close();
        database = null;
    }

    public String getMainCurrencyCode() {

        Cursor cursor = database.query(CurrencyDbHelper.TABLE_CURRENCY, new String[]{"code"}, "main=1", null, null, null, null);

        // Returned when no row has main=1.
        String code = "NAN";
        if (cursor.moveToFirst()) {
            code = cursor.getString(0);
        }
        cursor.close();
        return code;
    }

    public List getAllCurrencies() {

        List result = new ArrayList();

        String[] columns = new String[]{BaseColumns._ID, CurrencyDbHelper.COLUMN_CODE, CurrencyDbHelper.COLUMN_TOP, CurrencyDbHelper.COLUMN_MAIN};
        Cursor cursor = database.query(CurrencyDbHelper.TABLE_CURRENCY, columns, null, null, null, null, null);

        while (cursor.moveToNext()) {
            // Column indexes follow the columns array (id, code, top, main); top and main count as
            // set when greater than zero.
            Currency c = new Currency(cursor.getInt(0), cursor.getString(1), cursor.getInt(2) > 0, cursor.getInt(3) > 0);
            result.add(c);
        }
        cursor.close();

        return result;
    }

    public List getTopCurrencyCodes() {

        List result = new ArrayList();

        // Codes come back in whatever order SQLite returns them, since the query has no ordering.
        Cursor cursor = database.query(CurrencyDbHelper.TABLE_CURRENCY, new String[]{CurrencyDbHelper.COLUMN_CODE}, "top=1", null, null, null, null);

        while (cursor.moveToNext()) {
            result.add(cursor.getString(0));
        }
        cursor.close();

        return result;
    }

    public void clearTopCurrencies() {
        database.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(CurrencyDbHelper.COLUMN_TOP, false);
            database.update(CurrencyDbHelper.TABLE_CURRENCY, values, null, null);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
