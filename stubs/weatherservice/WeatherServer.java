/*
 * Stand-in for the weather service, which can't be had here: a small HTTP server on a loopback
 * port that answers the app's request (GET /wtr-v3/weather/all?locationKey=weathercn:CODE&...)
 * with JSON in the shape the app reads. Its figures are worked out from the city code and the
 * clock (Beijing time): current conditions, two days' ranges and 24 hourly values from the
 * current hour on. A location key that is not "weathercn:" and a nine-digit city code gets 400.
 */
package weatherservice;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WeatherServer {
    private static final Pattern KEY = Pattern.compile("weathercn:(\\d{9})");
    /** Weather codes the stand-in cycles through: 晴, 多云, 阴, 小雨, 小雪, 雾. */
    private static final int[] CODES = {0, 1, 2, 7, 14, 18};
    private final HttpServer server;

    private WeatherServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on a loopback port (0 for any free one). */
    public static WeatherServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/wtr-v3/weather/all", WeatherServer::handle);
        server.start();
        return new WeatherServer(server);
    }

    /** The base URL to point the app's weather setting at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String key = query(exchange.getRequestURI().getRawQuery()).get("locationKey");
        Matcher matcher = KEY.matcher(key == null ? "" : key);
        int status = 200;
        Object body;
        if (matcher.matches()) {
            body = weather(Long.parseLong(matcher.group(1)), ZonedDateTime.now(ZoneId.of("Asia/Shanghai")));
        } else {
            status = 400;
            body = Map.of("status", 400, "desc", "unknown locationKey: " + key);
        }
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    /** A city's base temperature comes from its code; a day swings 8 degrees, warmest at 14:00. */
    private static int temperature(long city, ZonedDateTime time) {
        int base = (int) (city % 23) - 3;
        int day = time.getDayOfYear();
        return base + day % 5 - Math.abs(time.getHour() - 14) * 8 / 12;
    }

    private static String code(long city, ZonedDateTime time) {
        return "" + CODES[(int) ((city + time.getDayOfYear() * 7L + time.getHour() / 6) % CODES.length)];
    }

    private static Map<String, Object> weather(long city, ZonedDateTime now) {
        ZonedDateTime hour = now.truncatedTo(ChronoUnit.HOURS);
        List<Map<String, String>> ranges = new ArrayList<>();
        List<String> precipitation = new ArrayList<>();
        for (int day = 0; day < 2; day++) {
            ZonedDateTime noon = hour.plusDays(day).withHour(14);
            int high = temperature(city, noon);
            ranges.add(Map.of("from", "" + high, "to", "" + (high - 8)));
            precipitation.add("" + (city + noon.getDayOfYear() * 13L) % 100);
        }
        List<String> temperatures = new ArrayList<>();
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            temperatures.add("" + temperature(city, hour.plusHours(i)));
            codes.add(code(city, hour.plusHours(i)));
        }
        return Map.of(
                "current", Map.of("temperature", Map.of("value", "" + temperature(city, now), "unit", "℃"),
                        "weather", code(city, now)),
                "forecastDaily", Map.of("temperature", Map.of("value", ranges),
                        "precipitationProbability", Map.of("value", precipitation)),
                "forecastHourly", Map.of(
                        "temperature", Map.of("pubTime", hour.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME), "value", temperatures),
                        "weather", Map.of("value", codes)));
    }
}
