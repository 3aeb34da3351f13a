/*
 * Turns a string list into a JSON array and back with Gson.
 */
package app.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

/**
 * Converts a List<String> to and from JSON.
 */
public final class JsonListConverter {
    public List<String> fromJson(String value) {
        Gson gson = new Gson();
        // A null input gives an empty list instead of being parsed.
        if (value == null) return Collections.emptyList();
        // The token keeps the generic element type that Gson needs to build strings.
        Type type = new StringListToken().getType();
        return gson.fromJson(value, type);
    }

    public final String toJson(List<String> list) {
        return new Gson().toJson(list);
    }
}
