/*
 * Reacts to each edit of the category field by clearing its error, showing how many characters
 * remain under the limit in a counter, and swapping the trailing icon. Only onTextChanged does
 * work; the other two callbacks just check their argument.
 */
package app.listeners;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmevex.homegardeningapp.R;
import com.zenmevex.homegardeningapp.activities.CategoryEditActivity;


import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

// Event listener - category edit field changes
public final class CategoryTextWatcher implements TextWatcher {
    public final AutoCompleteTextView input;
    public final CategoryEditActivity activity;
    public final int maxLength;
    public final TextView counter;
    public final ImageView icon;

    public CategoryTextWatcher(AutoCompleteTextView input, CategoryEditActivity activity, int maxLength, TextView counter, ImageView icon) {
        this.input = input;
        this.activity = activity;
        this.maxLength = maxLength;
        this.counter = counter;
        this.icon = icon;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "s");
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    // onTextChanged - clear Error, update the remaining-characters counter and the icon
    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
        // The error is cleared on every change, so a message set after a failed check disappears
        // as soon as the user types.
        input.setError(null);
        int length = input.getText().toString().length();
        Objects.requireNonNull(activity);
        Intrinsics.checkNotNullParameter(activity, "context");
        Resources.Theme theme = activity.getTheme();
        TypedValue typedValue = new TypedValue();
        // Resolves the theme's primary text color; when the attribute points at a resource its id
        // is used, otherwise the raw data value is kept.
        theme.resolveAttribute(android.R.attr.textColorPrimary, typedValue, true);
        int color = typedValue.resourceId;
        if (color == 0) {
            color = typedValue.data;
        }
        int textColor = activity.getColor(color);
        // The remaining count can go negative: with maxLength 40 and 43 characters the counter
        // shows "-3", and the check below turns it red.
        String remaining = String.valueOf(this.maxLength - length);
        if (length > this.maxLength) {
            textColor = activity.getColor(R.color.red);
        }
        counter.setText(remaining);
        counter.setTextColor(textColor);
        // Any text shows the clear icon; an empty field shows the microphone icon instead.
        if (length > 0) {
            this.icon.setImageDrawable(this.activity.getDrawable(R.drawable.ic_baseline_clear_24));
        } else {
            icon.setImageDrawable(activity.getDrawable(R.drawable.ic_baseline_mic_24));
        }
    }
}
