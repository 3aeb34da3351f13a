package app.listeners;

/**
 * Callback that ignores its error and reference; use the shared instance.
 */
public final class MainNoOpListener implements e.h.b.s.d_2.b_2 {
    public static final MainNoOpListener instance = new MainNoOpListener();

    @Override
    public final void a(e.h.b.s.b_2 error, e.h.b.s.d_2 reference) {
    }
}
