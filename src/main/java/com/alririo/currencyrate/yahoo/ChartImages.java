/*
 * Holds the four decoded chart bitmaps that ChartLoader's callback receives.
 */
package com.alririo.currencyrate.yahoo;

import android.graphics.Bitmap;

public class ChartImages {
    public Bitmap mainChart;
    public Bitmap inverseChart;
    public Bitmap largeChart;
    public Bitmap largeInverseChart;
}
