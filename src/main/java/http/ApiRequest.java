/*
 * Sends one HTTP request through HttpURLConnection and wraps the outcome in an ApiResponse.
 * Callers set the public fields and call the header and body setters first, since execute() reads
 * the collected headers and body. It then sends them with Basic auth when user and password are
 * both set, writes the body, reads the reply as UTF-8 text and passes status and text to the
 * handler. Any IOException becomes a RequestException, and the connection is disconnected on every
 * path.
 */
package http;

import android.net.Uri;
import android.util.Base64;

import com.urbanairship.http.RequestException;
import com.urbanairship.json.JsonMap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import com.urbanairship.config.AirshipRuntimeConfig;

/** One HTTP request of the messaging service's API (method, uri, basic-auth user/password, JSON body). */
public final class ApiRequest {

    /** Turns status and body into a response's result. */
    public interface Handler {
        /**
         * body is null when the connection gave no stream to read.
         */
        Object parse(int status, String body);
    }

    /** Keeps no result. */
    public static final Handler DEFAULT_HANDLER = (status, body) -> null;

    public String method;
    public Uri uri;
    public String user;
    public String password;
    private String body;
    /**
     * Insertion order is the order headers are set on the connection; putting the same key again
     * replaces its earlier value.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();

    /** Takes the app key of the runtime's configuration as the request's app key header. */
    public void applyConfig(AirshipRuntimeConfig runtime) {
        // Without a runtime, options or app key, no header is added and the request goes out
        // without one.
        if (runtime != null && runtime.configOptions != null && runtime.configOptions.appKey != null) {
            headers.put("X-UA-App-Key", runtime.configOptions.appKey);
        }
    }

    public void setJsonBody(JsonMap json) {
        // A null json clears the body, so nothing is written, though the Content-Type header
        // stays.
        body = json == null ? null : json.toString();
        headers.put("Content-Type", "application/json");
    }

    public void addDefaultHeaders() {
        headers.put("Accept", "application/vnd.urbanairship+json; version=3;");
    }

    public ApiResponse execute(Handler handler) throws RequestException {
        if (uri == null) {
            throw new RequestException("Missing URL");
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setRequestMethod(method);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // For user "a" and password "b" the header is "Basic " plus the Base64 of "a:b";
            // NO_WRAP keeps it on one line.
            if (user != null && password != null) {
                String credentials = user + ":" + password;
                connection.setRequestProperty("Authorization", "Basic "
                        + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            }
            if (body != null) {
                // Must come before getOutputStream, which otherwise fails.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            // Codes of 400 and above are read from the error stream, which can be null.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = null;
            if (in != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                in.close();
                text = bytes.toString("UTF-8");
            }
            return new ApiResponse(status, text, handler == null ? null : handler.parse(status, text));
        } catch (IOException e) {
            // This also covers a malformed URL and a method the connection rejects.
            throw new RequestException("Request failed: " + uri, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
