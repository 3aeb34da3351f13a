package app.image.loader;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Hiding callback for a floating action button.
 */
public final class FabHider extends FloatingActionButton.a {
    @Override
    public void a(FloatingActionButton fab) {
        g.j.b.j_2.e(fab, "fab");
        // INVISIBLE keeps the button's layout space, unlike GONE.
        fab.setVisibility(View.INVISIBLE);
    }
}
