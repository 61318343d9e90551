// Stand-in for the app's remote config server (the one behind ApiConfig.baseUrl): a small HTTP server
// on 127.0.0.1 that answers api/queryConfigByKey and api/getPolicyInfo from a JSON data file, and
// serves the policy pages kept beside that file.
package configserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * The data file is JSON: "configs" maps each key to the closeAd, vacation and obj the config answer
 * carries; "policies" lists policy entries, each found by its privUid (the posted umengid) and
 * channelId. Paths under /m/ other than api/ are files under the data file's folder. The data file
 * is read on each request.
 */
public final class ConfigServer {

    /** System property naming the data file. */
    public static final String DATA_PROPERTY = "configServerData";

    private static final int FOUND = 200;
    private static final int NOT_FOUND = 404;

    private static HttpServer server;

    private ConfigServer() {
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    /** Port 0 picks a free port. Returns the base URL, ending in "/m/". */
    public static String start(int port) throws IOException {
        return start(port, new File(System.getProperty(DATA_PROPERTY, "stubs/configserver/config-data.json")));
    }

    public static synchronized String start(int port, File dataFile) throws IOException {
        stop();
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.createContext("/m/api/queryConfigByKey",
                exchange -> sendJson(exchange, queryConfigByKey(readData(dataFile), readForm(exchange))));
        s.createContext("/m/api/getPolicyInfo",
                exchange -> sendJson(exchange, getPolicyInfo(readData(dataFile), readForm(exchange))));
        s.createContext("/m/", exchange -> sendPage(exchange, dataFile.getAbsoluteFile().getParentFile()));
        s.start();
        server = s;
        return "http://127.0.0.1:" + s.getAddress().getPort() + "/m/";
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static JsonObject queryConfigByKey(JsonObject data, Map<String, String> form) {
        JsonElement entry = data.getAsJsonObject("configs").get(form.getOrDefault("key", ""));
        JsonObject answer = new JsonObject();
        if (entry == null) {
            answer.addProperty("code", NOT_FOUND);
            answer.addProperty("msg", "no config for this key");
            return answer;
        }
        answer.addProperty("code", FOUND);
        answer.addProperty("msg", "ok");
        for (Map.Entry<String, JsonElement> field : entry.getAsJsonObject().entrySet()) {
            answer.add(field.getKey(), field.getValue());
        }
        return answer;
    }

    private static JsonObject getPolicyInfo(JsonObject data, Map<String, String> form) {
        JsonObject answer = new JsonObject();
        JsonArray policies = data.getAsJsonArray("policies");
        for (JsonElement element : policies) {
            JsonObject policy = element.getAsJsonObject();
            if (policy.get("privUid").getAsString().equals(form.get("umengid"))
                    && policy.get("channelId").getAsString().equals(form.get("channelId"))) {
                answer.addProperty("code", FOUND);
                answer.addProperty("msg", "ok");
                answer.add("obj", policy);
                return answer;
            }
        }
        answer.addProperty("code", NOT_FOUND);
        answer.addProperty("msg", "no policy for this app and channel");
        return answer;
    }

    private static JsonObject readData(File dataFile) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** Decodes an application/x-www-form-urlencoded body, e.g. "key=a%20b&n=1". */
    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            String[] nameValue = pair.split("=", 2);
            form.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                    nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    private static void sendJson(HttpExchange exchange, JsonObject answer) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void sendPage(HttpExchange exchange, File folder) throws IOException {
        File page = new File(folder, exchange.getRequestURI().getPath().substring("/m/".length()));
        if (page.isFile()) {
            send(exchange, 200, "text/html; charset=utf-8", Files.readAllBytes(page.toPath()));
        } else {
            send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
