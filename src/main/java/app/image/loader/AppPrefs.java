/*
 * Stores and reads single string and boolean values in one private SharedPreferences file shared
 * by the whole app. Every accessor goes through getPrefs, so the file name fixed in the static
 * block alone decides where values live. Callers reach the methods through the static companion
 * instance.
 */
package app.image.loader;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppPrefs {
    public static final PrefsAccessor companion;
    public static final String prefsName;

    public static final class PrefsAccessor {
        public PrefsAccessor(DefaultConstructorMarker marker) {}

        public final void putString(Context ctx, String tag, String value) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(value, "value");
            // apply() updates the in-memory copy at once and writes to disk in the background, so
            // a following getString already sees the new value.
            getPrefs(ctx).edit().putString(tag, value).apply();
        }

        public final String getString(Context ctx, String tag, String value) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(value, "value");
            // The third argument is the default returned when the tag has never been stored.
            return getPrefs(ctx).getString(tag, value);
        }

        public final void putBoolean(Context ctx, String tag, boolean value) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(tag, "tag");
            getPrefs(ctx).edit().putBoolean(tag, value).apply();
        }

        public final boolean getBoolean(Context ctx, String tag, boolean value) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(tag, "tag");
            return getPrefs(ctx).getBoolean(tag, value);
        }

        public final SharedPreferences getPrefs(Context context) {
            // Mode 0 is MODE_PRIVATE, so the file is readable by this app only.
            return context.getSharedPreferences(AppPrefs.prefsName, 0);
        }
    }

    static {
        companion = new PrefsAccessor(null);
        prefsName = Intrinsics.stringPlus("${applicationId}.pref.", AppPrefs.class.getSimpleName());
    }
}
