package app.listeners;

/**
 * Callback that ignores its error and reference; use the shared instance.
 */
public final class SettingsNoOpListener implements e.h.b.s.d_2.b_2 {
    public static final SettingsNoOpListener instance = new SettingsNoOpListener();

    @Override
    public final void a(e.h.b.s.b_2 error, e.h.b.s.d_2 reference) {
    }
}
