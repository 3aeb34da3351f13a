/*
 * Holds one process-wide boolean flag in a static field, initially false.
 */
package app.settings;

public final class AppSettings {
    public static boolean enabled;
}
