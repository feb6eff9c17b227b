/*
 * Binds the views of the fragment_list_product layout to typed fields. Both inflate overloads end
 * in bind. bind resolves eight required child views in a fixed order and builds one immutable
 * instance around the root, cast to ConstraintLayout. A missing view stops the lookups, and bind
 * throws with the resource name of that view's id, so a layout change that drops or renames one of
 * these ids fails at bind time rather than later at use.
 */
package sib.melrovio.ru.feature_list_sibmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_list_sibmarket.R;
import sib.melrovio.ru.feature_view_circle_loading.CircleLoadingBar;
import sib.melrovio.ru.feature_view_data_state.FeatureDataStateView;

/**
 * The only way to get an instance is bind, after every lookup has found its view, so no public
 * field is ever null.
 */
public final class FragmentListProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FeatureDataStateView dataStateView;

  @NonNull
  public final RecyclerView rvGrid;

  @NonNull
  public final EditText searchEditTextGrid;

  @NonNull
  public final CircleLoadingBar sibmarketLoadingView;

  @NonNull
  public final SwipeRefreshLayout srlGrid;

  @NonNull
  public final View systemBarStub;

  @NonNull
  public final Toolbar toolbarGrid;

  @NonNull
  public final View vShadowConnector;

  private FragmentListProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull FeatureDataStateView dataStateView, @NonNull RecyclerView rvGrid,
      @NonNull EditText searchEditTextGrid, @NonNull CircleLoadingBar sibmarketLoadingView,
      @NonNull SwipeRefreshLayout srlGrid, @NonNull View systemBarStub,
      @NonNull Toolbar toolbarGrid, @NonNull View vShadowConnector) {
    this.rootView = rootView;
    this.dataStateView = dataStateView;
    this.rvGrid = rvGrid;
    this.searchEditTextGrid = searchEditTextGrid;
    this.sibmarketLoadingView = sibmarketLoadingView;
    this.srlGrid = srlGrid;
    this.systemBarStub = systemBarStub;
    this.toolbarGrid = toolbarGrid;
    this.vShadowConnector = vShadowConnector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps no container layout params and is not attached;
    // the caller places getRoot in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout root that bind expects; attaching
    // happens by hand afterwards. That path calls addView on parent, so attachToParent set to true
    // requires a parent.
    View root = inflater.inflate(R.layout.fragment_list_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListProductBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.dataStateView;
      // Order matters for the error: with both rvGrid and srlGrid absent, the break happens at
      // rvGrid, so the message names rvGrid.
      FeatureDataStateView dataStateView = ViewBindings.findChildViewById(rootView, id);
      if (dataStateView == null) {
        break missingId;
      }

      id = R.id.rvGrid;
      RecyclerView rvGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvGrid == null) {
        break missingId;
      }

      id = R.id.searchEditTextGrid;
      EditText searchEditTextGrid = ViewBindings.findChildViewById(rootView, id);
      if (searchEditTextGrid == null) {
        break missingId;
      }

      id = R.id.sibmarketLoadingView;
      CircleLoadingBar sibmarketLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (sibmarketLoadingView == null) {
        break missingId;
      }

      id = R.id.srlGrid;
      SwipeRefreshLayout srlGrid = ViewBindings.findChildViewById(rootView, id);
      if (srlGrid == null) {
        break missingId;
      }

      id = R.id.systemBarStub;
      View systemBarStub = ViewBindings.findChildViewById(rootView, id);
      if (systemBarStub == null) {
        break missingId;
      }

      id = R.id.toolbarGrid;
      Toolbar toolbarGrid = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGrid == null) {
        break missingId;
      }

      id = R.id.vShadowConnector;
      View vShadowConnector = ViewBindings.findChildViewById(rootView, id);
      if (vShadowConnector == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // layout root is some other view type.
      return new FragmentListProductBinding((ConstraintLayout) rootView, dataStateView, rvGrid,
          searchEditTextGrid, sibmarketLoadingView, srlGrid, systemBarStub, toolbarGrid,
          vShadowConnector);
    }
    // id is the last one assigned before the break, which is the missing view's id.
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
