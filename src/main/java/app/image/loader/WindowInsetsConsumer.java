/*
 * Shared stateless listener that consumes a view's system window insets, so the view and its
 * children get no padding for system bars.
 */
package app.image.loader;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsConsumer implements View.OnApplyWindowInsetsListener {
    public static final WindowInsetsConsumer INSTANCE = new WindowInsetsConsumer();

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return insets.consumeSystemWindowInsets();
    }
}
