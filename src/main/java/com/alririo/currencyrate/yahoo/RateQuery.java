/*
 * Holds a base currency and a list of target codes and turns them into a rate query URL that lists
 * quoted currency pairs. RateTask calls buildUrl with modes 1 and 2.
 */
package com.alririo.currencyrate.yahoo;

import java.util.ArrayList;
import java.util.List;

public class RateQuery {
    public String currency = "NAN";
    public List codes = new ArrayList();

    /**
     * Mode 0 lists both directions for each code, mode 1 lists base then code, and mode 2 lists
     * code then base. With currency USD and codes EUR and JPY, mode 0 yields
     * "USDEUR","EURUSD","USDJPY","JPYUSD".
     */
    public String buildUrl(int mode) {
        String pairs = "";
        boolean first = true;
        for (String code : (List<String>) codes) {
            // The first entry gets no leading comma, and every later one starts with a comma.
            if (first) {
                switch (mode) {
                    case 0: pairs = pairs + "\"" + currency + code + "\"";
                        pairs = pairs + ",\"" + code + currency + "\"";
                        break;
                    case 1: pairs = pairs + "\"" + currency + code + "\"";
                        break;
                    case 2: pairs = pairs + "\"" + code + currency + "\"";
                        break;
                }
                first = false;
            }
            else {
                switch (mode) {
                    case 0: pairs = pairs + ",\"" + currency + code + "\"";
                        pairs = pairs + ",\"" + code + currency + "\"";
                        break;
                    case 1: pairs = pairs + ",\"" + currency + code + "\"";
                        break;
                    case 2: pairs = pairs + ",\"" + code + currency + "\"";
                        break;
                }
            }
        }

        // An empty pair list, from no codes or from a mode other than 0 to 2, returns null instead
        // of a URL.
        return pairs.equals("") ? null : "http://query.yahooapis.com/v1/public/yql?q=select * from yahoo.finance.xchange where pair in (" +
                pairs +
                ")&format=json&env=store://datatables.org/alltableswithkeys";
    }
}
