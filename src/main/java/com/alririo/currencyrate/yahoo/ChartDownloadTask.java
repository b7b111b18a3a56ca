/*
 * Fetches four currency chart images in the background and hands them to the owning ChartLoader's
 * callback. ChartLoader.load runs the task. onPreExecute sends onStart on the UI thread, and
 * doInBackground builds the URLs and decodes the bitmaps into a ChartResult. onPostExecute then
 * passes that result to deliver, which reports either onError or onSuccess with a ChartImages. The
 * callback is read from the loader at each step and may be null, so each of the three calls checks
 * it first.
 */
package com.alririo.currencyrate.yahoo;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.alririo.currencyrate.util.CurrencyUtils;
import com.alririo.currencyrate.util.AppLog;

import java.io.InputStream;
import java.net.URL;

class ChartDownloadTask extends AsyncTask<ChartRequest, Void, ChartResult> {
    final ChartLoader loader;

    ChartDownloadTask(ChartLoader loader) {
        this.loader = loader;
    }

    protected ChartResult downloadCharts(ChartRequest... query) {
        // Only the first request is used; calling with none throws ArrayIndexOutOfBoundsException.
        ChartRequest request = query[0];

        // The four URLs cover both directions of the pair in two sizes, z=m and z=l. From-to and
        // to-from at medium size feed mainChart and inverseChart, and the large ones feed
        // largeChart and largeInverseChart. For FOR3M each URL carries t=3m.
        String urlstr1 = "http://chart.finance.yahoo.com/z?s=" + CurrencyUtils.pairCode(request.fromCode, request.toCode) +
                "=x&t=" + ChartRequest.toQueryCode(request.period) + "&z=m";
        String urlstr2 = "http://chart.finance.yahoo.com/z?s=" + CurrencyUtils.pairCode(request.toCode, request.fromCode) +
                "=x&t=" + ChartRequest.toQueryCode(request.period) + "&z=m";
        String urlstrLarge1 = "http://chart.finance.yahoo.com/z?s=" + CurrencyUtils.pairCode(request.fromCode, request.toCode) +
                "=x&t=" + ChartRequest.toQueryCode(request.period) + "&z=l";
        String urlstrLarge2 = "http://chart.finance.yahoo.com/z?s=" + CurrencyUtils.pairCode(request.toCode, request.fromCode) +
                "=x&t=" + ChartRequest.toQueryCode(request.period) + "&z=l";

        ChartResult result = new ChartResult(this.loader);
        // All four downloads share one try, so any exception fails the whole result. A stream
        // that doesn't decode yields a null bitmap, not an exception, so a successful result
        // can still hold nulls. The streams close when the try ends.
        try (InputStream stream1 = new URL(urlstr1).openStream();
             InputStream stream2 = new URL(urlstr2).openStream();
             InputStream streamL1 = new URL(urlstrLarge1).openStream();
             InputStream streamL2 = new URL(urlstrLarge2).openStream()) {
            result.mainChart = BitmapFactory.decodeStream(stream1);
            result.inverseChart = BitmapFactory.decodeStream(stream2);
            result.largeChart = BitmapFactory.decodeStream(streamL1);
            result.largeInverseChart = BitmapFactory.decodeStream(streamL2);
        }
        catch (Exception e) {
            AppLog.instance.logError("DownloadImageTask:doInBackground", e);
            result.failed = true;
            // getMessage may return null, and that null reaches onError unchanged.
            result.errorMessage = e.getMessage();
        }

        return result;
    }

    protected void deliver(ChartResult result) {
        // This runs on the UI thread, because onPostExecute is its caller.
        super.onPostExecute(result);

        // A failed result sends only errorMessage; any bitmaps decoded before the exception are
        // dropped.
        if (result.failed) {
            if (this.loader.callback != null) {
                this.loader.callback.onError(result.errorMessage);
            }
        }
        else {
            // Copying into the public ChartImages keeps ChartResult, with its failure fields and
            // loader link, inside this package.
            ChartImages chart = new ChartImages();
            chart.mainChart = result.mainChart;
            chart.inverseChart = result.inverseChart;
            chart.largeChart = result.largeChart;
            chart.largeInverseChart = result.largeInverseChart;

            if (this.loader.callback != null) {
                this.loader.callback.onSuccess(chart);
            }
        }
    }

    @Override
    protected ChartResult doInBackground(ChartRequest... query) {
        return downloadCharts(query);
    }

    @Override
    protected void onPostExecute(ChartResult result) {
        deliver(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // onStart is sent before the download begins, so a callback can show progress first.
        if (this.loader.callback != null) this.loader.callback.onStart();
    }
}
