/*
 * Binds the views of the activity_main_bottombar_home layout to typed fields. Both inflate
 * overloads produce the root and hand it to bind. bind looks up five required child views by id
 * and also exposes the root ConstraintLayout a second time under its own field. The first missing
 * lookup ends bind with a NullPointerException naming that id. On success, one immutable instance
 * holds every view.
 */
package sib.melrovio.ru.feature_main_activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import sib.melrovio.ru.feature_main_activity.R;
import sib.melrovio.ru.feature_view_circle_loading.CircleLoadingBar;

/**
 * Built only by bind, after its null checks, so every field is non-null and never reassigned.
 */
public final class ActivityMainBottombarHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomBarView2;

  @NonNull
  public final View bottomNavBarShadow;

  @NonNull
  public final FragmentContainerView mainFragmentContainerFrame;

  /**
   * Refers to the same ConstraintLayout object as rootView; bind fills both fields from the root.
   */
  @NonNull
  public final ConstraintLayout mainLayBottomHome;

  @NonNull
  public final CircleLoadingBar mainLoadingView;

  @NonNull
  public final View softButtonsStub;

  private ActivityMainBottombarHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomBarView2, @NonNull View bottomNavBarShadow,
      @NonNull FragmentContainerView mainFragmentContainerFrame,
      @NonNull ConstraintLayout mainLayBottomHome, @NonNull CircleLoadingBar mainLoadingView,
      @NonNull View softButtonsStub) {
    this.rootView = rootView;
    this.bottomBarView2 = bottomBarView2;
    this.bottomNavBarShadow = bottomNavBarShadow;
    this.mainFragmentContainerFrame = mainFragmentContainerFrame;
    this.mainLayBottomHome = mainLayBottomHome;
    this.mainLoadingView = mainLoadingView;
    this.softButtonsStub = softButtonsStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBottombarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and has no container layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBottombarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so bind gets the layout root. When attachToParent is true, the
    // root is added to parent by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_main_bottombar_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBottombarHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottomBarView2;
      // The lookup order decides which id the error names: with both bottomBarView2 and
      // mainLoadingView gone, it reports bottomBarView2.
      BottomNavigationView bottomBarView2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarView2 == null) {
        break missingId;
      }

      id = R.id.bottomNavBarShadow;
      View bottomNavBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavBarShadow == null) {
        break missingId;
      }

      id = R.id.mainFragmentContainerFrame;
      FragmentContainerView mainFragmentContainerFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentContainerFrame == null) {
        break missingId;
      }

      // Taken from the root itself rather than from its children, so no id is set for it and it
      // cannot cause the missing-view error. If the root is not a ConstraintLayout, the cast
      // throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout mainLayBottomHome = (ConstraintLayout) rootView;

      id = R.id.mainLoadingView;
      CircleLoadingBar mainLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (mainLoadingView == null) {
        break missingId;
      }

      id = R.id.softButtonsStub;
      View softButtonsStub = ViewBindings.findChildViewById(rootView, id);
      if (softButtonsStub == null) {
        break missingId;
      }

      // rootView is passed twice, as the binding root and as mainLayBottomHome.
      return new ActivityMainBottombarHomeBinding((ConstraintLayout) rootView, bottomBarView2,
          bottomNavBarShadow, mainFragmentContainerFrame, mainLayBottomHome, mainLoadingView,
          softButtonsStub);
    }
    // id holds the last id tried, the one whose view was not found. A missing softButtonsStub
    // gives a message ending in id/softButtonsStub.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
