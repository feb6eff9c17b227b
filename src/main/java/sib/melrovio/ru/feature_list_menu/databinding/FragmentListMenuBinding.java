/*
 * Binds the fragment_list_menu layout to eleven typed view fields under a ConstraintLayout root:
 * two message TextViews, a data-state view, two RecyclerViews, a bottom bar container, a loading
 * bar, a search EditText, a SwipeRefreshLayout, a toolbar and a shadow view. Callers either
 * inflate the layout or pass an already inflated view to bind. Both paths end in bind, which
 * resolves every id before building the instance. getRoot returns the same root view that bind
 * received.
 */
package sib.melrovio.ru.feature_list_menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_list_menu.R;
import sib.melrovio.ru.feature_view_circle_loading.CircleLoadingBar;
import sib.melrovio.ru.feature_view_data_state.FeatureDataStateView;

public final class FragmentListMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot. Every public field below is a view found beneath this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView beforeDangerMessageTv;

  @NonNull
  public final TextView beforeInfoMessageTv;

  @NonNull
  public final FeatureDataStateView dataStateView;

  @NonNull
  public final RecyclerView listFilterRv;

  @NonNull
  public final LinearLayout llBottomBarMenuContainer;

  @NonNull
  public final CircleLoadingBar menuListLoadingView;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final EditText searchInputEditText;

  @NonNull
  public final SwipeRefreshLayout srlMenu;

  @NonNull
  public final Toolbar topMenuToolbar;

  @NonNull
  public final View vShadowConnector;

  /**
   * Private, so instances come only from bind, after all eleven lookups have succeeded.
   */
  private FragmentListMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView beforeDangerMessageTv, @NonNull TextView beforeInfoMessageTv,
      @NonNull FeatureDataStateView dataStateView, @NonNull RecyclerView listFilterRv,
      @NonNull LinearLayout llBottomBarMenuContainer, @NonNull CircleLoadingBar menuListLoadingView,
      @NonNull RecyclerView rvMenu, @NonNull EditText searchInputEditText,
      @NonNull SwipeRefreshLayout srlMenu, @NonNull Toolbar topMenuToolbar,
      @NonNull View vShadowConnector) {
    this.rootView = rootView;
    this.beforeDangerMessageTv = beforeDangerMessageTv;
    this.beforeInfoMessageTv = beforeInfoMessageTv;
    this.dataStateView = dataStateView;
    this.listFilterRv = listFilterRv;
    this.llBottomBarMenuContainer = llBottomBarMenuContainer;
    this.menuListLoadingView = menuListLoadingView;
    this.rvMenu = rvMenu;
    this.searchInputEditText = searchInputEditText;
    this.srlMenu = srlMenu;
    this.topMenuToolbar = topMenuToolbar;
    this.vShadowConnector = vShadowConnector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned View is its root and not parent,
    // letting bind search beneath it. Attaching, when requested, is done by hand below, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_list_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListMenuBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a jump. Any failed lookup breaks out to the throw below, with id
    // still holding the view that was not found. Lookups run in field order, so only the first
    // missing view in that order is reported.
    missingId: {
      id = R.id.beforeDangerMessageTv;
      // findChildViewById searches under the root, and its generic result is cast at this
      // assignment. A view with this id but of another class therefore throws ClassCastException
      // instead of taking the missing-id path.
      TextView beforeDangerMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (beforeDangerMessageTv == null) {
        break missingId;
      }

      id = R.id.beforeInfoMessageTv;
      TextView beforeInfoMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (beforeInfoMessageTv == null) {
        break missingId;
      }

      id = R.id.dataStateView;
      FeatureDataStateView dataStateView = ViewBindings.findChildViewById(rootView, id);
      if (dataStateView == null) {
        break missingId;
      }

      // listFilterRv and rvMenu share the RecyclerView class and are told apart only by their ids.
      // If the layout swapped those ids, each field would get the other list with no error here.
      id = R.id.listFilterRv;
      RecyclerView listFilterRv = ViewBindings.findChildViewById(rootView, id);
      if (listFilterRv == null) {
        break missingId;
      }

      id = R.id.llBottomBarMenuContainer;
      LinearLayout llBottomBarMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBarMenuContainer == null) {
        break missingId;
      }

      id = R.id.menuListLoadingView;
      CircleLoadingBar menuListLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (menuListLoadingView == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.searchInputEditText;
      EditText searchInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchInputEditText == null) {
        break missingId;
      }

      id = R.id.srlMenu;
      SwipeRefreshLayout srlMenu = ViewBindings.findChildViewById(rootView, id);
      if (srlMenu == null) {
        break missingId;
      }

      id = R.id.topMenuToolbar;
      Toolbar topMenuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topMenuToolbar == null) {
        break missingId;
      }

      id = R.id.vShadowConnector;
      View vShadowConnector = ViewBindings.findChildViewById(rootView, id);
      if (vShadowConnector == null) {
        break missingId;
      }

      // The root cast runs only after all eleven children were found; a root of another class
      // throws ClassCastException at this point.
      return new FragmentListMenuBinding((ConstraintLayout) rootView, beforeDangerMessageTv,
          beforeInfoMessageTv, dataStateView, listFilterRv, llBottomBarMenuContainer,
          menuListLoadingView, rvMenu, searchInputEditText, srlMenu, topMenuToolbar,
          vShadowConnector);
    }
    // getResourceName turns the numeric id into its package:id/name form. For example, a layout
    // without srlMenu produces a message ending in that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
