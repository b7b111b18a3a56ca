/*
 * Creates and seeds the SQLite currency table that CurrencyDatabase reads. SQLiteOpenHelper calls
 * onCreate only when the database file does not yet exist. onCreate creates the table, then
 * fillCurrencyTable inserts one row per code from the currency_code array, flags the codes in
 * currency_top, and marks one main currency. All of this runs in one transaction, so a failure
 * leaves no partial seed.
 */
package com.alririo.currencyrate.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.alririo.currencyrate.R;
import com.alririo.currencyrate.util.AppLog;

import java.util.Currency;
import java.util.Locale;

public class CurrencyDbHelper extends SQLiteOpenHelper{

    /**
     * Table and column names shared with the CurrencyDatabase queries.
     */
    public static final String TABLE_CURRENCY = "currency";
    public static final String COLUMN_CODE = "code";
    public static final String COLUMN_TOP = "top";
    public static final String COLUMN_MAIN = "main";


    private static final int DB_VERSION = 1;
    private static final String DB_NAME = "currency.sqlite";

    /**
     * top and main are integer columns used as 0/1 flags.
     */
    private static final String DB_CURRENCY_CREATE = "create table " +
            TABLE_CURRENCY +
            " (" + BaseColumns._ID + " integer primary key autoincrement, " +
            COLUMN_CODE + " text, " + COLUMN_TOP + " integer, " + COLUMN_MAIN + " integer)";

    private Context context;

    public CurrencyDbHelper(Context context) {
        super(context,DB_NAME,null,DB_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        AppLog.instance.log("DbHelper","onCreate()");
        db.execSQL(DB_CURRENCY_CREATE);

        fillCurrencyTable(db);
    }

    private void fillCurrencyTable(SQLiteDatabase db) {
        AppLog.instance.log("DbHelper","fillCurrencyTable()");
        db.beginTransaction();

        try {
            String[] currency_array = context.getResources().getStringArray(R.array.currency_code);
            for(String code : currency_array) {
                ContentValues values = new ContentValues();
                values.put(COLUMN_CODE, code);

                values.put(COLUMN_TOP, 0);
                values.put(COLUMN_MAIN, 0);
                // insert returns -1 on failure; the id is only logged.
                long id = db.insert(TABLE_CURRENCY, null, values);

                AppLog.instance.log("DbHelper","currency: ID = "+id+" code = "+code);
            }

            String[] currency_top = context.getResources().getStringArray(R.array.currency_top);
            for(String code : currency_top) {
                ContentValues values = new ContentValues();
                values.put(COLUMN_TOP, 1);
                // Codes in currency_top that are missing from currency_code match no row and
                // change nothing.
                db.update(TABLE_CURRENCY,values,COLUMN_CODE+"='"+code+"'",null);
                AppLog.instance.log("DbHelper","currency top currency : "+code);
            }

            // Main currency follows the device locale, with a fallback from resources
            // (a locale without a country has none).
            String code = "";
            try {
                code = Currency.getInstance(Locale.getDefault()).getCurrencyCode();
            } catch (IllegalArgumentException e) {
            }
            code =  code.toUpperCase();

            ContentValues values = new ContentValues();
            values.put(COLUMN_MAIN, 1);
            // The update count tells whether any row has the locale's code. For example, a locale
            // whose currency is not in currency_code gives 0, and the currency_main resource code
            // is marked instead.
            long c = db.update(TABLE_CURRENCY,values,COLUMN_CODE+"='"+code+"'",null);

            if (c <= 0) {
                db.update(TABLE_CURRENCY,values,COLUMN_CODE+"='"+context.getResources().getString(R.string.currency_main)+"'",null);
            }

            // Logs the locale code even when the fallback was used.
            AppLog.instance.log("DbHelper","currency main currency : "+code);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
