/*
 * Binds the views of the search_filter_fragment2 layout to typed fields, so callers reach each
 * view without their own lookups. Both inflate overloads inflate the layout and hand its root to
 * bind. bind finds each required child by id, stops at the first one that is absent, and only
 * builds the binding through the private constructor once all are found. If one is missing, bind
 * throws with that view's resource name. The root must be a CoordinatorLayout, because it is cast
 * to that type for both rootView and parentView.
 */
package sib.melrovio.ru.feature_filtered_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_filtered_search.R;
import sib.melrovio.ru.feature_view_data_state.FeatureDataStateView;

public final class SearchFilterFragment2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout componentsLinearLayout;

  @NonNull
  public final NestedScrollView componentsScrollView;

  @NonNull
  public final ConstraintLayout constraintButton;

  @NonNull
  public final FeatureDataStateView dataStateView;

  @NonNull
  public final ConstraintLayout filterParentView;

  @NonNull
  public final Toolbar filterToolbar;

  @NonNull
  public final CoordinatorLayout parentView;

  @NonNull
  public final Button showResultsButton;

  /**
   * Private, so every instance comes from bind, which has already checked that each view is
   * present.
   */
  private SearchFilterFragment2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout componentsLinearLayout,
      @NonNull NestedScrollView componentsScrollView,
      @NonNull ConstraintLayout constraintButton,
      @NonNull FeatureDataStateView dataStateView,
      @NonNull ConstraintLayout filterParentView, @NonNull Toolbar filterToolbar,
      @NonNull CoordinatorLayout parentView, @NonNull Button showResultsButton) {
    this.rootView = rootView;
    this.componentsLinearLayout = componentsLinearLayout;
    this.componentsScrollView = componentsScrollView;
    this.constraintButton = constraintButton;
    this.dataStateView = dataStateView;
    this.filterParentView = filterParentView;
    this.filterToolbar = filterToolbar;
    this.parentView = parentView;
    this.showResultsButton = showResultsButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFilterFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout root rather than the parent, so bind
    // always gets the right view. Attaching is done by hand below, and with attachToParent true a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.search_filter_fragment2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilterFragment2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // id is set before each lookup, so when several views are absent the message names the first
    // one in this order. For example, if componentsScrollView is missing, id still holds
    // R.id.componentsScrollView when the break leaves the block.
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

      id = R.id.constraintButton;
      ConstraintLayout constraintButton = ViewBindings.findChildViewById(rootView, id);
      if (constraintButton == null) {
        break missingId;
      }

      id = R.id.dataStateView;
      FeatureDataStateView dataStateView = ViewBindings.findChildViewById(rootView, id);
      if (dataStateView == null) {
        break missingId;
      }

      id = R.id.filterParentView;
      ConstraintLayout filterParentView = ViewBindings.findChildViewById(rootView, id);
      if (filterParentView == null) {
        break missingId;
      }

      id = R.id.filterToolbar;
      Toolbar filterToolbar = ViewBindings.findChildViewById(rootView, id);
      if (filterToolbar == null) {
        break missingId;
      }

      // parentView is the root itself, and findChildViewById only searches below the view it is
      // given, so the root is cast rather than looked up. A root of any other type throws
      // ClassCastException here.
      CoordinatorLayout parentView = (CoordinatorLayout) rootView;

      id = R.id.showResultsButton;
      Button showResultsButton = ViewBindings.findChildViewById(rootView, id);
      if (showResultsButton == null) {
        break missingId;
      }

      return new SearchFilterFragment2Binding((CoordinatorLayout) rootView,
          componentsLinearLayout, componentsScrollView, constraintButton, dataStateView,
          filterParentView, filterToolbar, parentView, showResultsButton);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
