/*
 * Binds the views of the search_filter_fragment layout to typed fields on a binding whose root is
 * a ConstraintLayout. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up each required child by id, then builds the binding through the private constructor. Any
 * absent view ends bind with a NullPointerException naming that id. It matches the other search
 * filter binding except that the scroll container is a plain ScrollView and the root, not a
 * CoordinatorLayout, doubles as filterParentView.
 */
package sib.melrovio.ru.feature_filtered_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_filtered_search.R;
import sib.melrovio.ru.feature_view_data_state.FeatureDataStateView;

public final class SearchFilterFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout componentsLinearLayout;

  @NonNull
  public final ScrollView componentsScrollView;

  @NonNull
  public final ConstraintLayout constraintButton;

  @NonNull
  public final FeatureDataStateView dataStateView;

  @NonNull
  public final ConstraintLayout filterParentView;

  @NonNull
  public final Toolbar filterToolbar;

  @NonNull
  public final Button showResultsButton;

  /**
   * Only bind calls this, after every field's view has been found, so no field is ever null.
   */
  private SearchFilterFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout componentsLinearLayout, @NonNull ScrollView componentsScrollView,
      @NonNull ConstraintLayout constraintButton, @NonNull FeatureDataStateView dataStateView,
      @NonNull ConstraintLayout filterParentView, @NonNull Toolbar filterToolbar,
      @NonNull Button showResultsButton) {
    this.rootView = rootView;
    this.componentsLinearLayout = componentsLinearLayout;
    this.componentsScrollView = componentsScrollView;
    this.constraintButton = constraintButton;
    this.dataStateView = dataStateView;
    this.filterParentView = filterParentView;
    this.filterToolbar = filterToolbar;
    this.showResultsButton = showResultsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means root is always the layout's own root, which bind expects.
    // When attachToParent is true, parent has to be non-null for addView.
    View root = inflater.inflate(R.layout.search_filter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilterFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // The checks run in declaration order and each updates id first, so the error reports the
    // earliest missing view; a missing toolbar, for example, leaves R.id.filterToolbar in id.
    missingId: {
      id = R.id.componentsLinearLayout;
      LinearLayout componentsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (componentsLinearLayout == null) {
        break missingId;
      }

      id = R.id.componentsScrollView;
      ScrollView componentsScrollView = ViewBindings.findChildViewById(rootView, id);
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

      // filterParentView is the root view, which findChildViewById cannot return because it skips
      // the view it starts from. The cast fails with ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout filterParentView = (ConstraintLayout) rootView;

      id = R.id.filterToolbar;
      Toolbar filterToolbar = ViewBindings.findChildViewById(rootView, id);
      if (filterToolbar == null) {
        break missingId;
      }

      id = R.id.showResultsButton;
      Button showResultsButton = ViewBindings.findChildViewById(rootView, id);
      if (showResultsButton == null) {
        break missingId;
      }

      return new SearchFilterFragmentBinding((ConstraintLayout) rootView, componentsLinearLayout,
          componentsScrollView, constraintButton, dataStateView, filterParentView, filterToolbar,
          showResultsButton);
    }
    // Reached only through a break, so id always holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
