/*
 * Holds typed references to the views of the cart screen layout, so callers read fields instead of
 * repeating id lookups. inflate builds the layout and passes its root to bind. bind looks up each
 * required child by id in a fixed order and throws on the first one that is absent, so a binding
 * it returns has every field set. The root must be a ConstraintLayout, and the same object serves
 * both as getRoot() and as cartFragmentContainer.
 */
package sib.melrovio.ru.feature_cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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

import sib.melrovio.ru.feature_cart.R;
import sib.melrovio.ru.feature_view_circle_loading.CircleLoadingBar;
import sib.melrovio.ru.feature_view_data_state.FeatureDataStateView;
import sib.melrovio.ru.feature_viewer_project.ui.custom_view.CartButton;

public final class FragmentCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView beforeDangerMessageTv;

  @NonNull
  public final TextView beforeInfoMessageTv;

  @NonNull
  public final CartButton btnOrder;

  /**
   * Not found by id: bind takes the root itself, so this field and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout cartFragmentContainer;

  @NonNull
  public final CircleLoadingBar cartListLoadingView;

  @NonNull
  public final FeatureDataStateView dataStateView;

  @NonNull
  public final LinearLayout llBottomBarMenuContainer;

  @NonNull
  public final FrameLayout orderBtnContainer;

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

  private FragmentCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView beforeDangerMessageTv, @NonNull TextView beforeInfoMessageTv,
      @NonNull CartButton btnOrder, @NonNull ConstraintLayout cartFragmentContainer,
      @NonNull CircleLoadingBar cartListLoadingView, @NonNull FeatureDataStateView dataStateView,
      @NonNull LinearLayout llBottomBarMenuContainer, @NonNull FrameLayout orderBtnContainer,
      @NonNull RecyclerView rvMenu, @NonNull EditText searchInputEditText,
      @NonNull SwipeRefreshLayout srlMenu, @NonNull Toolbar topMenuToolbar,
      @NonNull View vShadowConnector) {
    this.rootView = rootView;
    this.beforeDangerMessageTv = beforeDangerMessageTv;
    this.beforeInfoMessageTv = beforeInfoMessageTv;
    this.btnOrder = btnOrder;
    this.cartFragmentContainer = cartFragmentContainer;
    this.cartListLoadingView = cartListLoadingView;
    this.dataStateView = dataStateView;
    this.llBottomBarMenuContainer = llBottomBarMenuContainer;
    this.orderBtnContainer = orderBtnContainer;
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
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root view gets no layout params from a parent, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and passes parent only to build layout params; with attach
    // true the inflater would return the parent rather than the layout root, and bind needs the
    // layout root.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so a caller passing attachToParent true must supply a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // Each step writes its id into id before searching, so after a break, id holds the id that
    // failed; reaching the return means all twelve lookups found a view.
    missingId: {
      id = R.id.beforeDangerMessageTv;
      // The result is cast to the declared type when it is assigned, so a view that has this id
      // but is of another class throws ClassCastException here instead of reaching the missing-id
      // message.
      TextView beforeDangerMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (beforeDangerMessageTv == null) {
        break missingId;
      }

      id = R.id.beforeInfoMessageTv;
      TextView beforeInfoMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (beforeInfoMessageTv == null) {
        break missingId;
      }

      id = R.id.btnOrder;
      CartButton btnOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOrder == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a root that is not a ConstraintLayout fails here
      // with ClassCastException, after the first three lookups have succeeded.
      ConstraintLayout cartFragmentContainer = (ConstraintLayout) rootView;

      id = R.id.cartListLoadingView;
      CircleLoadingBar cartListLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (cartListLoadingView == null) {
        break missingId;
      }

      id = R.id.dataStateView;
      FeatureDataStateView dataStateView = ViewBindings.findChildViewById(rootView, id);
      if (dataStateView == null) {
        break missingId;
      }

      id = R.id.llBottomBarMenuContainer;
      LinearLayout llBottomBarMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBarMenuContainer == null) {
        break missingId;
      }

      id = R.id.orderBtnContainer;
      FrameLayout orderBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderBtnContainer == null) {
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

      // Casts the same root object again; it succeeded above, so a binding reaching this line
      // holds the root twice, under getRoot() and cartFragmentContainer.
      return new FragmentCartBinding((ConstraintLayout) rootView, beforeDangerMessageTv,
          beforeInfoMessageTv, btnOrder, cartFragmentContainer, cartListLoadingView, dataStateView,
          llBottomBarMenuContainer, orderBtnContainer, rvMenu, searchInputEditText, srlMenu,
          topMenuToolbar, vShadowConnector);
    }
    // Turns the numeric id into its package:type/name form so the message names the view, e.g.
    // "sib.melrovio.ru.feature_cart:id/rvMenu".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because later lookups never run; adding that id may
    // then reveal the next missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
