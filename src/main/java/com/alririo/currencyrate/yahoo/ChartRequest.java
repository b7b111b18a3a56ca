/*
 * Describes one chart fetch: the two currency codes and the time span. ChartDownloadTask reads all
 * three fields to build its URLs.
 */
package com.alririo.currencyrate.yahoo;

public class ChartRequest {
    public String fromCode;
    public String toCode;
    public ChartPeriod period;

    /**
     * Maps each period to the value of the chart URL's t parameter; for example FOR6M gives 6m and
     * FORMAX gives max. A null period throws NullPointerException at the switch.
     */
    public static String toQueryCode(ChartPeriod period) {
        String periodName;
        switch (period) {
            case FOR1D:
                periodName = "1d";
                break;
            case FOR5D:
                periodName = "5d";
                break;
            case FOR1M:
                periodName = "1m";
                break;
            case FOR3M:
                periodName = "3m";
                break;
            case FOR6M:
                periodName = "6m";
                break;
            case FOR1Y:
                periodName = "1y";
                break;
            case FOR2Y:
                periodName = "2y";
                break;
            case FOR5Y:
                periodName = "5y";
                break;
            case FORMAX:
                periodName = "max";
                break;
            // No current constant reaches this branch; it falls back to one day.
            default:
                periodName = "1d";
        }

        return periodName;
    }
}
