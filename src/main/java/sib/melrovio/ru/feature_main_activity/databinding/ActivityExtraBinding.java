/*
 * Binds the views of the activity_extra layout to typed fields for its host. Either inflate
 * overload inflates the layout and passes the root to bind. bind finds five required child views
 * in a fixed order and wraps them, with the root cast to ConstraintLayout, in one immutable
 * instance. The first view that cannot be found ends the lookups with a NullPointerException
 * naming its id.
 */
package sib.melrovio.ru.feature_main_activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import sib.melrovio.ru.feature_main_activity.R;
import sib.melrovio.ru.feature_view_circle_loading.CircleLoadingBar;

/**
 * Fields are assigned once in the private constructor, which only bind calls after its null
 * checks, so each is non-null.
 */
public final class ActivityExtraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomBarView2;

  @NonNull
  public final View bottomNavBarShadow;

  @NonNull
  public final FrameLayout extraContainerFrame;

  @NonNull
  public final CircleLoadingBar extraLoadingView;

  @NonNull
  public final View softButtonsStub;

  private ActivityExtraBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomBarView2, @NonNull View bottomNavBarShadow,
      @NonNull FrameLayout extraContainerFrame, @NonNull CircleLoadingBar extraLoadingView,
      @NonNull View softButtonsStub) {
    this.rootView = rootView;
    this.bottomBarView2 = bottomBarView2;
    this.bottomNavBarShadow = bottomNavBarShadow;
    this.extraContainerFrame = extraContainerFrame;
    this.extraLoadingView = extraLoadingView;
    this.softButtonsStub = softButtonsStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExtraBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root, not the parent, goes to bind. A given parent only
    // shapes the layout params, and addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExtraBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottomBarView2;
      // Checked first, so when bottomBarView2 is missing the error names it even if later views
      // are missing too.
      BottomNavigationView bottomBarView2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarView2 == null) {
        break missingId;
      }

      id = R.id.bottomNavBarShadow;
      View bottomNavBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavBarShadow == null) {
        break missingId;
      }

      id = R.id.extraContainerFrame;
      FrameLayout extraContainerFrame = ViewBindings.findChildViewById(rootView, id);
      if (extraContainerFrame == null) {
        break missingId;
      }

      id = R.id.extraLoadingView;
      CircleLoadingBar extraLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (extraLoadingView == null) {
        break missingId;
      }

      id = R.id.softButtonsStub;
      View softButtonsStub = ViewBindings.findChildViewById(rootView, id);
      if (softButtonsStub == null) {
        break missingId;
      }

      return new ActivityExtraBinding((ConstraintLayout) rootView, bottomBarView2,
          bottomNavBarShadow, extraContainerFrame, extraLoadingView, softButtonsStub);
    }
    // getResourceName maps the id left by the failed step to a package:type/entry name, so a
    // missing extraContainerFrame gives a message ending in id/extraContainerFrame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
