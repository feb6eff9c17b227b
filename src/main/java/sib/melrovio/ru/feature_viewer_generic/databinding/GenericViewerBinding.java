/*
 * Wraps the generic_viewer layout in an object holding final references to its root and seven
 * named children. Either inflate method creates the views from the layout resource and then calls
 * bind. bind checks each required id in turn and builds the object only when all are present.
 * Callers get the views through the public fields and the root through getRoot, typically after
 * inflating once.
 */
package sib.melrovio.ru.feature_viewer_generic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_view_circle_loading.CircleLoadingBar;
import sib.melrovio.ru.feature_view_data_state.FeatureDataStateView;
import sib.melrovio.ru.feature_view_on_moderation_bar.ModerationStateView;
import sib.melrovio.ru.feature_viewer_generic.R;

public final class GenericViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout barArea;

  @NonNull
  public final FeatureDataStateView dataStateView;

  @NonNull
  public final CircleLoadingBar genericViewerLoadingView;

  @NonNull
  public final ModerationStateView onModerationBar;

  @NonNull
  public final View shadow;

  @NonNull
  public final Toolbar topToolbar;

  @NonNull
  public final RecyclerView viewerCommonRecycleView;

  /**
   * Reachable only through bind, which guarantees that none of the seven child arguments is null.
   */
  private GenericViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout barArea, @NonNull FeatureDataStateView dataStateView,
      @NonNull CircleLoadingBar genericViewerLoadingView,
      @NonNull ModerationStateView onModerationBar, @NonNull View shadow,
      @NonNull Toolbar topToolbar, @NonNull RecyclerView viewerCommonRecycleView) {
    this.rootView = rootView;
    this.barArea = barArea;
    this.dataStateView = dataStateView;
    this.genericViewerLoadingView = genericViewerLoadingView;
    this.onModerationBar = onModerationBar;
    this.shadow = shadow;
    this.topToolbar = topToolbar;
    this.viewerCommonRecycleView = viewerCommonRecycleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and no attaching.
   */
  @NonNull
  public static GenericViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so layout params can be resolved; the explicit
   * addView then attaches the view when asked. A null parent with attachToParent true fails at
   * that addView call.
   */
  @NonNull
  public static GenericViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.generic_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericViewerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, so the error can name it.
    int id;
    missingId: {
      id = R.id.barArea;
      ConstraintLayout barArea = ViewBindings.findChildViewById(rootView, id);
      if (barArea == null) {
        break missingId;
      }

      id = R.id.dataStateView;
      FeatureDataStateView dataStateView = ViewBindings.findChildViewById(rootView, id);
      if (dataStateView == null) {
        break missingId;
      }

      id = R.id.genericViewerLoadingView;
      CircleLoadingBar genericViewerLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (genericViewerLoadingView == null) {
        break missingId;
      }

      id = R.id.onModerationBar;
      ModerationStateView onModerationBar = ViewBindings.findChildViewById(rootView, id);
      if (onModerationBar == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.topToolbar;
      Toolbar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.viewerCommonRecycleView;
      RecyclerView viewerCommonRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (viewerCommonRecycleView == null) {
        break missingId;
      }

      // The cast relies on generic_viewer having a ConstraintLayout root. A different root type
      // would make this line throw ClassCastException.
      return new GenericViewerBinding((ConstraintLayout) rootView, barArea, dataStateView,
          genericViewerLoadingView, onModerationBar, shadow, topToolbar, viewerCommonRecycleView);
    }
    // getResourceName turns the failing id into a readable name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
