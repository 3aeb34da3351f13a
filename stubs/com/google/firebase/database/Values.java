// Part of the local Realtime Database stand-in (no real library class): conversions between the
// stored JSON tree and Java values. Stored form: lists become objects keyed "0", "1", ...; nulls
// and empty objects are dropped; whole doubles are kept as longs, as the real database does.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Values {
    static final Gson GSON = new Gson();

    private Values() {
    }

    static JsonElement normalize(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) {
                Number n = toNumber(p);
                return new JsonPrimitive(n);
            }
            return p;
        }
        JsonObject out = new JsonObject();
        if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                JsonElement child = normalize(array.get(i));
                if (child != null) {
                    out.add(Integer.toString(i), child);
                }
            }
        } else {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                JsonElement child = normalize(entry.getValue());
                if (child != null) {
                    out.add(entry.getKey(), child);
                }
            }
        }
        return out.size() == 0 ? null : out;
    }

    /** A Long when the number is whole (and fits), else a Double. */
    private static Number toNumber(JsonPrimitive p) {
        BigDecimal d = p.getAsBigDecimal();
        try {
            return d.longValueExact();
        } catch (ArithmeticException notWholeOrTooBig) {
            return d.doubleValue();
        }
    }

    static Object toJava(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isBoolean()) {
                return p.getAsBoolean();
            }
            if (p.isNumber()) {
                return toNumber(p);
            }
            return p.getAsString();
        }
        if (e.isJsonArray()) {
            e = normalize(e);
            if (e == null) {
                return null;
            }
        }
        JsonObject obj = e.getAsJsonObject();
        if (isList(obj)) {
            List<Object> list = new ArrayList<>(Collections.nCopies(maxIndex(obj) + 1, null));
            for (Map.Entry<String, JsonElement> entry : obj.entrySet()) {
                list.set(Integer.parseInt(entry.getKey()), toJava(entry.getValue()));
            }
            return list;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (String key : sortedKeys(obj)) {
            map.put(key, toJava(obj.get(key)));
        }
        return map;
    }

    /** The JSON gson reads into app classes: list-like objects become arrays again. */
    static JsonElement toPlainJson(JsonElement e) {
        if (e == null || !e.isJsonObject()) {
            return e == null ? JsonNull.INSTANCE : e;
        }
        JsonObject obj = e.getAsJsonObject();
        if (isList(obj)) {
            JsonArray array = new JsonArray();
            for (int i = 0; i <= maxIndex(obj); i++) {
                JsonElement child = obj.get(Integer.toString(i));
                array.add(child == null ? JsonNull.INSTANCE : toPlainJson(child));
            }
            return array;
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : obj.entrySet()) {
            out.add(entry.getKey(), toPlainJson(entry.getValue()));
        }
        return out;
    }

    /**
     * Gson fills app classes straight from their fields, private ones included, and ignores
     * getters and setters. The real client maps only public getters, setters and fields, and it
     * throws when a class has no no-argument constructor. So a class this stub reads back may fail
     * in the real client, and the reverse can also happen. Any gson failure is rethrown as a
     * DatabaseException that keeps the original as its cause.
     */
    static <T> T fromJson(JsonElement e, Type type) {
        try {
            return GSON.fromJson(toPlainJson(e), type);
        } catch (RuntimeException failure) {
            throw new DatabaseException("Failed to convert value to " + type.getTypeName() + ": " + failure.getMessage(), failure);
        }
    }

    /** The real database's key order: integer keys first, numerically, then the others by text. */
    static List<String> sortedKeys(JsonObject obj) {
        List<String> keys = new ArrayList<>(obj.keySet());
        Collections.sort(keys, (a, b) -> {
            Integer ia = asIndex(a);
            Integer ib = asIndex(b);
            if (ia != null && ib != null) {
                return ia.compareTo(ib);
            }
            if (ia != null || ib != null) {
                return ia != null ? -1 : 1;
            }
            return a.compareTo(b);
        });
        return keys;
    }

    /** Read back as a list when every key is an index and more than half the slots are filled. */
    private static boolean isList(JsonObject obj) {
        if (obj.size() == 0) {
            return false;
        }
        for (String key : obj.keySet()) {
            Integer index = asIndex(key);
            if (index == null || index < 0) {
                return false;
            }
        }
        return obj.size() * 2L > maxIndex(obj) + 1L;
    }

    private static int maxIndex(JsonObject obj) {
        int max = -1;
        for (String key : obj.keySet()) {
            max = Math.max(max, asIndex(key));
        }
        return max;
    }

    private static Integer asIndex(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) {
            return null;
        }
        long value = Long.parseLong(key);
        return value == (int) value ? (int) value : null;
    }
}
