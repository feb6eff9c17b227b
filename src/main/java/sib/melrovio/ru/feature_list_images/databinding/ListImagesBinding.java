/*
 * Binds the list_images layout to typed fields: a ConstraintLayout root holding a data-state view,
 * an image RecyclerView, a loading bar, a toolbar and a shadow view. Either inflate overload
 * inflates the layout and hands the root to bind. bind looks up each child by id and calls the
 * private constructor only after every lookup succeeds, so a binding it returns holds no null
 * field.
 */
package sib.melrovio.ru.feature_list_images.databinding;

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

import sib.melrovio.ru.feature_list_images.R;
import sib.melrovio.ru.feature_view_circle_loading.CircleLoadingBar;
import sib.melrovio.ru.feature_view_data_state.FeatureDataStateView;

public final class ListImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FeatureDataStateView dataStateView;

  @NonNull
  public final RecyclerView gridViewImages;

  @NonNull
  public final CircleLoadingBar listImagesLoadingView;

  @NonNull
  public final Toolbar topToolbar;

  @NonNull
  public final View vShadowConnector;

  private ListImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FeatureDataStateView dataStateView, @NonNull RecyclerView gridViewImages,
      @NonNull CircleLoadingBar listImagesLoadingView, @NonNull Toolbar topToolbar,
      @NonNull View vShadowConnector) {
    this.rootView = rootView;
    this.dataStateView = dataStateView;
    this.gridViewImages = gridViewImages;
    this.listImagesLoadingView = listImagesLoadingView;
    this.topToolbar = topToolbar;
    this.vShadowConnector = vShadowConnector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout root instead of parent, so bind
    // searches the right tree. The manual addView below then attaches it, and fails with a
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.list_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListImagesBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this labeled block leaves id
    // naming the first absent child in this order, and later children are not checked. For
    // example, if gridViewImages is absent, the message names that id and the remaining three
    // lookups never run.
    missingId: {
      id = R.id.dataStateView;
      FeatureDataStateView dataStateView = ViewBindings.findChildViewById(rootView, id);
      if (dataStateView == null) {
        break missingId;
      }

      id = R.id.gridViewImages;
      RecyclerView gridViewImages = ViewBindings.findChildViewById(rootView, id);
      if (gridViewImages == null) {
        break missingId;
      }

      id = R.id.listImagesLoadingView;
      CircleLoadingBar listImagesLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (listImagesLoadingView == null) {
        break missingId;
      }

      id = R.id.topToolbar;
      Toolbar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.vShadowConnector;
      View vShadowConnector = ViewBindings.findChildViewById(rootView, id);
      if (vShadowConnector == null) {
        break missingId;
      }

      // The root cast comes after all five lookups, so a root that is not a ConstraintLayout fails
      // here with ClassCastException rather than with the missing-view message.
      return new ListImagesBinding((ConstraintLayout) rootView, dataStateView, gridViewImages,
          listImagesLoadingView, topToolbar, vShadowConnector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
