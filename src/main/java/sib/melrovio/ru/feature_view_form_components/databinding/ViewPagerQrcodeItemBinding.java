/*
 * Binds view_pager_qrcode_item: a ConstraintLayout root with two ImageViews, bitmapFromCollection
 * and logoContainer, and a TextView, bitmapTitle. inflate builds the views, and bind resolves the
 * three children by id. The binding is constructed only after every lookup succeeds, so a partly
 * bound object is never created.
 */
package sib.melrovio.ru.feature_view_form_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_view_form_components.R;

/**
 * A generated binding class for view_pager_qrcode_item.xml.
 */
public final class ViewPagerQrcodeItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bitmapFromCollection;

    @NonNull
    public final TextView bitmapTitle;

    @NonNull
    public final ImageView logoContainer;

    private ViewPagerQrcodeItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView bitmapFromCollection, @NonNull TextView bitmapTitle,
            @NonNull ImageView logoContainer) {
        this.rootView = rootView;
        this.bitmapFromCollection = bitmapFromCollection;
        this.bitmapTitle = bitmapTitle;
        this.logoContainer = logoContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPagerQrcodeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPagerQrcodeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build layout params; the manual add below runs on request and
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.view_pager_qrcode_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPagerQrcodeItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so a break leaves id naming the view that failed.
        // Lookups run bitmapFromCollection, bitmapTitle, then logoContainer, and only the first
        // missing one is reported.
        missingId: {
            id = R.id.bitmapFromCollection;
            ImageView bitmapFromCollection = ViewBindings.findChildViewById(rootView, id);
            if (bitmapFromCollection == null) {
                break missingId;
            }

            id = R.id.bitmapTitle;
            TextView bitmapTitle = ViewBindings.findChildViewById(rootView, id);
            if (bitmapTitle == null) {
                break missingId;
            }

            id = R.id.logoContainer;
            ImageView logoContainer = ViewBindings.findChildViewById(rootView, id);
            if (logoContainer == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ViewPagerQrcodeItemBinding((ConstraintLayout) rootView, bitmapFromCollection, bitmapTitle,
                    logoContainer);
        }
        // For example, if bitmapFromCollection and bitmapTitle resolve but logoContainer does not,
        // id is R.id.logoContainer, and getResourceName expands it to package:type/entry for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
