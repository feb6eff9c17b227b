/*
 * Binds the view_pager_qrcode layout, a LinearLayout root that is also exposed as
 * qrcodeCollectionViewContainer and holds a ViewPager and a CircleIndicator. inflate creates the
 * views and hands them to bind. bind looks up the two children by id and throws a
 * NullPointerException naming the first one that is absent. A returned binding therefore has every
 * child reference set.
 */
package sib.melrovio.ru.feature_view_form_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

import sib.melrovio.ru.feature_view_form_components.R;

/**
 * A generated binding class for view_pager_qrcode.xml.
 */
public final class ViewPagerQrcodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleIndicator circleIndicator;

    @NonNull
    public final LinearLayout qrcodeCollectionViewContainer;

    @NonNull
    public final ViewPager viewPager;

    private ViewPagerQrcodeBinding(@NonNull LinearLayout rootView, @NonNull CircleIndicator circleIndicator,
            @NonNull LinearLayout qrcodeCollectionViewContainer, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.circleIndicator = circleIndicator;
        this.qrcodeCollectionViewContainer = qrcodeCollectionViewContainer;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPagerQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPagerQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent lends layout params to the inflated root; the view is attached only when
        // attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.view_pager_qrcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPagerQrcodeBinding bind(@NonNull View rootView) {
        int id;
        // In this labeled block, a failed lookup breaks out to the error path with id still
        // holding the id of the failed view.
        missingId: {
            id = R.id.circleIndicator;
            CircleIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
            if (circleIndicator == null) {
                break missingId;
            }

            // Taken from the root without a lookup, so id still names circleIndicator here; if the
            // root is not a LinearLayout, the cast throws ClassCastException.
            LinearLayout qrcodeCollectionViewContainer = (LinearLayout) rootView;

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new ViewPagerQrcodeBinding((LinearLayout) rootView, circleIndicator, qrcodeCollectionViewContainer,
                    viewPager);
        }
        // For example, with circleIndicator present and viewPager absent, id is R.id.viewPager,
        // and the message carries its full package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
