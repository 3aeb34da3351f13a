// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (not the real library):
// in-app defaults overlaid by "published" values from a local file. The file is named by the
// system property "firebase.remoteconfig.file": a JSON object (name ends in ".json") or a
// properties file of key=value lines; with no property or no file there are no published values
// and the defaults apply. As with the real client, fetch() reads the published values and
// activate() makes them the ones getDouble() returns; all tasks complete at once.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;
import com.google.firebase.standin.StandIn;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {
    public static final String FILE_PROPERTY = "firebase.remoteconfig.file";

    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0D;

    private static FirebaseRemoteConfig instance;

    private final Context app;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;

    private FirebaseRemoteConfig(Context app) {
        this.app = app;
    }

    /** One instance per running Application (a new Robolectric test gets a fresh one). */
    public static synchronized FirebaseRemoteConfig getInstance() {
        Context app = StandIn.application();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        for (Map.Entry<String, Object> e : defaults.entrySet()) {
            if (e.getValue() != null) {
                this.defaults.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    /** Reads the published values from the file. */
    public synchronized Task<Void> fetch() {
        try {
            fetched = readPublished();
            return Tasks.forResult(null);
        } catch (IOException | RuntimeException e) {
            return Tasks.forException(new FirebaseException("Cannot read the published config: " + e, e));
        }
    }

    /** Makes the fetched values active; true when there were fetched values to activate. */
    public synchronized Task<Boolean> activate() {
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        active.clear();
        active.putAll(fetched);
        fetched = null;
        return Tasks.forResult(true);
    }

    public synchronized double getDouble(String key) {
        Double value = asDouble(raw(active, key));
        if (value == null) {
            value = asDouble(raw(defaults, key));
        }
        return value == null ? DEFAULT_VALUE_FOR_DOUBLE : value;
    }

    private static String raw(Map<String, String> values, String key) {
        return values.get(key);
    }

    private static Double asDouble(String s) {
        try {
            return s == null ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, String> readPublished() throws IOException {
        Map<String, String> values = new HashMap<>();
        String name = System.getProperty(FILE_PROPERTY);
        if (name == null || name.isEmpty()) {
            return values;
        }
        File file = new File(name);
        if (!file.isFile()) {
            return values;
        }
        if (name.toLowerCase(Locale.ROOT).endsWith(".json")) {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                if (!v.isJsonNull()) {
                    values.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else {
            Properties properties = new Properties();
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                properties.load(reader);
            }
            for (String key : properties.stringPropertyNames()) {
                values.put(key, properties.getProperty(key));
            }
        }
        return values;
    }
}
