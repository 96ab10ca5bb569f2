/*
 * A stand-in for the weather server that WeatherService asks, which can't be had. It serves the
 * cities of a plain data file on 127.0.0.1, JDK only:
 *
 *   java stubs/weatherserver/WeatherServer.java stubs/weatherserver/cities.txt 8086
 *
 * GET /weather?city=CODE answers for the city with that code, GET /weather?lat=LAT&lon=LON for
 * the city nearest to that point, both in one JSON shape (temperatures in °F, "time" as
 * "yyyy/MM/dd HH:mm Z", "days" the next three days):
 *
 *   {"city":"Paris","code":"FR-PAR","time":"2024/05/01 08:00 +0200","type":2,"temp":68,
 *    "high":73,"low":55,"days":[{"date":"2024/05/02","type":7,"high":64,"low":52},...]}
 *
 * An unknown code or a bad query answers 404 or 400 with {"error":"the reason"}.
 */
package weatherserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class WeatherServer {

	/**
	 * One line of the data file: code,name,latitude,longitude,type,temp,high,low, then
	 * type,high,low for each of the next three days.
	 */
	private static final class City {
		final String[] f;

		City(String line) {
			f = line.split(",");
		}

		double num(int i) {
			return Double.parseDouble(f[i].trim());
		}
	}

	public static void main(String[] args) throws IOException {
		start(Path.of(args[0]), Integer.parseInt(args[1]));
		System.out.println("weather stand-in on http://127.0.0.1:" + args[1] + "/weather");
	}

	/**
	 * Reads the data file and serves it on 127.0.0.1 at the port (0 for any free one) until
	 * stopped.
	 */
	public static HttpServer start(Path data, int port) throws IOException {
		List<City> cities = new ArrayList<>();
		for (String line : Files.readAllLines(data)) {
			if (!line.isBlank() && !line.startsWith("#")) {
				cities.add(new City(line));
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/weather", exchange -> answer(exchange, cities));
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, List<City> cities) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		City found = null;
		int status = 200;
		String body;
		try {
			if (query.containsKey("city")) {
				for (City c : cities) {
					if (c.f[0].trim().equals(query.get("city"))) {
						found = c;
					}
				}
			} else {
				found = nearest(cities, Double.parseDouble(query.get("lat")),
						Double.parseDouble(query.get("lon")));
			}
			if (found == null) {
				status = 404;
				body = "{\"error\":" + quote("no city " + query.get("city")) + "}";
			} else {
				body = json(found);
			}
		} catch (RuntimeException e) {
			status = 400;
			body = "{\"error\":" + quote("give city=CODE or lat=LAT&lon=LON") + "}";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The city with the least great-circle distance to the point. */
	private static City nearest(List<City> cities, double lat, double lon) {
		City best = null;
		double bestDistance = Double.MAX_VALUE;
		for (City c : cities) {
			double p1 = Math.toRadians(lat), p2 = Math.toRadians(c.num(2));
			double dp = p2 - p1, dl = Math.toRadians(c.num(3) - lon);
			double a = Math.pow(Math.sin(dp / 2), 2)
					+ Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(dl / 2), 2);
			double distance = 2 * Math.asin(Math.sqrt(a));
			if (distance < bestDistance) {
				best = c;
				bestDistance = distance;
			}
		}
		return best;
	}

	private static String json(City c) {
		long now = System.currentTimeMillis();
		SimpleDateFormat day = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
		StringBuilder days = new StringBuilder();
		for (int i = 1; i <= 3; i++) {
			int at = 5 + 3 * i;
			days.append(i > 1 ? "," : "").append("{\"date\":")
					.append(quote(day.format(new Date(now + i * 86400000L))))
					.append(",\"type\":").append(c.f[at].trim()).append(",\"high\":")
					.append(c.num(at + 1)).append(",\"low\":").append(c.num(at + 2)).append("}");
		}
		return "{\"city\":" + quote(c.f[1].trim()) + ",\"code\":" + quote(c.f[0].trim())
				+ ",\"time\":" + quote(new SimpleDateFormat("yyyy/MM/dd HH:mm Z", Locale.US)
						.format(new Date(now)))
				+ ",\"type\":" + c.f[4].trim() + ",\"temp\":" + c.num(5) + ",\"high\":" + c.num(6)
				+ ",\"low\":" + c.num(7) + ",\"days\":[" + days + "]}";
	}

	private static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
