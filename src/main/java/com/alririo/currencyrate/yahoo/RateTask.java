/*
 * Fetches exchange rates in the background and delivers them to the owning RateLoader's callback
 * as one merged RateTable. RateLoader.load runs the task, and onPreExecute sends onStart.
 * doInBackground downloads two JSON bodies, one for base-to-code pairs and one for code-to-base
 * pairs. onPostExecute hands the RateResult to deliver. deliver either sends onError for a failed
 * download or parses both bodies, merges them, fills in very small rates from the opposite pair
 * and sends onSuccess. The connection, reader and body fields are reused by both requests.
 */
package com.alririo.currencyrate.yahoo;

import android.content.Context;
import android.os.AsyncTask;

import com.alririo.currencyrate.R;
import com.alririo.currencyrate.util.CurrencyUtils;
import com.alririo.currencyrate.util.AppLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class RateTask extends AsyncTask<RateQuery, Void, RateResult> {
    /**
     * Both requests in downloadRates use these, so afterwards they hold the last connection,
     * reader and body used.
     */
    HttpURLConnection connection = null;
    BufferedReader reader = null;
    String body = "";

    final RateLoader loader;

    Context context;

    public RateTask(RateLoader loader, Context context) {
        this.loader = loader;
        this.context = context;
    }

    /**
     * The returned table's rates map is never null. timestamp stays null when json is null or
     * lacks query.results; otherwise it is the parse time, not a time taken from the response.
     */
    private RateTable parseRates(String json) {
        RateTable table = new RateTable();
        table.rates = new HashMap();

        if (json != null) {
            try {
                JSONObject object = new JSONObject(json).getJSONObject("query");
                JSONObject results = object.getJSONObject("results");

                table.timestamp = new Date();

                // rate is read as a single object when count is 1 and as an array when count is
                // larger. A count of 0 leaves the map empty.
                int count = object.getInt("count");
                if (count == 1) {
                    try {
                        JSONObject rate = results.getJSONObject("rate");
                        CurrencyRate currency = new CurrencyRate(rate.getString("id"), rate.getDouble("Rate"));
                        // Rates are keyed by their id, so a repeated id keeps the last entry read.
                        table.rates.put(currency.code, currency);
                    }
                    catch (Exception e) {
                        // A rate missing id or Rate is logged, and the table comes back without
                        // it.
                        AppLog.instance.logError("", e);
                    }
                }
                else if (count > 1) {
                    JSONArray rates = results.getJSONArray("rate");

                    for (int i = 0; i < rates.length(); i++) {
                        try {
                            JSONObject rate = rates.getJSONObject(i);
                            CurrencyRate currency = new CurrencyRate(rate.getString("id"), rate.getDouble("Rate"));
                            table.rates.put(currency.code, currency);
                        }
                        catch (Exception e) {
                            // One bad entry is logged and skipped, and the rest of the array still
                            // loads.
                            AppLog.instance.logError("", e);
                        }
                    }
                }
            }
            catch (Exception e) {
                // A body that is not JSON, or lacks query, results or count, is logged and leaves
                // the map empty.
                AppLog.instance.logError("", e);
            }
        }

        return table;
    }

    /**
     * With no codes buildUrl gives null, and the result then holds no bodies: an empty table. Mode
     * 1 and mode 2 are fetched one after the other.
     */
    protected RateResult downloadRates(RateQuery... query) {
        RateQuery query1 = query[0];

        // With base USD, mode 1 asks for pairs like USDEUR and mode 2 for pairs like EURUSD. Both
        // URLs come from the same codes, so urlstr2 is null only when urlstr1 is.
        String urlstr1 = query1.buildUrl(1);
        String urlstr2 = query1.buildUrl(2);

        RateResult result = new RateResult(this.loader);
        if (urlstr1 != null) {
            try {
                URL url = new URL(urlstr1);
                // buildUrl leaves spaces and quotes unescaped. Rebuilding through the
                // multi-argument URI constructor quotes such characters, so the request line is
                // valid.
                URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
                url = uri.toURL();

                this.connection = (HttpURLConnection) url.openConnection();
                this.connection.setRequestMethod("GET");
                this.connection.connect();
                InputStream stream = this.connection.getInputStream();
                StringBuffer buffer = new StringBuffer();

                this.reader = new BufferedReader(new InputStreamReader(stream));

                String line;
                while ((line = this.reader.readLine()) != null) {
                    buffer.append(line);
                }
                // Lines are joined without separators, which the JSON parsing does not need.
                this.reader.close();

                this.body = buffer.toString();
                result.firstBody = this.body;

                // The second request starts only after the first body is fully read. If it fails,
                // firstBody stays set but failed is true, so deliver uses neither body.
                url = new URL(urlstr2);
                uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
                url = uri.toURL();

                this.connection = (HttpURLConnection) url.openConnection();
                this.connection.setRequestMethod("GET");
                this.connection.connect();
                stream = this.connection.getInputStream();
                buffer = new StringBuffer();

                this.reader = new BufferedReader(new InputStreamReader(stream));

                String line2;
                while ((line2 = this.reader.readLine()) != null) {
                    buffer.append(line2);
                }
                this.reader.close();

                this.body = buffer.toString();
                result.secondBody = this.body;
            }
            catch (MalformedURLException e) {
                result.failed = true;
                result.errorMessage = e.getMessage();
            }
            catch (ProtocolException e) {
                result.failed = true;
                result.errorMessage = e.getMessage();
            }
            catch (IOException e) {
                result.failed = true;
                // Other I/O failures, including an HTTP error status raised by getInputStream, get
                // the app's localized no-connection text instead of the exception message.
                result.errorMessage = context.getString(R.string.error_no_internet_connection);
            }
            catch (URISyntaxException e) {
                result.failed = true;
                result.errorMessage = e.getMessage();
            }
            finally {
                // This disconnects whichever connection was opened last.
                if (this.connection != null) {
                    this.connection.disconnect();
                }
            }
        }

        return result;
    }

    protected void deliver(RateResult response) {
        // This runs on the UI thread, because onPostExecute is its caller.
        super.onPostExecute(response);

        if (response.failed) {
            if (this.loader.callback != null) {
                this.loader.callback.onError(response.errorMessage);
            }
        }
        else {
            RateTable table1 = this.parseRates(response.firstBody);
            RateTable table2 = this.parseRates(response.secondBody);

            RateTable table = new RateTable();
            table.rates = new HashMap(0);
            // The timestamp comes from the first body only, so it is null whenever that body
            // failed to parse, even if the second parsed.
            table.timestamp = table1.timestamp;
            table.rates.putAll(table1.rates);
            // table2 is added last, so for an id present in both bodies its entry wins.
            table.rates.putAll(table2.rates);

            // very small rates are replaced by the inverse of the opposite pair, where it is given
            // and not zero
            for(CurrencyRate rate : (Collection<CurrencyRate>) table.rates.values()) {
                // For example, a rate of 0.0067 whose opposite pair holds 149.25 becomes 1 /
                // 149.25, about 0.0067002. The rate objects are changed in place.
                if (rate.rate < 0.01) {
                    String opposite = CurrencyUtils.inversePairCode(rate.code);
                    CurrencyRate oppositeRate = (CurrencyRate) table.rates.get(opposite);
                    if (oppositeRate != null && oppositeRate.rate != 0) {
                        rate.rate = 1 / oppositeRate.rate;
                    }
                }
            }

            if (this.loader.callback != null) {
                // onSuccess gets the merged RateTable typed as Object, so the receiver has to cast
                // it.
                this.loader.callback.onSuccess(table);
            }
        }
    }

    @Override
    protected RateResult doInBackground(RateQuery... query) {
        return downloadRates(query);
    }

    @Override
    protected void onPostExecute(RateResult response) {
        deliver(response);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // onStart is sent before the download begins, so a callback can show progress first.
        if (this.loader.callback != null) this.loader.callback.onStart();
    }
}
