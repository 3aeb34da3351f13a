// Stand-in for com.google.firebase.database.ValueEventListener (not the real library): hears the
// value at a location of the local database stand-in, on the main thread.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
