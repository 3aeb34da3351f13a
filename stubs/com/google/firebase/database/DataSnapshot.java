// Stand-in for com.google.firebase.database.DataSnapshot (not the real library): an immutable copy
// of the value at a location of the local database stand-in, read as the real client reads it
// (Map/List/Long/Double/String/Boolean, or an app class through gson).
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final JsonElement node;

    DataSnapshot(DatabaseReference ref, JsonElement node) {
        this.ref = ref;
        this.node = node;
    }

    public long getChildrenCount() {
        return node instanceof JsonObject ? ((JsonObject) node).size() : 0;
    }

    /** The snapshot at the relative path ("a" or "a/b"); its value is null when there is none. */
    public DataSnapshot child(String path) {
        DatabaseReference childRef = ref.child(path);
        JsonElement child = node;
        for (String key : childRef.path.subList(ref.path.size(), childRef.path.size())) {
            child = child instanceof JsonObject ? ((JsonObject) child).get(key) : null;
        }
        return new DataSnapshot(childRef, child);
    }

    /** The children in key order (integer keys first, by value, then the others, by text). */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof JsonObject) {
            JsonObject obj = (JsonObject) node;
            for (String key : Values.sortedKeys(obj)) {
                children.add(new DataSnapshot(ref.child(key), obj.get(key)));
            }
        }
        return children;
    }

    /** Map, List, Long, Double, String, Boolean, or null when there is no value. */
    public Object getValue() {
        return Values.toJava(node);
    }

    public <T> T getValue(Class<T> valueType) {
        if (node == null) {
            return null;
        }
        Object plain = getValue();
        if (valueType.isInstance(plain)) {
            return valueType.cast(plain);
        }
        if (valueType == String.class) {
            throw new DatabaseException("Failed to convert value of type " + plain.getClass().getName() + " to String");
        }
        return Values.fromJson(node, valueType);
    }

    public <T> T getValue(GenericTypeIndicator<T> typeIndicator) {
        if (node == null) {
            return null;
        }
        Type type = ((ParameterizedType) typeIndicator.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return Values.fromJson(node, type);
    }
}
