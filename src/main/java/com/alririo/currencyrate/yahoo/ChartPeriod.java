/*
 * Lists the chart time spans, which ChartRequest.toQueryCode maps to query codes.
 */
package com.alririo.currencyrate.yahoo;

public enum ChartPeriod {
    FOR1D, FOR5D, FOR1M, FOR3M, FOR6M, FOR1Y, FOR2Y, FOR5Y, FORMAX
}
