// Stand-in for com.google.firebase.database.Query (not the real library): a location of the local
// database stand-in that value listeners attach to (no ordering or filtering).
package com.google.firebase.database;

import java.util.List;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** Hears the current value once, soon, on the main thread, then every change. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener, false);
        return listener;
    }

    /** Hears the current value once, soon, on the main thread. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.addListener(path, listener, true);
    }
}
