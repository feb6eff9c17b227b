/*
 * Wraps the fcv_title layout, whose root is itself a TextView, so getRoot and attrGroupTitle
 * return the same object; callers either inflate the layout here or pass an already inflated view
 * to bind.
 */
package sib.melrovio.ru.feature_view_form_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sib.melrovio.ru.feature_view_form_components.R;

public final class FcvTitleBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView attrGroupTitle;

    private FcvTitleBinding(@NonNull TextView rootView, @NonNull TextView attrGroupTitle) {
        this.rootView = rootView;
        this.attrGroupTitle = attrGroupTitle;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static FcvTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FcvTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false still uses parent to build layout params; the view is
        // then added by hand only on request, so parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fcv_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FcvTitleBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There is no child lookup: the root is cast directly, and a root of any other type throws
        // ClassCastException.
        TextView attrGroupTitle = (TextView) rootView;

        return new FcvTitleBinding((TextView) rootView, attrGroupTitle);
    }
}
