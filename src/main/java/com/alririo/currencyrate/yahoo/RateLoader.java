/*
 * Starts rate downloads with a new RateTask for each load, passing the context the task uses for
 * its error text. stop cancels only the latest task; AsyncTask then skips onPostExecute, so no
 * result reaches callback.
 */
package com.alririo.currencyrate.yahoo;

import android.content.Context;

import com.alririo.currencyrate.util.AppLog;

public class RateLoader {
    private static String tag = "YahooCurrencyRates";
    private Context context;


    ResultCallback callback  = null;
    private RateTask task    = null;

    public RateLoader(Context context) {
        this.context = context;
    }

    public void stop() {
        AppLog.instance.log(tag, "stopTask");
        if (this.task != null) this.task.cancel(true);
    }

    public void load(RateQuery query) {
        // Each call needs a fresh task because an AsyncTask can execute only once.
        this.task = new RateTask(this, context);
        this.task.execute(query);
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }
}
