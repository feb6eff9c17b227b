/*
 * Binds view_pager_item, a layout made of a single ImageView that serves as both the root and
 * imageFromCollection; bind wraps an existing view, and inflate creates one first.
 */
package sib.melrovio.ru.feature_view_form_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sib.melrovio.ru.feature_view_form_components.R;

/**
 * A generated binding class for view_pager_item.xml.
 */
public final class ViewPagerItemBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView imageFromCollection;

    private ViewPagerItemBinding(@NonNull ImageView rootView, @NonNull ImageView imageFromCollection) {
        this.rootView = rootView;
        this.imageFromCollection = imageFromCollection;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false gives the view layout params based on parent
        // without attaching it; the add below runs only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_pager_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPagerItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself is the image view, so there is no id search; a root of another type
        // throws ClassCastException here.
        ImageView imageFromCollection = (ImageView) rootView;

        return new ViewPagerItemBinding((ImageView) rootView, imageFromCollection);
    }
}
