// Stand-in for com.google.firebase.database.DatabaseReference (not the real library): a path in
// the local database stand-in; setValue() stores a value (a String, number, Boolean, Map, List or
// an object with fields, converted by gson) and completes at once.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.standin.StandIn;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseReference extends Query {

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    /** The reference at the relative path ("a" or "a/b/c"). */
    public DatabaseReference child(String pathString) {
        if (pathString == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        List<String> childPath = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            if (key.matches(".*[.#$\\[\\]].*")) {
                throw new DatabaseException("Invalid path: '" + pathString
                        + "'. Paths must not contain '.', '#', '$', '[', or ']'");
            }
            childPath.add(key);
        }
        return new DatabaseReference(database, Collections.unmodifiableList(childPath));
    }

    public Task<Void> setValue(Object value) {
        IOException error = store(value);
        return error == null ? Tasks.<Void>forResult(null) : Tasks.<Void>forException(DatabaseError.fromException(error).toException());
    }

    /** Stores the value, then calls the listener on the main thread. */
    public void setValue(Object value, final CompletionListener listener) {
        IOException failure = store(value);
        final DatabaseError error = failure == null ? null : DatabaseError.fromException(failure);
        if (listener != null) {
            StandIn.post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(error, DatabaseReference.this);
                }
            });
        }
    }

    private IOException store(Object value) {
        return database.write(path, value == null ? null : Values.GSON.toJsonTree(value));
    }
}
