// Stand-in for com.google.firebase.database.FirebaseDatabase (not the real library): a small
// local Realtime Database. The whole tree is one JSON value held in memory and written to a local
// file after every change, so data outlives a restart. The file is named by the system property
// "firebase.database.file"; by default it is "firebase-database.json" in the app's files dir.
// Value listeners hear the current value once when attached, then every change at, above or
// below their path, on the main thread.
package com.google.firebase.database;

import android.content.Context;
import android.util.Log;

import com.google.firebase.standin.StandIn;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class FirebaseDatabase {
    public static final String FILE_PROPERTY = "firebase.database.file";
    private static final String TAG = "FirebaseDatabase";
    private static FirebaseDatabase instance;

    private final File file;
    private JsonElement root;
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase(File file) {
        this.file = file;
        if (file.isFile()) {
            try {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                root = Values.normalize(JsonParser.parseString(text));
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "Cannot read " + file + ", starting empty: " + e);
            }
        }
    }

    /** The database of the current data file (a new file, e.g. a new Robolectric test, gives a new instance). */
    public static synchronized FirebaseDatabase getInstance() {
        File f = dataFile();
        if (instance == null || !instance.file.equals(f)) {
            instance = new FirebaseDatabase(f);
        }
        return instance;
    }

    private static File dataFile() {
        String name = System.getProperty(FILE_PROPERTY);
        if (name != null && !name.isEmpty()) {
            return new File(name).getAbsoluteFile();
        }
        Context app = StandIn.application();
        File dir = app != null ? app.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        return new File(dir, "firebase-database.json").getAbsoluteFile();
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    // ---- the engine, used by DatabaseReference and Query ----

    synchronized JsonElement read(List<String> path) {
        JsonElement node = root;
        for (String key : path) {
            node = node instanceof JsonObject ? ((JsonObject) node).get(key) : null;
        }
        return node == null ? null : node.deepCopy();
    }

    /** Replaces the value at path (null deletes it), saves the file and notifies the listeners
     * whose value changed. Returns the save error, or null. */
    synchronized IOException write(List<String> path, JsonElement value) {
        List<Registration> affected = new ArrayList<>();
        List<JsonElement> before = new ArrayList<>();
        for (Registration r : registrations) {
            if (startsWith(r.path, path) || startsWith(path, r.path)) {
                affected.add(r);
                before.add(read(r.path));
            }
        }
        root = put(root, path, 0, Values.normalize(value));
        IOException error = save();
        for (int i = 0; i < affected.size(); i++) {
            Registration r = affected.get(i);
            JsonElement after = read(r.path);
            if (!Objects.equals(before.get(i), after)) {
                deliver(r, after);
            }
        }
        return error;
    }

    private static JsonElement put(JsonElement node, List<String> path, int i, JsonElement value) {
        if (i == path.size()) {
            return value;
        }
        JsonObject obj = node instanceof JsonObject ? (JsonObject) node : new JsonObject();
        String key = path.get(i);
        JsonElement child = put(obj.get(key), path, i + 1, value);
        if (child == null) {
            obj.remove(key);
        } else {
            obj.add(key, child);
        }
        return obj.size() == 0 ? null : obj;
    }

    private IOException save() {
        try {
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            File tmp = new File(file.getPath() + ".tmp");
            String text = root == null ? "{}" : root.toString();
            Files.write(tmp.toPath(), text.getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return null;
        } catch (IOException e) {
            Log.w(TAG, "Cannot save " + file + ": " + e);
            return e;
        }
    }

    synchronized void addListener(List<String> path, ValueEventListener listener, boolean once) {
        Registration r = new Registration(path, listener);
        if (!once) {
            registrations.add(r);
        }
        deliver(r, read(path));
    }

    private void deliver(final Registration r, JsonElement value) {
        final DataSnapshot snapshot = new DataSnapshot(new DatabaseReference(this, r.path), value);
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                r.listener.onDataChange(snapshot);
            }
        });
    }

    private static boolean startsWith(List<String> path, List<String> prefix) {
        return path.size() >= prefix.size() && path.subList(0, prefix.size()).equals(prefix);
    }

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
