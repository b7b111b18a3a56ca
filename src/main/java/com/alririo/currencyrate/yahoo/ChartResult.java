/*
 * Carries four bitmaps, or a failure flag and message, from ChartDownloadTask's background step to
 * deliver.
 */
package com.alririo.currencyrate.yahoo;

import android.graphics.Bitmap;

class ChartResult {
    public Bitmap mainChart;
    public Bitmap inverseChart;
    public Bitmap largeChart;
    public Bitmap largeInverseChart;

    public boolean failed;
    public String errorMessage;

    final ChartLoader loader;

    ChartResult(ChartLoader loader) {
        this.loader = loader;
    }
}
