/*
 * Gives typed, final access to the views of the fragment_profile_viewer layout, so callers avoid
 * repeated id lookups. Both inflate overloads inflate that layout and pass its root to bind. bind
 * looks up each required child by id in a fixed order and builds the binding only once all of them
 * are found. The first absent child ends binding with a NullPointerException naming its id. The
 * root must be a FrameLayout; getRoot returns it and it is also exposed as container.
 */
package sib.melrovio.ru.feature_viewer_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import sib.melrovio.ru.feature_view_avatar_icons.AvatarIcon;
import sib.melrovio.ru.feature_view_circle_loading.CircleLoadingBar;
import sib.melrovio.ru.feature_view_data_state.FeatureDataStateView;
import sib.melrovio.ru.feature_viewer_profile.R;

public final class FragmentProfileViewerBinding implements ViewBinding {
  /**
   * Backs getRoot and holds the same object as container, so either reference reaches the layout
   * root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Not a child view: bind casts the root itself into this field, since findChildViewById only
   * searches below the view it is given.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FeatureDataStateView dataStateView;

  @NonNull
  public final RecyclerView dynamicAttrViewerContainer;

  @NonNull
  public final View marginNamesView;

  @NonNull
  public final ConstraintLayout profileDataContainer;

  @NonNull
  public final CoordinatorLayout profileViewerContainer;

  @NonNull
  public final CircleLoadingBar profileViewerLoadingView;

  @NonNull
  public final Toolbar topToolbar;

  @NonNull
  public final AvatarIcon userAvatar;

  @NonNull
  public final View userAvatarStub;

  @NonNull
  public final TextView userNameTv;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup
   * returned non-null.
   */
  private FragmentProfileViewerBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull FrameLayout container, @NonNull FeatureDataStateView dataStateView,
      @NonNull RecyclerView dynamicAttrViewerContainer, @NonNull View marginNamesView,
      @NonNull ConstraintLayout profileDataContainer,
      @NonNull CoordinatorLayout profileViewerContainer,
      @NonNull CircleLoadingBar profileViewerLoadingView, @NonNull Toolbar topToolbar,
      @NonNull AvatarIcon userAvatar, @NonNull View userAvatarStub, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.container = container;
    this.dataStateView = dataStateView;
    this.dynamicAttrViewerContainer = dynamicAttrViewerContainer;
    this.marginNamesView = marginNamesView;
    this.profileDataContainer = profileDataContainer;
    this.profileViewerContainer = profileViewerContainer;
    this.profileViewerLoadingView = profileViewerLoadingView;
    this.topToolbar = topToolbar;
    this.userAvatar = userAvatar;
    this.userAvatarStub = userAvatarStub;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container, so
    // layout_ attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout root, not the parent. The
    // parent is still supplied so the root's layout params are built for that container type.
    View root = inflater.inflate(R.layout.fragment_profile_viewer, parent, false);
    // A true attachToParent requires a non-null parent. The view is added before bind runs, so if
    // a required child is missing, the exception is thrown with the root already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileViewerBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block straight to the throw; reaching the
    // return means all twelve children were found.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout. A wrong root type is reported
      // this way unless one of the two earlier lookups has already failed.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.dataStateView;
      FeatureDataStateView dataStateView = ViewBindings.findChildViewById(rootView, id);
      if (dataStateView == null) {
        break missingId;
      }

      id = R.id.dynamicAttrViewerContainer;
      RecyclerView dynamicAttrViewerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dynamicAttrViewerContainer == null) {
        break missingId;
      }

      id = R.id.marginNamesView;
      View marginNamesView = ViewBindings.findChildViewById(rootView, id);
      if (marginNamesView == null) {
        break missingId;
      }

      id = R.id.profileDataContainer;
      ConstraintLayout profileDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileDataContainer == null) {
        break missingId;
      }

      id = R.id.profileViewerContainer;
      CoordinatorLayout profileViewerContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileViewerContainer == null) {
        break missingId;
      }

      id = R.id.profileViewerLoadingView;
      CircleLoadingBar profileViewerLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (profileViewerLoadingView == null) {
        break missingId;
      }

      id = R.id.topToolbar;
      Toolbar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      AvatarIcon userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userAvatarStub;
      View userAvatarStub = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarStub == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      return new FragmentProfileViewerBinding((FrameLayout) rootView, appbarLayout,
          collapsingToolbarLayout, container, dataStateView, dynamicAttrViewerContainer,
          marginNamesView, profileDataContainer, profileViewerContainer, profileViewerLoadingView,
          topToolbar, userAvatar, userAvatarStub, userNameTv);
    }
    // getResourceName returns the full package:type/entry form. For example, if only userNameTv is
    // absent, every earlier lookup succeeds, id stays R.id.userNameTv, and the message ends with
    // id/userNameTv after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
