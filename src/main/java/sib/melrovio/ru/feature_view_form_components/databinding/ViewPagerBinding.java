/*
 * Binds the view_pager layout: a FrameLayout root containing a ViewPager and a CircleIndicator
 * from the circleindicator library. inflate builds the views, and bind finds both children by id.
 * Callers get either a binding with both references set or a NullPointerException naming the
 * absent view.
 */
package sib.melrovio.ru.feature_view_form_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

import sib.melrovio.ru.feature_view_form_components.R;

/**
 * A generated binding class for view_pager.xml.
 */
public final class ViewPagerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CircleIndicator circleIndicator;

    @NonNull
    public final ViewPager viewPager;

    private ViewPagerBinding(@NonNull FrameLayout rootView, @NonNull CircleIndicator circleIndicator,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.circleIndicator = circleIndicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only; attaching happens afterwards and only when
        // requested, and then parent must be non-null.
        View root = inflater.inflate(R.layout.view_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPagerBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that after a break it identifies the failed one.
        // circleIndicator is checked before viewPager, so if both are missing only circleIndicator
        // is reported.
        missingId: {
            id = R.id.circleIndicator;
            CircleIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
            if (circleIndicator == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, throwing ClassCastException if the root of the
            // layout has another type.
            return new ViewPagerBinding((FrameLayout) rootView, circleIndicator, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
