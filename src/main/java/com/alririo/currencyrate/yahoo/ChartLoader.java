/*
 * Starts chart downloads with a new ChartDownloadTask for each load, and stop cancels the latest
 * one. The task reads callback from here.
 */
package com.alririo.currencyrate.yahoo;

import com.alririo.currencyrate.util.AppLog;

public class ChartLoader {
    private static String tag = "YahooCurrencyChartImage";

    private ChartDownloadTask task;
    ResultCallback callback;

    public void stop() {
        AppLog.instance.log(tag, "stopTask");
        if (this.task != null) this.task.cancel(true);
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public void load(ChartRequest query) {
        // Each call needs a fresh task because an AsyncTask can execute only once.
        this.task = new ChartDownloadTask(this);
        this.task.execute(query);
    }
}
