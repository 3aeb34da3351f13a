package app.listeners;

import com.zenmevex.homegardeningapp.activities.CategoriesActivity;

import g.j.b.j_2;

/**
 * Stateless listener that does nothing with the event; share INSTANCE.
 */
public final class EmptyEventListener implements e.h.b.s.d_2.b_2 {
    public static final EmptyEventListener INSTANCE = new EmptyEventListener();

    @Override
    public final void a(e.h.b.s.b_2 item, e.h.b.s.d_2 parent) {
        final int noId = CategoriesActivity.NO_ID;
        j_2.e(parent, "$noName_1");
    }
}
