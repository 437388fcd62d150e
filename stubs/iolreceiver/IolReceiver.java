/*
 * Stand-in for the measurement servers that the IOL session dispatches to (they can't be had here):
 * a small receiver on this machine. It takes the form POST of iol.session.EventDispatcher
 * ("ae=" + URL-encoded Base64 of the gzipped JSON request), decodes it, keeps the requests and
 * their events, and answers 200 with a JSON status object as the dispatcher reads it ("status"
 * codes; no config code, so no config reset is asked for).
 * Start: java -cp <classes> iolreceiver.IolReceiver [port]  (default 8086; the dispatch default
 * URL is EventDispatcher.LOCAL_RECEIVER, the system property iol.dispatch.url points elsewhere).
 */
package iolreceiver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;

public final class IolReceiver {

    private final HttpServer server;
    /** The decoded requests received, oldest first. */
    public final List<JSONObject> requests = Collections.synchronizedList(new ArrayList<>());

    public IolReceiver(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/tx.io", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Every event of every request received, in order. */
    public List<JSONObject> events() {
        List<JSONObject> all = new ArrayList<>();
        synchronized (requests) {
            for (JSONObject request : requests) {
                JSONArray events = request.optJSONArray("events");
                for (int i = 0; events != null && i < events.length(); i++) {
                    all.add(events.optJSONObject(i));
                }
            }
        }
        return all;
    }

    /** The JSON request carried by a form body "ae=<URL-encoded Base64 of gzip>". */
    public static JSONObject decode(String body) throws IOException {
        String value = null;
        for (String field : body.split("&")) {
            if (field.startsWith("ae=")) {
                value = URLDecoder.decode(field.substring(3), "UTF-8");
            }
        }
        if (value == null) {
            throw new IOException("no ae field");
        }
        byte[] gzipped = Base64.getDecoder().decode(value);
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(gzipped))) {
            return new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code;
        String answer;
        if (!"POST".equals(exchange.getRequestMethod())) {
            code = 405;
            answer = "{}";
        } else {
            try {
                JSONObject request = decode(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                requests.add(request);
                code = 200;
                answer = "{\"status\":[\"N3\"]}";
            } catch (IOException e) {
                code = 400;
                answer = "{\"status\":[\"E2\"]}";
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        IolReceiver receiver = new IolReceiver(args.length > 0 ? Integer.parseInt(args[0]) : 8086);
        receiver.start();
        System.out.println("IOL receiver on http://localhost:" + receiver.port() + "/tx.io");
    }
}
