// Stand-in for the recipes server, which can't be had here. It answers RecipesListTask's
// GET /recipes?type=&id=&videos=&keyword= with a JSON array of the recipes in recipes.txt (its
// first line names the fields) and serves their images under /img/. Run from the project's root:
//   java stubs/RecipesServer.java PORT
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public class RecipesServer {

	public static void main(String[] args) throws IOException {
		List<String> lines = Files.readAllLines(Path.of("stubs/recipes.txt"));
		String[] fields = lines.get(0).split("\\|");
		List<Map<String, String>> recipes = new ArrayList<>();
		for (String line : lines.subList(1, lines.size())) {
			Map<String, String> recipe = new LinkedHashMap<>();
			String[] values = line.split("\\|", -1);
			for (int i = 0; i < fields.length; i++) {
				recipe.put(fields[i], values[i]);
			}
			recipes.add(recipe);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
		server.createContext("/recipes", exchange -> {
			Map<String, String> query = new HashMap<>();
			for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
			}
			Stream<Map<String, String>> list = recipes.stream();
			switch (query.get("type")) {
			case "6" -> list = list.filter(r -> r.get("name").toLowerCase().contains(query.get("keyword").toLowerCase())
					&& (r.get("video").equals("true") || query.get("videos").equals("false")));
			case "1" -> list = list.filter(r -> r.get("category").equals(query.get("id")));
			case "2" -> list = list.sorted(Comparator.comparing(r -> -Integer.parseInt(r.get("ratings"))));
			case "3" -> list = list.sorted(Comparator.comparing(r -> r.get("date"), Comparator.reverseOrder()));
			}
			String images = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/img/";
			send(exchange, list.map(r -> r.entrySet().stream().map(e -> "\"" + e.getKey() + "\":" + json(
					e.getKey().equals("image") && !e.getValue().equals("null") ? images + e.getValue() + ".png" : e.getValue()))
					.collect(Collectors.joining(",", "{", "}"))).collect(Collectors.joining(",", "[", "]")).getBytes("UTF-8"));
		});
		server.createContext("/img/", exchange -> {
			Path image = Path.of("stubs/img").resolve(Path.of(exchange.getRequestURI().getPath()).getFileName());
			if (Files.isRegularFile(image)) {
				send(exchange, Files.readAllBytes(image));
			} else {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
			}
		});
		server.start();
	}

	/** A JSON value: numbers and booleans as they are, anything else as a string. */
	static String json(String value) {
		return value.matches("true|false|-?[0-9.]+") ? value : "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	static void send(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
