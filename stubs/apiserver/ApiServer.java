// Stand-in for the app's REST API server (RadioNetApi, ExternalApi) and the media server behind its
// stream and episode URLs, which can't be had here. A small HTTP server on this machine (JDK
// com.sun.net.httpserver) that answers every endpoint the app calls from a small data file
// (stubs/apiserver/api-data.json), computing each answer from the request: ids, query, tag, family,
// location, count/offset paging. Media URLs point back at this server, which makes a short WAV tone
// (/media/<name>.wav), its playlist files (.m3u, .pls) and plain logos (.png). It also takes the
// ad server's user-data deletion request (/user_data_deletion, the user_data_deletion_url string).
// The app reaches it through the api_base_url_* strings (res/values/p2_values.xml, http://localhost:8085/).
// Start: java -cp <classes and gson> apiserver.ApiServer [port] [data file]; or ApiServer.start(port, file).
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {

    public static final int DEFAULT_PORT = 8085;
    public static final String DEFAULT_DATA_FILE = "stubs/apiserver/api-data.json";

    private static final Pattern STATION_SUB_PATH = Pattern.compile("^/stations/([^/]+)/(similar|family|songs)$");
    private static final Pattern CATEGORY_CHARTS = Pattern.compile("^/podcasts/category/([^/]+)/charts$");
    private static final Pattern MEDIA = Pattern.compile("^/media/([^/]+)\\.wav$");
    private static final Pattern IMAGE = Pattern.compile("^/media/([^/]+)\\.png$");
    private static final Pattern PLAYLIST = Pattern.compile("^/media/([^/]+)\\.(m3u|pls)$");

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final JsonObject data;
    private final HttpServer server;
    /** Podcast subscriptions sent by the app, per channel id. */
    final Map<String, JsonElement> subscriptions = new ConcurrentHashMap<>();

    private ApiServer(int port, JsonObject data) throws IOException {
        this.data = data;
        this.server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        this.server.createContext("/", this::handle);
    }

    /**
     * Starts a server on the port that answers from the data file; port 0 picks a free port.
     */
    public static ApiServer start(int port, File dataFile) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        ApiServer apiServer = new ApiServer(port, data);
        apiServer.server.start();
        return apiServer;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File file = new File(args.length > 1 ? args[1] : DEFAULT_DATA_FILE);
        ApiServer apiServer = start(port, file);
        System.out.println("API stand-in on http://localhost:" + apiServer.getPort() + "/ from " + file);
    }

    // ------------------------------------------------------------------ request handling

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            if ("PUT".equals(method) && path.equals("/subscriptions/podcasts")) {
                putSubscriptions(exchange);
                return;
            }
            if (!"GET".equals(method)) {
                send(exchange, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Matcher media = MEDIA.matcher(path);
            if (media.matches()) {
                send(exchange, 200, "audio/wav", tone(media.group(1), intParam(query, "seconds", 30)));
                return;
            }
            Matcher playlist = PLAYLIST.matcher(path);
            if (playlist.matches()) {
                // A playlist file naming the WAV stream of the same name on this server.
                String streamUrl = baseUrl(exchange) + "media/" + playlist.group(1) + ".wav";
                String body = "m3u".equals(playlist.group(2))
                        ? "#EXTM3U\n" + streamUrl + "\n"
                        : "[playlist]\nFile1=" + streamUrl + "\nNumberOfEntries=1\nVersion=2\n";
                send(exchange, 200, "m3u".equals(playlist.group(2)) ? "audio/x-mpegurl" : "audio/x-scpls",
                        body.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Matcher image = IMAGE.matcher(path);
            if (image.matches()) {
                send(exchange, 200, "image/png", logo(image.group(1)));
                return;
            }
            JsonElement answer = answer(path, query, baseUrl(exchange));
            if (answer == null) {
                send(exchange, 404, "application/json", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "application/json",
                    ("{\"error\":" + gson.toJson(String.valueOf(e.getMessage())) + "}").getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The JSON answer of a GET request, or null for an unknown path.
     */
    JsonElement answer(String path, Map<String, String> q, String baseUrl) {
        int count = intParam(q, "count", 20);
        int offset = intParam(q, "offset", 0);
        Matcher sub = STATION_SUB_PATH.matcher(path);
        if (sub.matches()) {
            JsonObject station = byId(playables("stations", baseUrl), sub.group(1));
            if (station == null) {
                return null;
            }
            switch (sub.group(2)) {
                case "similar":
                    return playableList("STATIONS_SIMILAR", filter(playables("stations", baseUrl),
                            s -> !id(s).equals(id(station)) && intersects(s, station, "genres")), count, offset);
                case "family":
                    return playableList("STATIONS_IN_FAMILY", filter(playables("stations", baseUrl),
                            s -> !id(s).equals(id(station)) && intersects(s, station, "families")), count, offset);
                default:
                    JsonArray songs = data.has("songs") && data.getAsJsonObject("songs").has(id(station))
                            ? data.getAsJsonObject("songs").getAsJsonArray(id(station)) : new JsonArray();
                    return page(songs, count, offset);
            }
        }
        Matcher charts = CATEGORY_CHARTS.matcher(path);
        if (charts.matches() && !"podcasts".equals(charts.group(1))) {
            String category = charts.group(1);
            return playableList(category, languageFilter(filter(ranked(playables("podcasts", baseUrl)),
                    p -> containsIgnoreCase(p, "categories", category)), q.get("langTags")), count, offset);
        }
        switch (path) {
            case "/stations/details":
                return byIds(playables("stations", baseUrl), q.get("stationIds"));
            case "/podcasts/details":
                return byIds(playables("podcasts", baseUrl), q.get("podcastIds"));
            case "/stations/now-playing":
                return nowPlaying(q.get("stationIds"));
            case "/stations/list-by-system-name":
                return systemNameList("stations", q.get("systemName"), count, offset, baseUrl);
            case "/podcasts/list-by-system-name":
                return systemNameList("podcasts", q.get("systemName"), count, offset, baseUrl);
            case "/podcasts/by-families": {
                Set<String> families = split(q.get("families"));
                return playableList("PODCASTS_IN_FAMILIES", filter(playables("podcasts", baseUrl),
                        p -> !Collections.disjoint(families, strings(p, "families"))), count, offset);
            }
            case "/stations/by-tag":
                return playableList(q.get("systemName"), filter(playables("stations", baseUrl),
                        s -> hasTag(s, q.get("tagType"), q.get("systemName"))), count, offset);
            case "/podcasts/by-tag":
                return playableList(q.get("systemName"), languageFilter(filter(playables("podcasts", baseUrl),
                        p -> hasTag(p, q.get("tagType"), q.get("systemName"))), q.get("langTags")), count, offset);
            case "/podcasts/episodes/by-podcast-ids": {
                Set<String> ids = split(q.get("podcastIds"));
                return episodeList(filter(episodes(baseUrl), e -> ids.contains(str(e, "parentId")) && published(e)), count, offset);
            }
            case "/podcasts/episodes/by-episode-ids": {
                JsonArray found = byIds(episodes(baseUrl), q.get("episodeIds"));
                JsonObject wrapper = new JsonObject();
                wrapper.add("episodes", found);
                wrapper.addProperty("totalCount", found.size());
                return wrapper;
            }
            case "/stations/tags":
                return tags("STATION");
            case "/podcasts/tags":
                return tags("PODCAST");
            case "/stations/local":
                return playableList("STATIONS_LOCAL", local(playables("stations", baseUrl), q), count, offset);
            case "/stations/songs/search": {
                String term = q.getOrDefault("query", "");
                return playableList("SEARCH_SONGS", filter(playables("stations", baseUrl), s -> playsSong(id(s), term)), count, offset);
            }
            case "/stations/search":
                return playableList("SEARCH_STATIONS", search(playables("stations", baseUrl), q.get("query"),
                        "name", "city", "country", "genres", "topics"), count, offset);
            case "/podcasts/search":
                return playableList("SEARCH_PODCASTS", languageFilter(search(playables("podcasts", baseUrl),
                        q.get("query"), "name", "description", "categories"), q.get("langTags")), count, offset);
            case "/podcasts/episodes/search": {
                long from = longParam(q, "from", 0L);
                List<JsonObject> hits = search(episodes(baseUrl), q.get("query"), "title", "description", "parentTitle");
                Set<String> languagePodcasts = podcastIdsInLanguages(q.get("langTags"), baseUrl);
                return episodeList(filter(hits, e -> longOf(e, "publishDate") >= from && published(e)
                        && (languagePodcasts == null || languagePodcasts.contains(str(e, "parentId")))), count, offset);
            }
            case "/stations/recommendations":
                return recommendations("STATION");
            case "/podcasts/recommendations":
                return recommendations("PODCAST");
            case "/podcasts/category/podcasts/charts":
                return playableList("PODCASTS_TOP", ranked(playables("podcasts", baseUrl)), count, offset);
            case "/user_data_deletion": {
                // the ad server's deletion of the user data of a publisher-provided id
                JsonObject deleted = new JsonObject();
                deleted.addProperty("ppid", q.get("ppid"));
                deleted.addProperty("networkCode", q.get("iu"));
                return q.containsKey("ppid") ? deleted : null;
            }
            default:
                if (data.has("external") && data.getAsJsonObject("external").has(path)) {
                    return data.getAsJsonObject("external").get(path);
                }
                return null;
        }
    }

    private void putSubscriptions(HttpExchange exchange) throws IOException {
        JsonObject body;
        try (InputStream in = exchange.getRequestBody()) {
            body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        String channel = body.has("channelId") ? body.get("channelId").getAsString() : "default";
        subscriptions.put(channel, body);
        send(exchange, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ answers

    private JsonObject systemNameList(String kind, String systemName, int count, int offset, String baseUrl) {
        List<JsonObject> all = playables(kind, baseUrl);
        JsonObject lists = data.has("lists") ? data.getAsJsonObject("lists") : new JsonObject();
        List<JsonObject> items;
        if (systemName != null && lists.has(systemName)) {
            items = new ArrayList<>();
            for (JsonElement id : lists.getAsJsonArray(systemName)) {
                JsonObject p = byId(all, id.getAsString());
                if (p != null) {
                    items.add(p);
                }
            }
        } else if (systemName != null && systemName.toUpperCase(Locale.ROOT).contains("TOP")) {
            items = ranked(all);
        } else {
            items = all;
        }
        return playableList(systemName, items, count, offset);
    }

    private JsonArray nowPlaying(String stationIds) {
        JsonArray result = new JsonArray();
        JsonObject titles = data.has("nowPlaying") ? data.getAsJsonObject("nowPlaying") : new JsonObject();
        for (String id : split(stationIds)) {
            if (titles.has(id)) {
                JsonObject entry = new JsonObject();
                entry.addProperty("stationId", id);
                entry.addProperty("title", titles.get(id).getAsString());
                result.add(entry);
            }
        }
        return result;
    }

    private JsonObject tags(String type) {
        JsonObject all = data.has("tags") ? data.getAsJsonObject("tags") : new JsonObject();
        return all.has(type) ? all.getAsJsonObject(type) : new JsonObject();
    }

    private JsonObject recommendations(String type) {
        JsonObject result = new JsonObject();
        JsonObject all = data.has("recommendations") ? data.getAsJsonObject("recommendations") : new JsonObject();
        result.add("recommendations", all.has(type) ? all.getAsJsonArray(type) : new JsonArray());
        result.addProperty("expirationDate", System.currentTimeMillis() + 24L * 3600L * 1000L);
        return result;
    }

    private JsonObject playableList(String systemName, List<JsonObject> items, int count, int offset) {
        JsonObject result = new JsonObject();
        result.addProperty("systemName", systemName);
        result.addProperty("title", systemName);
        result.addProperty("lastModified", System.currentTimeMillis());
        result.addProperty("totalCount", items.size());
        result.add("playables", page(items, count, offset));
        return result;
    }

    private JsonObject episodeList(List<JsonObject> items, int count, int offset) {
        List<JsonObject> sorted = new ArrayList<>(items);
        sorted.sort(Comparator.comparingLong((JsonObject e) -> longOf(e, "publishDate")).reversed());
        JsonObject result = new JsonObject();
        result.addProperty("lastModified", System.currentTimeMillis());
        result.addProperty("totalCount", sorted.size());
        result.add("episodes", page(sorted, count, offset));
        return result;
    }

    // ------------------------------------------------------------------ data access

    /**
     * Copies of the stations or podcasts with their type set and their stream URLs made absolute
     * against this server.
     */
    private List<JsonObject> playables(String kind, String baseUrl) {
        List<JsonObject> result = new ArrayList<>();
        if (!data.has(kind)) {
            return result;
        }
        String type = "stations".equals(kind) ? "STATION" : "PODCAST";
        for (JsonElement element : data.getAsJsonArray(kind)) {
            JsonObject p = element.getAsJsonObject().deepCopy();
            p.addProperty("type", type);
            absoluteUrls(p, baseUrl);
            if (p.has("streams")) {
                for (JsonElement stream : p.getAsJsonArray("streams")) {
                    JsonObject s = stream.getAsJsonObject();
                    s.addProperty("url", absolute(baseUrl, s.get("url").getAsString()));
                }
            }
            result.add(p);
        }
        return result;
    }

    private List<JsonObject> episodes(String baseUrl) {
        List<JsonObject> result = new ArrayList<>();
        if (!data.has("episodes")) {
            return result;
        }
        for (JsonElement element : data.getAsJsonArray("episodes")) {
            JsonObject e = element.getAsJsonObject().deepCopy();
            absoluteUrls(e, baseUrl);
            if (e.has("url")) {
                e.addProperty("url", absolute(baseUrl, e.get("url").getAsString()));
            }
            result.add(e);
        }
        return result;
    }

    /** Logo fields given as paths on this server become full URLs. */
    private static void absoluteUrls(JsonObject item, String baseUrl) {
        for (String field : new ArrayList<>(item.keySet())) {
            if ((field.startsWith("logo") || field.startsWith("parentLogo")) && item.get(field).isJsonPrimitive()) {
                item.addProperty(field, absolute(baseUrl, item.get(field).getAsString()));
            }
        }
    }

    private static String absolute(String baseUrl, String url) {
        return url.startsWith("/") ? baseUrl + url.substring(1) : url;
    }

    private static String baseUrl(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "localhost:" + exchange.getLocalAddress().getPort();
        }
        return "http://" + host + "/";
    }

    private static JsonObject byId(List<JsonObject> items, String id) {
        for (JsonObject item : items) {
            if (id(item).equals(id)) {
                return item;
            }
            // An episode under the id that the app's /episode/<podcast>/<episode> links ask for
            // (DeepLinkHandler): "<podcast id>_<episode id>", answered under that id.
            if (item.has("parentId") && id.equals(str(item, "parentId") + "_" + id(item))) {
                JsonObject named = item.deepCopy();
                named.addProperty("id", id);
                return named;
            }
        }
        return null;
    }

    private static JsonArray byIds(List<JsonObject> items, String ids) {
        JsonArray result = new JsonArray();
        for (String id : split(ids)) {
            JsonObject item = byId(items, id);
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    private static List<JsonObject> filter(List<JsonObject> items, Predicate<JsonObject> keep) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject item : items) {
            if (keep.test(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /** Items by their "rank" field, lowest first; items without one keep their order after them. */
    private static List<JsonObject> ranked(List<JsonObject> items) {
        List<JsonObject> result = new ArrayList<>(items);
        result.sort(Comparator.comparingLong(p -> p.has("rank") ? p.get("rank").getAsLong() : Long.MAX_VALUE));
        return result;
    }

    private List<JsonObject> local(List<JsonObject> stations, Map<String, String> q) {
        if (!q.containsKey("latitude") || !q.containsKey("longitude")) {
            return stations;
        }
        double lat = Double.parseDouble(q.get("latitude"));
        double lon = Double.parseDouble(q.get("longitude"));
        List<JsonObject> located = filter(stations, s -> s.has("latitude") && s.has("longitude"));
        located.sort(Comparator.comparingDouble(s -> {
            double dLat = s.get("latitude").getAsDouble() - lat;
            double dLon = s.get("longitude").getAsDouble() - lon;
            return dLat * dLat + dLon * dLon;
        }));
        return located;
    }

    /** Items whose fields contain every word of the query, ignoring case; a blank query finds nothing. */
    private static List<JsonObject> search(List<JsonObject> items, String query, String... fields) {
        if (query == null || query.trim().isEmpty()) {
            return new ArrayList<>();
        }
        String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        return filter(items, item -> {
            StringBuilder text = new StringBuilder();
            for (String field : fields) {
                if (item.has(field)) {
                    text.append(' ').append(item.get(field).toString().toLowerCase(Locale.ROOT));
                }
            }
            for (String word : words) {
                if (text.indexOf(word) < 0) {
                    return false;
                }
            }
            return true;
        });
    }

    /** A playable has a tag when the list field the tag type names holds the tag's id. */
    private static boolean hasTag(JsonObject playable, String tagType, String tagId) {
        if (tagId == null) {
            return false;
        }
        String field = tagType == null ? "genres" : tagType.toLowerCase(Locale.ROOT);
        if (field.startsWith("station_") || field.startsWith("podcast_")) {
            field = field.substring(field.indexOf('_') + 1) + "s";
            field = field.replace("citys", "cities").replace("countrys", "countries").replace("categorys", "categories");
        }
        return containsIgnoreCase(playable, field, tagId);
    }

    private List<JsonObject> languageFilter(List<JsonObject> podcasts, String langTags) {
        Set<String> languages = split(langTags);
        if (languages.isEmpty()) {
            return podcasts;
        }
        return filter(podcasts, p -> {
            for (String language : strings(p, "languages")) {
                // the app sends its locale's mapped tag (LANGUAGE_ENGLISH) or a language tag's system name
                if (languages.contains(language) || languages.contains("LANGUAGE_" + language.toUpperCase(Locale.ROOT))) {
                    return true;
                }
            }
            return false;
        });
    }

    private Set<String> podcastIdsInLanguages(String langTags, String baseUrl) {
        if (split(langTags).isEmpty()) {
            return null;
        }
        Set<String> ids = new HashSet<>();
        for (JsonObject p : languageFilter(playables("podcasts", baseUrl), langTags)) {
            ids.add(id(p));
        }
        return ids;
    }

    private boolean playsSong(String stationId, String term) {
        if (term == null || term.trim().isEmpty() || !data.has("songs") || !data.getAsJsonObject("songs").has(stationId)) {
            return false;
        }
        String needle = term.toLowerCase(Locale.ROOT);
        for (JsonElement song : data.getAsJsonObject("songs").getAsJsonArray(stationId)) {
            String text = song.toString().toLowerCase(Locale.ROOT);
            if (text.contains(needle)) {
                return true;
            }
        }
        return false;
    }

    private static boolean intersects(JsonObject a, JsonObject b, String field) {
        return !Collections.disjoint(strings(a, field), strings(b, field));
    }

    private static boolean containsIgnoreCase(JsonObject item, String field, String value) {
        for (String s : strings(item, field)) {
            if (s.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> strings(JsonObject item, String field) {
        List<String> result = new ArrayList<>();
        if (item.has(field) && item.get(field).isJsonArray()) {
            for (JsonElement e : item.getAsJsonArray(field)) {
                result.add(e.getAsString());
            }
        }
        return result;
    }

    private static String id(JsonObject item) {
        return str(item, "id");
    }

    private static String str(JsonObject item, String field) {
        return item.has(field) && !item.get(field).isJsonNull() ? item.get(field).getAsString() : "";
    }

    /**
     * An episode is listed (under its podcast, in searches) once its publish date has come; by its id it is served
     * before (the data's episodes dated ahead stand for ones published while the app runs, which a push names).
     */
    private static boolean published(JsonObject episode) {
        return longOf(episode, "publishDate") <= System.currentTimeMillis();
    }

    private static long longOf(JsonObject item, String field) {
        return item.has(field) && !item.get(field).isJsonNull() ? item.get(field).getAsLong() : 0L;
    }

    private static JsonArray page(List<JsonObject> items, int count, int offset) {
        JsonArray result = new JsonArray();
        for (int i = Math.max(0, offset); i < items.size() && result.size() < Math.max(0, count); i++) {
            result.add(items.get(i));
        }
        return result;
    }

    private static JsonArray page(JsonArray items, int count, int offset) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : items) {
            list.add(e.getAsJsonObject());
        }
        return page(list, count, offset);
    }

    // ------------------------------------------------------------------ request helpers

    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> result = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return result;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            result.put(key, value);
        }
        return result;
    }

    private static Set<String> split(String commaSeparated) {
        Set<String> result = new java.util.LinkedHashSet<>();
        if (commaSeparated != null) {
            for (String part : commaSeparated.split(",")) {
                if (!part.trim().isEmpty()) {
                    result.add(part.trim());
                }
            }
        }
        return result;
    }

    private static int intParam(Map<String, String> q, String name, int fallback) {
        String value = q.get(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    private static long longParam(Map<String, String> q, String name, long fallback) {
        String value = q.get(name);
        return value == null || value.isEmpty() ? fallback : Long.parseLong(value);
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ------------------------------------------------------------------ media

    /**
     * A mono 8 kHz 16-bit WAV of the given length with a tone whose pitch follows the media name,
     * so each stream or episode sounds different.
     */
    static byte[] tone(String name, int seconds) {
        int rate = 8000;
        int samples = rate * Math.max(1, Math.min(seconds, 600));
        double frequency = 220 + Math.floorMod(name.hashCode(), 440);
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + samples * 2);
        writeAscii(out, "RIFF");
        writeInt(out, 36 + samples * 2);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, 1);
        writeInt(out, rate);
        writeInt(out, rate * 2);
        writeShort(out, 2);
        writeShort(out, 16);
        writeAscii(out, "data");
        writeInt(out, samples * 2);
        for (int i = 0; i < samples; i++) {
            writeShort(out, (int) (Math.sin(2 * Math.PI * frequency * i / rate) * 6000));
        }
        return out.toByteArray();
    }

    /**
     * A 100x100 PNG of one colour that follows the image name, as a logo stand-in.
     */
    static byte[] logo(String name) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(100, 100, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < 100; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.US_ASCII));
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    private static void writeShort(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
    }
}
