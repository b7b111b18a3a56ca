/*
 * Parsed rates keyed by id, with the time they were parsed.
 */
package com.alririo.currencyrate.yahoo;

import java.util.Date;
import java.util.Map;

public class RateTable {
    public Map rates;
    public Date timestamp;
}
