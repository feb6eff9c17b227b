/*
 * Binds the selector_profile_item_view layout, which is a single CheckedTextView, so getRoot and
 * selectorOption return the same view; inflate creates it, and bind wraps an existing one without
 * any child search.
 */
package sib.melrovio.ru.feature_view_form_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sib.melrovio.ru.feature_view_form_components.R;

public final class SelectorProfileItemViewBinding implements ViewBinding {
    @NonNull
    private final CheckedTextView rootView;

    @NonNull
    public final CheckedTextView selectorOption;

    private SelectorProfileItemViewBinding(@NonNull CheckedTextView rootView,
            @NonNull CheckedTextView selectorOption) {
        this.rootView = rootView;
        this.selectorOption = selectorOption;
    }

    @Override
    @NonNull
    public CheckedTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectorProfileItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectorProfileItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps the layout params from parent; the
        // manual add below dereferences parent, so it must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.selector_profile_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectorProfileItemViewBinding bind(@NonNull View rootView) {
        // There is no id lookup that could fail, so the only checks are this null test and the
        // cast below, which throws ClassCastException on a view that is not a CheckedTextView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        CheckedTextView selectorOption = (CheckedTextView) rootView;

        return new SelectorProfileItemViewBinding((CheckedTextView) rootView, selectorOption);
    }
}
