/*
 * Turns the create_element_fragment layout into typed view references. inflate builds the view
 * tree from that layout and passes its root to bind. bind looks up each required child by id and
 * builds the binding only when all of them are found. The root serves as both getRoot() and
 * createElement, so the layout's root must be a ConstraintLayout. A missing child stops binding
 * with an exception that names its resource.
 */
package sib.melrovio.ru.feature_creator_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_creator_common.R;
import sib.melrovio.ru.feature_view_circle_loading.CircleLoadingBar;
import sib.melrovio.ru.feature_view_data_state.FeatureDataStateView;

public final class CreateElementFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout componentsLinearLayout;

  @NonNull
  public final NestedScrollView componentsScrollView;

  /**
   * This is the same object as rootView: bind casts the root into it instead of looking up a child
   * id.
   */
  @NonNull
  public final ConstraintLayout createElement;

  @NonNull
  public final CircleLoadingBar creatorLoadingView;

  @NonNull
  public final Toolbar creatorToolbar;

  @NonNull
  public final FeatureDataStateView dataStateView;

  private CreateElementFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout componentsLinearLayout, @NonNull NestedScrollView componentsScrollView,
      @NonNull ConstraintLayout createElement, @NonNull CircleLoadingBar creatorLoadingView,
      @NonNull Toolbar creatorToolbar, @NonNull FeatureDataStateView dataStateView) {
    this.rootView = rootView;
    this.componentsLinearLayout = componentsLinearLayout;
    this.componentsScrollView = componentsScrollView;
    this.createElement = createElement;
    this.creatorLoadingView = creatorLoadingView;
    this.creatorToolbar = creatorToolbar;
    this.dataStateView = dataStateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateElementFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateElementFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout params come from it. With false, inflate
    // returns the layout's own root rather than the parent, and attaching is done by hand just
    // below.
    View root = inflater.inflate(R.layout.create_element_fragment, parent, false);
    // If attachToParent is true, parent must be non-null, or this call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateElementFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.componentsLinearLayout;
      LinearLayout componentsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (componentsLinearLayout == null) {
        break missingId;
      }

      id = R.id.componentsScrollView;
      NestedScrollView componentsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (componentsScrollView == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root that is not a ConstraintLayout throws
      // ClassCastException here, but only after both component lookups have passed.
      ConstraintLayout createElement = (ConstraintLayout) rootView;

      id = R.id.creatorLoadingView;
      CircleLoadingBar creatorLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (creatorLoadingView == null) {
        break missingId;
      }

      id = R.id.creatorToolbar;
      Toolbar creatorToolbar = ViewBindings.findChildViewById(rootView, id);
      if (creatorToolbar == null) {
        break missingId;
      }

      id = R.id.dataStateView;
      FeatureDataStateView dataStateView = ViewBindings.findChildViewById(rootView, id);
      if (dataStateView == null) {
        break missingId;
      }

      // This is reached only when all five child lookups found a view.
      return new CreateElementFragmentBinding((ConstraintLayout) rootView, componentsLinearLayout,
          componentsScrollView, createElement, creatorLoadingView, creatorToolbar, dataStateView);
    }
    // id still holds the id of the lookup that failed. If the toolbar and dataStateView are both
    // absent, only the creatorToolbar name is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
