/*
 * Binds the views of the fragment_list_notifications layout to typed fields so callers need no
 * separate lookups. Both inflate overloads end in bind. bind resolves seven required child views
 * by id in a fixed order and stores them, with the root cast to ConstraintLayout, in one immutable
 * instance. If any view is absent, no instance is made and bind throws with the resource name of
 * the first missing id.
 */
package sib.melrovio.ru.feature_list_notifications.databinding;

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

import sib.melrovio.ru.feature_list_notifications.R;
import sib.melrovio.ru.feature_view_circle_loading.CircleLoadingBar;
import sib.melrovio.ru.feature_view_data_state.FeatureDataStateView;

/**
 * Instances come only from bind, which checks each view for null first, so every field is non-null
 * and fixed for the life of the instance.
 */
public final class FragmentListNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleLoadingBar commonListLoadingView;

  @NonNull
  public final FeatureDataStateView dataStateView;

  @NonNull
  public final RecyclerView rvNotifications;

  @NonNull
  public final EditText searchInputEditText;

  @NonNull
  public final SwipeRefreshLayout srlNotifications;

  @NonNull
  public final Toolbar topMenuToolbar;

  @NonNull
  public final View vShadowConnector;

  private FragmentListNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleLoadingBar commonListLoadingView, @NonNull FeatureDataStateView dataStateView,
      @NonNull RecyclerView rvNotifications, @NonNull EditText searchInputEditText,
      @NonNull SwipeRefreshLayout srlNotifications, @NonNull Toolbar topMenuToolbar,
      @NonNull View vShadowConnector) {
    this.rootView = rootView;
    this.commonListLoadingView = commonListLoadingView;
    this.dataStateView = dataStateView;
    this.rvNotifications = rvNotifications;
    this.searchInputEditText = searchInputEditText;
    this.srlNotifications = srlNotifications;
    this.topMenuToolbar = topMenuToolbar;
    this.vShadowConnector = vShadowConnector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater applies no container layout params to the root and leaves it
    // detached, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout root, not the parent. The
    // parent, if given, only supplies layout params, and the root is attached by hand below. A
    // true attachToParent needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.fragment_list_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListNotificationsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.commonListLoadingView;
      // Lookups run in this order, so if two views are missing the error names the earlier one,
      // such as commonListLoadingView ahead of rvNotifications.
      CircleLoadingBar commonListLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (commonListLoadingView == null) {
        break missingId;
      }

      id = R.id.dataStateView;
      FeatureDataStateView dataStateView = ViewBindings.findChildViewById(rootView, id);
      if (dataStateView == null) {
        break missingId;
      }

      id = R.id.rvNotifications;
      RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      id = R.id.searchInputEditText;
      EditText searchInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchInputEditText == null) {
        break missingId;
      }

      id = R.id.srlNotifications;
      SwipeRefreshLayout srlNotifications = ViewBindings.findChildViewById(rootView, id);
      if (srlNotifications == null) {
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

      return new FragmentListNotificationsBinding((ConstraintLayout) rootView,
          commonListLoadingView, dataStateView, rvNotifications, searchInputEditText,
          srlNotifications, topMenuToolbar, vShadowConnector);
    }
    // id still holds the id whose lookup returned null. getResourceName turns it into the form
    // package:type/entry, so a missing rvNotifications gives a message ending in
    // id/rvNotifications.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
