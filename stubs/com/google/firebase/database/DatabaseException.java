// Stand-in for com.google.firebase.database.DatabaseException (not the real library): thrown by
// the local database stand-in for a bad path or a value that cannot be converted.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
