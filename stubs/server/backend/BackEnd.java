/*
 * Stand-in for the app's web back end, which can't be had here. It keeps a small school read from
 * stubs/server/data (school.json, and data/sync/<method>.json with the first rows of each sync
 * section), answers the app's POSTed JSON methods in the shapes the app parses, keeps what the app
 * posts, and hands every change back through the sync methods (only what changed after the
 * LastSyncdate sent). It also serves files (data/files, and what the S3 stand-in stored) and the
 * store page read by the update check. Started in-process by the tests, or on its own:
 * see the README.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public class BackEnd {

    /** One back-end method: the posted JSON in, the answer out. */
    public interface Method {
        JsonObject answer(JsonObject request) throws Exception;
    }

    /** A row of a sync section with the time it last changed. */
    static class Row {
        JsonObject data;
        long changed;
    }

    static final String TIME = "yyyy-MM-dd'T'HH:mm:ss.SSS";

    final Map<String, Method> methods = new HashMap<>();
    /** Sync method -> array key -> rows. */
    final Map<String, Map<String, List<Row>>> sections = new LinkedHashMap<>();
    /** Sync method -> what its first element carries besides its arrays. */
    final Map<String, Method> sectionExtras = new HashMap<>();
    public final JsonObject school;
    final File dataDir;
    private long clock;
    private int lastId = 1000;
    private HttpServer server;

    public BackEnd(File dataDir) throws IOException {
        this.dataDir = dataDir;
        clock = System.currentTimeMillis();
        school = read(new File(dataDir, "school.json")).getAsJsonObject();
        File[] seeds = new File(dataDir, "sync").listFiles((dir, name) -> name.endsWith(".json"));
        if (seeds != null) {
            for (File seed : seeds) {
                String section = seed.getName().replace(".json", "");
                for (Map.Entry<String, JsonElement> array : read(seed).getAsJsonObject().entrySet()) {
                    for (JsonElement row : array.getValue().getAsJsonArray()) {
                        put(section, array.getKey(), null, row.getAsJsonObject());
                    }
                }
            }
        }
        Account.register(this);
        Sync.register(this);
        Advertisements.register(this);
        Messages.register(this);
        Publishing.register(this);
        Attendance.register(this);
        Events.register(this);
        RemindersLibrary.register(this);
    }

    private static JsonElement read(File file) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    /** A new time, later than every one handed out before. */
    public synchronized long tick() {
        clock = Math.max(clock + 1, System.currentTimeMillis());
        return clock;
    }

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    public static long parse(String time) {
        try {
            return new SimpleDateFormat(TIME).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** A new id, far below the ids the app gives to records made offline. */
    public synchronized int nextId() {
        return ++lastId;
    }

    /**
     * Adds a row to a section, or replaces the row whose idKey has the same value (idKey may name
     * several keys, comma-separated, that must all match), and marks it changed now.
     */
    public synchronized void put(String section, String key, String idKey, JsonObject data) {
        List<Row> rows = sections.computeIfAbsent(section, s -> new LinkedHashMap<>()).computeIfAbsent(key, k -> new ArrayList<>());
        Row row = null;
        if (idKey != null) {
            for (Row candidate : rows) {
                boolean same = true;
                for (String id : idKey.split(",")) same &= data.get(id).equals(candidate.data.get(id));
                if (same) row = candidate;
            }
        }
        if (row == null) {
            row = new Row();
            rows.add(row);
        }
        row.data = data;
        row.changed = tick();
    }

    /** The rows of a section's array (the stored objects: change them through put). */
    public synchronized List<JsonObject> rows(String section, String key) {
        List<JsonObject> result = new ArrayList<>();
        for (Row row : sections.getOrDefault(section, new HashMap<>()).getOrDefault(key, new ArrayList<>())) {
            result.add(row.data);
        }
        return result;
    }

    /** The first row whose key has the value, or null. */
    public JsonObject find(String section, String arrayKey, String key, String value) {
        for (JsonObject row : rows(section, arrayKey)) {
            if (row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsString().equals(value)) return row;
        }
        return null;
    }

    /** The section's arrays with only the rows changed after the given time. */
    synchronized JsonObject changedSince(String section, long since) {
        JsonObject element = new JsonObject();
        for (Map.Entry<String, List<Row>> array : sections.getOrDefault(section, new HashMap<>()).entrySet()) {
            JsonArray changed = new JsonArray();
            for (Row row : array.getValue()) {
                if (row.changed > since) changed.add(row.data);
            }
            element.add(array.getKey(), changed);
        }
        return element;
    }

    public static JsonObject answer(int status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", status);
        answer.addProperty("Message", message);
        return answer;
    }

    /** Base64 of the gzip of the JSON text, as the sync sends its rows. */
    static String compress(String json) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    /** Where the S3 stand-in keeps uploads, served under /s3/. */
    public static File s3Root() {
        return new File(System.getProperty("s3.standin.root", new File(System.getProperty("java.io.tmpdir"), "s3-standin").getPath()));
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The URL of a file this server serves, with its name as it is (the app encodes it). */
    public String fileUrl(String path) {
        return "http://localhost:" + server.getAddress().getPort() + "/" + path;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8").replaceAll("/+", "/");
        byte[] body;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            if ("GET".equals(exchange.getRequestMethod())) {
                File file = null;
                if (path.startsWith("/files/")) file = new File(new File(dataDir, "files"), path.substring(7));
                if (path.startsWith("/s3/")) file = new File(s3Root(), path.substring(4));
                if (path.startsWith("/store/details")) {
                    type = "text/html; charset=utf-8";
                    body = ("<html><body><div itemprop=\"softwareVersion\"> " + school.get("LatestVersion").getAsString()
                            + " </div></body></html>").getBytes(StandardCharsets.UTF_8);
                } else if (file != null && file.isFile() && !path.contains("..")) {
                    type = "application/octet-stream";
                    body = Files.readAllBytes(file.toPath());
                } else {
                    status = 404;
                    body = new byte[0];
                }
            } else {
                Method method = methods.get(path.substring(path.lastIndexOf('/') + 1));
                if (method == null) {
                    status = 404;
                    body = new byte[0];
                } else {
                    JsonElement request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
                    body = new Gson().toJson(method.answer(request.isJsonObject() ? request.getAsJsonObject() : new JsonObject()))
                            .getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the stand-in: arguments [port [data folder]]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        BackEnd backEnd = new BackEnd(new File(args.length > 1 ? args[1] : "stubs/server/data"));
        backEnd.start(port);
        System.out.println("Back-end stand-in listening on http://localhost:" + port + "/");
    }
}
