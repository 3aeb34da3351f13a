/*
 * Captures the generic string-list type so Gson can deserialize JSON arrays.
 */
package app.json;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListToken extends TypeToken<List<? extends String>> {}
