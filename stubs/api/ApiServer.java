package api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's web API, http://api.example/ci10/APIprof.php/json/..., which is not part
 * of this project: it keeps users and scores in memory. The app reaches it as its HTTP proxy
 * (-Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT), so it answers the absolute-URI requests that
 * a proxy receives, for the host api.example alone. Start it by itself with: ApiServer PORT
 */
public class ApiServer {
    private static final String PATH = "/ci10/APIprof.php/json/";
    private static final String[] SCORE_FIELDS = {"gebruikerID", "niveauID", "bewerkingID", "categorieID"};
    private static final String[] COUNT_FIELDS = {"scoreJuist", "scoreFout"};

    private final Map<String, Integer> ids = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final List<JsonObject> scores = new ArrayList<>();
    private int lastScoreID;

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", new ApiServer()::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String call = uri.getPath().startsWith(PATH) ? uri.getPath().substring(PATH.length()) : "";
        JsonElement answer = null;
        int status = 200;
        try {
            if ("api.example".equals(uri.getHost())) {
                answer = answer(call, query(uri.getRawQuery()),
                        new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            status = 400;
        }
        if (answer == null && status == 200) {
            status = 404;
        }
        byte[] body = (answer == null ? "" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement answer(String call, Map<String, String> query, String body) {
        switch (call) {
            case "login":
                return login(query.get("username"), query.get("password"));
            case "register":
                return register(body);
            case "specifiekScore":
                return addScore(JsonParser.parseString(body).getAsJsonObject());
            case "opvragenScores":
                return scores(Integer.parseInt(query.get("gebruikerID")), Integer.parseInt(query.get("bewerkingID")));
            case "delete":
                int gebruikerID = Integer.parseInt(query.get("gebruikerID"));
                int before = scores.size();
                scores.removeIf(score -> score.get("gebruikerID").getAsInt() == gebruikerID);
                return number("verwijderd", before - scores.size());
            default:
                return null;
        }
    }

    private JsonObject login(String username, String password) {
        if (isEmpty(username) || isEmpty(password)) {
            return number("gebruikerID", -1);
        }
        if (!password.equals(passwords.get(username))) {
            return number("gebruikerID", 0);
        }
        JsonObject user = number("gebruikerID", ids.get(username));
        user.addProperty("username", username);
        return user;
    }

    private JsonObject register(String body) {
        String[] fields = {"username", "password", "herhaalpassword"};
        try {
            JsonObject user = JsonParser.parseString(body).getAsJsonObject();
            for (int i = 0; i < fields.length; i++) {
                // the app sends a space as %20: store it as a space again
                fields[i] = user.get(fields[i]).getAsString().replace("%20", " ");
            }
        } catch (RuntimeException e) {
            return number("gebruikerID", -2);
        }
        if (isEmpty(fields[0]) || isEmpty(fields[1]) || isEmpty(fields[2])) {
            return number("gebruikerID", -2);
        }
        if (ids.containsKey(fields[0])) {
            return number("gebruikerID", -1);
        }
        if (!fields[1].equals(fields[2])) {
            return number("gebruikerID", 0);
        }
        ids.put(fields[0], ids.size() + 1);
        passwords.put(fields[0], fields[1]);
        return number("gebruikerID", ids.size());
    }

    private JsonObject addScore(JsonObject sent) {
        JsonObject score = null;
        for (JsonObject candidate : scores) {
            boolean same = true;
            for (String field : SCORE_FIELDS) {
                same &= candidate.get(field).getAsInt() == sent.get(field).getAsInt();
            }
            if (same) {
                score = candidate;
            }
        }
        if (score == null) {
            score = number("scoreID", ++lastScoreID);
            for (String field : SCORE_FIELDS) {
                score.addProperty(field, sent.get(field).getAsInt());
            }
            for (String count : COUNT_FIELDS) {
                score.addProperty(count, 0);
            }
            scores.add(score);
        }
        for (String count : COUNT_FIELDS) {
            score.addProperty(count, score.get(count).getAsInt() + sent.get(count).getAsInt());
        }
        return number("scoreID", score.get("scoreID").getAsInt());
    }

    private JsonArray scores(int gebruikerID, int bewerkingID) {
        JsonArray found = new JsonArray();
        for (JsonObject score : scores) {
            if (score.get("gebruikerID").getAsInt() == gebruikerID && score.get("bewerkingID").getAsInt() == bewerkingID) {
                found.add(score);
            }
        }
        if (found.size() == 0) {
            JsonObject none = number("scoreID", 0);
            for (String field : SCORE_FIELDS) {
                none.addProperty(field, 0);
            }
            for (String count : COUNT_FIELDS) {
                none.addProperty(count, 0);
            }
            found.add(none);
        }
        return found;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int is = pair.indexOf('=');
                if (is > 0) {
                    query.put(pair.substring(0, is), URLDecoder.decode(pair.substring(is + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static JsonObject number(String name, int value) {
        JsonObject object = new JsonObject();
        object.addProperty(name, value);
        return object;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
