package app.image.loader;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsConsumer implements View.OnApplyWindowInsetsListener {
    /**
     * Holds no state, so one shared instance serves every dialog.
     */
    public static final app.image.loader.WindowInsetsConsumer INSTANCE = new app.image.loader.WindowInsetsConsumer();

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        int defaultFlag = ProgressDialogHelper.ProgressDialog.defaultFlag;
        // System window values are zeroed before children see the insets.
        return insets.consumeSystemWindowInsets();
    }
}
