/*
 * Binds the selector_filter_item_view layout, a ConstraintLayout root holding a CheckBox and a
 * title TextView. inflate creates the hierarchy, and bind resolves both children, throwing if
 * either is absent, so a returned binding has no null fields.
 */
package sib.melrovio.ru.feature_view_form_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_view_form_components.R;

public final class SelectorFilterItemViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView componentsTitle;

    private SelectorFilterItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
            @NonNull TextView componentsTitle) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.componentsTitle = componentsTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectorFilterItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectorFilterItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets parent only to compute layout params; adding the view is left to the
        // next step, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.selector_filter_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectorFilterItemViewBinding bind(@NonNull View rootView) {
        int id;
        // On a missing child the break skips the constructor; id then holds the id of the lookup
        // that failed, checked in the order checkBox, then componentsTitle.
        missingId: {
            id = R.id.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.componentsTitle;
            TextView componentsTitle = ViewBindings.findChildViewById(rootView, id);
            if (componentsTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root of the bound view is not a
            // ConstraintLayout.
            return new SelectorFilterItemViewBinding((ConstraintLayout) rootView, checkBox, componentsTitle);
        }
        // If checkBox is found but componentsTitle is not, the message names the componentsTitle
        // resource in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
