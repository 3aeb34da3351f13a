/*
 * Leaves a hidden floating action button INVISIBLE instead of GONE once it is hidden, so it keeps
 * its layout space.
 */
package app.image.loader;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import kotlin.jvm.internal.Intrinsics;

public final class FabHider extends FloatingActionButton.OnVisibilityChangedListener {
    @Override
    public void onHidden(FloatingActionButton fab) {
        Intrinsics.checkNotNullParameter(fab, "fab");
        fab.setVisibility(View.INVISIBLE);
    }
}
