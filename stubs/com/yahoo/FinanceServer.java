/*
 * Unlike Yahoo's YQL service, which answered in XML unless asked for JSON and gave each rate as a
 * string alongside Name, Date, Time, Ask and Bid, this server always answers in JSON with only id
 * and a numeric Rate. It reads nothing from the query but the quoted pairs.
 */
package com.yahoo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Stand-in for Yahoo's rates service (query.yahooapis.com, YQL table yahoo.finance.xchange) and
 * chart service (chart.finance.yahoo.com), which are gone. The app keeps its URLs and reaches this
 * server through the JVM's proxy settings: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
 * Alone: java stubs/com/yahoo/FinanceServer.java PORT
 */
public class FinanceServer {
    /**
     * What one US dollar buys of each currency; a pair's rate is computed from the two values.
     */
    private static final Map<String, Double> VALUES = new HashMap<>();

    static {
        String[] table = {"USD", "1", "EUR", "0.92", "GBP", "0.79", "JPY", "150", "CHF", "0.88",
                "CAD", "1.36", "AUD", "1.52", "NZD", "1.65", "CNY", "7.2", "HKD", "7.8", "SEK", "10.5",
                "NOK", "10.6", "DKK", "6.9", "PLN", "4.0", "CZK", "23", "RUB", "92", "TRY", "32",
                "INR", "83", "BRL", "5.0", "KRW", "1350"};
        for (int i = 0; i < table.length; i += 2) {
            VALUES.put(table[i], Double.valueOf(table[i + 1]));
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("listening on port " + start(Integer.parseInt(args[0])).getAddress().getPort());
    }

    /**
     * Starts the server on 127.0.0.1; port 0 takes a free one.
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", FinanceServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        Map<String, String> params = new HashMap<>();
        for (String param : String.valueOf(uri.getQuery()).split("&")) {
            String[] pair = param.split("=", 2);
            params.put(pair[0], pair.length > 1 ? pair[1] : "");
        }
        byte[] body = null;
        if (uri.getPath().endsWith("/yql") && params.containsKey("q")) {
            body = rates(params.get("q")).getBytes(StandardCharsets.UTF_8);
        }
        else if (uri.getPath().equals("/z") && params.containsKey("s") && rate(params.get("s").replace("=x", "")) != null) {
            body = chart("l".equals(params.get("z")));
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        }
        else {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    /**
     * What one of the pair's first currency buys of its second, e.g. "USDEUR"; null for an unknown
     * code.
     */
    private static Double rate(String pair) {
        if (pair.length() != 6) {
            return null;
        }
        Double from = VALUES.get(pair.substring(0, 3));
        Double to = VALUES.get(pair.substring(3));
        return from == null || to == null ? null : to / from;
    }

    /**
     * Answers a query naming its pairs in quotes: one rate object for one pair, else an array.
     */
    private static String rates(String query) {
        List<String> entries = new ArrayList<>();
        Matcher pairs = Pattern.compile("\"(\\w*)\"").matcher(query);
        while (pairs.find()) {
            Double rate = rate(pairs.group(1));
            entries.add("{\"id\":\"" + pairs.group(1) + "\",\"Rate\":" + (rate == null ? "\"N/A\"" : rate) + "}");
        }
        String rate = entries.size() == 1 ? entries.get(0) : "[" + String.join(",", entries) + "]";
        return "{\"query\":{\"count\":" + entries.size() + ",\"results\":{\"rate\":" + rate + "}}}";
    }

    /**
     * A plain chart: axes and the rate's line, 512x256 or, large, 1024x512.
     */
    private static byte[] chart(boolean large) throws IOException {
        int width = large ? 1024 : 512, height = width / 2;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.GRAY);
        g.drawLine(10, 10, 10, height - 10);
        g.drawLine(10, height - 10, width - 10, height - 10);
        g.setColor(Color.BLUE);
        // Every pair and period gets the same flat line at mid-height, whereas Yahoo's charts drew
        // the pair's history.
        g.drawLine(10, height / 2, width - 10, height / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
