package iol.session;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The config of a measurement session. A default ships as a raw resource per session type
 * (iol_config_szm, iol_config_oewa); the one in use is cached in the files dir and is replaced by
 * the default when the server asks for it (ConfigUpdateReason).
 */
public final class RemoteConfig {

    public final JSONObject json;
    public final String configVersion;
    /** How long queued events are kept, in seconds. */
    public final int cacheSeconds;
    /** How many events an unforced dispatch waits for. */
    public final int maxBulkEvents;
    /** Events are archived to disk and survive a restart. */
    public final boolean offlineMode;
    /** Per event type the actions that are logged ("*" for all). */
    public final JSONObject eventFilter;
    /** How long the config is used before it is loaded again, in seconds. */
    public final long expirationSeconds;

    public RemoteConfig(JSONObject json) {
        this.json = json;
        this.configVersion = json.optString("configVersion", "");
        this.cacheSeconds = json.optInt("cacheSeconds", 604800);
        this.maxBulkEvents = json.optInt("maxBulkEvents", 10);
        this.offlineMode = json.optBoolean("offlineMode", true);
        this.eventFilter = json.optJSONObject("eventFilter");
        this.expirationSeconds = json.optLong("expirationSeconds", 86400);
    }

    public final boolean isAutomaticProcess() {
        return json.optBoolean("automaticProcess", true);
    }

    /** The TCF vendor ids, in the order of the consent string's vendor fields. */
    public final ArrayList<Integer> getVendors() {
        ArrayList<Integer> vendors = new ArrayList<>();
        JSONArray array = json.optJSONArray("vendors");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                vendors.add(array.optInt(i));
            }
        }
        return vendors;
    }

    @Override
    public final String toString() {
        try {
            return json.toString(2);
        } catch (JSONException e) {
            return json.toString();
        }
    }

    public static String resourceName(SessionType sessionType) {
        return sessionType == SessionType.OEWA ? "iol_config_oewa" : "iol_config_szm";
    }

    /** The raw resource of the default config, or 0 when the app ships none. */
    public static int getDefaultResourceId(Context context, SessionType sessionType) {
        return context.getResources().getIdentifier(resourceName(sessionType), "raw", context.getPackageName());
    }

    public static File cacheFile(Context context, SessionType sessionType) {
        File directory = new File(context.getFilesDir(), "daltalix");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return new File(directory, resourceName(sessionType) + ".json");
    }

    public static RemoteConfig loadCached(Context context, SessionType sessionType) throws IOException, JSONException {
        File file = cacheFile(context, sessionType);
        if (!file.exists()) {
            throw new FileNotFoundException(file.getPath());
        }
        try (InputStream in = new FileInputStream(file)) {
            return new RemoteConfig(new JSONObject(read(in)));
        }
    }

    public static RemoteConfig loadFromResources(Context context, SessionType sessionType) throws IOException, JSONException {
        int id = getDefaultResourceId(context, sessionType);
        if (id == 0) {
            throw new FileNotFoundException(resourceName(sessionType));
        }
        try (InputStream in = context.getResources().openRawResource(id)) {
            return new RemoteConfig(new JSONObject(read(in)));
        }
    }

    /** The shipped default; an empty config when it can't be read. */
    public static RemoteConfig loadDefault(Context context, SessionType sessionType) {
        try {
            return loadFromResources(context, sessionType);
        } catch (Exception e) {
            InfoLog.logError(e + " while reading the default config: " + e.getMessage());
            return new RemoteConfig(new JSONObject());
        }
    }

    /**
     * The config to use: the cached one, or the default (then cached) when there is none or it
     * can't be read. Its expiration is set from expirationSeconds.
     */
    public static RemoteConfig load(Context context, SessionType sessionType) {
        RemoteConfig config;
        try {
            config = loadCached(context, sessionType);
        } catch (Exception e) {
            config = loadDefault(context, sessionType);
            config.save(context, sessionType);
        }
        AlarmPermissionConstants.setExpiration(context,
                new Date(System.currentTimeMillis() + config.expirationSeconds * 1000L), sessionType);
        return config;
    }

    public final void save(Context context, SessionType sessionType) {
        try (FileOutputStream out = new FileOutputStream(cacheFile(context, sessionType))) {
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            InfoLog.logError(e + " while writing the config cache: " + e.getMessage());
        }
    }

    public static void deleteCache(Context context, SessionType sessionType) {
        File file = cacheFile(context, sessionType);
        if (file.exists()) {
            file.delete();
        }
    }

    private static String read(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append('\n');
        }
        return sb.toString();
    }
}
