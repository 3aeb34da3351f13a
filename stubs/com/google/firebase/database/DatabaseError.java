// Stand-in for com.google.firebase.database.DatabaseError (not the real library): the error of a
// failed operation of the local database stand-in (only a failed save of its file).
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError("The local database could not be saved: " + e.getMessage());
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }
}
