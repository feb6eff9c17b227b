/*
 * Binds the company_viewer layout to typed fields: a CoordinatorLayout root whose descendants
 * include an app bar with a collapsing toolbar, a nested scroll area, a RecyclerView, avatar and
 * title views, and loading, data-state, moderation and socials views. The inflate overloads build
 * the tree from the layout and pass its root to bind. bind looks up each required child under the
 * root in a fixed order, stops at the first one missing and throws. Otherwise it builds one
 * immutable holder through the private constructor, after which callers reach each view through
 * public final fields and getRoot returns the CoordinatorLayout.
 */
package sib.melrovio.ru.feature_viewer_company.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import sib.melrovio.ru.feature_view_circle_loading.CircleLoadingBar;
import sib.melrovio.ru.feature_view_data_state.FeatureDataStateView;
import sib.melrovio.ru.feature_view_form_components.viewer.ImageCollectionView;
import sib.melrovio.ru.feature_view_on_moderation_bar.ModerationStateView;
import sib.melrovio.ru.feature_view_socials.SocialsView;
import sib.melrovio.ru.feature_viewer_company.R;

public final class CompanyViewerBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as rootContainer.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView avatarFadeBottom;

  @NonNull
  public final ImageView avatarFadeTop;

  @NonNull
  public final ConstraintLayout barArea;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ConstraintLayout companyContentContainer;

  @NonNull
  public final RecyclerView companyFcvContainer;

  @NonNull
  public final NestedScrollView companyScrollContainer;

  @NonNull
  public final TextView companyTitle;

  @NonNull
  public final FeatureDataStateView dataStateView;

  @NonNull
  public final View marginNamesView;

  @NonNull
  public final ModerationStateView onModerationBar;

  @NonNull
  public final CircleLoadingBar personViewerLoadingView;

  @NonNull
  public final ConstraintLayout profileDataContainer;

  @NonNull
  public final ImageView profileSyncLabel;

  @NonNull
  public final TextView profileTitle;

  /**
   * The same object as getRoot's result, filled in bind by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout rootContainer;

  @NonNull
  public final View shadow;

  @NonNull
  public final SocialsView socials;

  @NonNull
  public final Toolbar topToolbar;

  @NonNull
  public final ImageCollectionView userAvatar;

  @NonNull
  public final View userAvatarStub;

  /**
   * Private so that instances come only from bind, which reaches this call only after every lookup
   * has produced a non-null view.
   */
  private CompanyViewerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout,
      @NonNull ImageView avatarFadeBottom, @NonNull ImageView avatarFadeTop,
      @NonNull ConstraintLayout barArea, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ConstraintLayout companyContentContainer,
      @NonNull RecyclerView companyFcvContainer, @NonNull NestedScrollView companyScrollContainer,
      @NonNull TextView companyTitle, @NonNull FeatureDataStateView dataStateView,
      @NonNull View marginNamesView,
      @NonNull ModerationStateView onModerationBar,
      @NonNull CircleLoadingBar personViewerLoadingView,
      @NonNull ConstraintLayout profileDataContainer, @NonNull ImageView profileSyncLabel,
      @NonNull TextView profileTitle, @NonNull CoordinatorLayout rootContainer,
      @NonNull View shadow, @NonNull SocialsView socials,
      @NonNull Toolbar topToolbar, @NonNull ImageCollectionView userAvatar,
      @NonNull View userAvatarStub) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.avatarFadeBottom = avatarFadeBottom;
    this.avatarFadeTop = avatarFadeTop;
    this.barArea = barArea;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.companyContentContainer = companyContentContainer;
    this.companyFcvContainer = companyFcvContainer;
    this.companyScrollContainer = companyScrollContainer;
    this.companyTitle = companyTitle;
    this.dataStateView = dataStateView;
    this.marginNamesView = marginNamesView;
    this.onModerationBar = onModerationBar;
    this.personViewerLoadingView = personViewerLoadingView;
    this.profileDataContainer = profileDataContainer;
    this.profileSyncLabel = profileSyncLabel;
    this.profileTitle = profileTitle;
    this.rootContainer = rootContainer;
    this.shadow = shadow;
    this.socials = socials;
    this.topToolbar = topToolbar;
    this.userAvatar = userAvatar;
    this.userAvatarStub = userAvatarStub;
  }

  /**
   * The covariant CoordinatorLayout return type lets callers use the root without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent, so the root stays detached and its layout attributes get no
   * container to turn them into layout params.
   */
  @NonNull
  public static CompanyViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below so that inflate yields the layout root rather than the
    // parent; the parent is still passed so it can generate the root's layout params.
    View root = inflater.inflate(R.layout.company_viewer, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but succeeds only for a CoordinatorLayout root whose children hold every
   * required id; it reads the views and never modifies them.
   */
  @NonNull
  public static CompanyViewerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // Lookups follow field order, starting from appbarLayout, so when several views are missing
    // only the first one in that order is named in the error.
    missingId: {
      id = R.id.appbarLayout;
      // The result is null when no child subtree of the root carries the id, and the break then
      // skips every later lookup; with duplicate ids, the match in the earliest child, in child
      // order, wins.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.avatarFadeBottom;
      ImageView avatarFadeBottom = ViewBindings.findChildViewById(rootView, id);
      if (avatarFadeBottom == null) {
        break missingId;
      }

      id = R.id.avatarFadeTop;
      ImageView avatarFadeTop = ViewBindings.findChildViewById(rootView, id);
      if (avatarFadeTop == null) {
        break missingId;
      }

      id = R.id.barArea;
      ConstraintLayout barArea = ViewBindings.findChildViewById(rootView, id);
      if (barArea == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.companyContentContainer;
      ConstraintLayout companyContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (companyContentContainer == null) {
        break missingId;
      }

      id = R.id.companyFcvContainer;
      RecyclerView companyFcvContainer = ViewBindings.findChildViewById(rootView, id);
      if (companyFcvContainer == null) {
        break missingId;
      }

      id = R.id.companyScrollContainer;
      NestedScrollView companyScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (companyScrollContainer == null) {
        break missingId;
      }

      id = R.id.companyTitle;
      TextView companyTitle = ViewBindings.findChildViewById(rootView, id);
      if (companyTitle == null) {
        break missingId;
      }

      id = R.id.dataStateView;
      // For typed lookups such as this custom view, a view of another class under the id makes the
      // assignment throw ClassCastException, which is not turned into the missing-view error.
      FeatureDataStateView dataStateView = ViewBindings.findChildViewById(rootView, id);
      if (dataStateView == null) {
        break missingId;
      }

      // Declared as plain View, like shadow and userAvatarStub, so any view class under this id
      // binds without a cast failure.
      id = R.id.marginNamesView;
      View marginNamesView = ViewBindings.findChildViewById(rootView, id);
      if (marginNamesView == null) {
        break missingId;
      }

      id = R.id.onModerationBar;
      ModerationStateView onModerationBar = ViewBindings.findChildViewById(rootView, id);
      if (onModerationBar == null) {
        break missingId;
      }

      id = R.id.personViewerLoadingView;
      CircleLoadingBar personViewerLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (personViewerLoadingView == null) {
        break missingId;
      }

      id = R.id.profileDataContainer;
      ConstraintLayout profileDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileDataContainer == null) {
        break missingId;
      }

      id = R.id.profileSyncLabel;
      ImageView profileSyncLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileSyncLabel == null) {
        break missingId;
      }

      id = R.id.profileTitle;
      TextView profileTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileTitle == null) {
        break missingId;
      }

      // The root fills rootContainer by a cast because the lookups only search the root's
      // children. A root of another class throws ClassCastException here, after the earlier
      // lookups have passed.
      CoordinatorLayout rootContainer = (CoordinatorLayout) rootView;

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.socials;
      SocialsView socials = ViewBindings.findChildViewById(rootView, id);
      if (socials == null) {
        break missingId;
      }

      id = R.id.topToolbar;
      Toolbar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      ImageCollectionView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userAvatarStub;
      View userAvatarStub = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarStub == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the private root
      // field, giving the same object as rootContainer.
      return new CompanyViewerBinding((CoordinatorLayout) rootView, appbarLayout, avatarFadeBottom,
          avatarFadeTop, barArea, collapsingToolbarLayout, companyContentContainer,
          companyFcvContainer, companyScrollContainer, companyTitle, dataStateView,
          marginNamesView, onModerationBar, personViewerLoadingView, profileDataContainer,
          profileSyncLabel, profileTitle, rootContainer, shadow, socials, topToolbar, userAvatar,
          userAvatarStub);
    }
    // id still holds the last value assigned, which is the one whose lookup failed.
    // getResourceName turns it into the full package:type/entry name, so a missing topToolbar is
    // reported as an entry ending in id/topToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on failure, so a caller never holds a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
