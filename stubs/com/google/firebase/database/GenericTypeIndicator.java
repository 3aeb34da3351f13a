// Stand-in for com.google.firebase.database.GenericTypeIndicator (not the real library): subclass
// it to name a generic type for DataSnapshot.getValue(GenericTypeIndicator).
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
