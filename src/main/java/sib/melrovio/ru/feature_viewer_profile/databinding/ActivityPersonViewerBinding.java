/*
 * Holds typed references to the views of the activity_person_viewer layout, so callers can reach
 * each one without looking it up again. Either inflate overload builds the view tree and passes
 * its root to bind. bind finds each required child by id in a fixed order and, when all are
 * present, hands them to the private constructor. The resulting object only stores references; it
 * never reads or changes the views. A layout edit that drops or renames one of these ids makes
 * binding throw a NullPointerException naming the first absent id, rather than leaving a null to
 * fail later at use.
 */
package sib.melrovio.ru.feature_viewer_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import sib.melrovio.ru.feature_view_circle_loading.CircleLoadingBar;
import sib.melrovio.ru.feature_view_data_state.FeatureDataStateView;
import sib.melrovio.ru.feature_view_on_moderation_bar.ModerationStateView;
import sib.melrovio.ru.feature_view_socials.SocialsView;
import sib.melrovio.ru.feature_viewer_profile.R;

/**
 * Every field is final and set once in the constructor, so an instance belongs to one inflated
 * tree; inflating again produces new view objects and needs a new binding.
 */
public final class ActivityPersonViewerBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to CoordinatorLayout, so the layout's top
   * element must be that type or binding throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field below holds the child view found under the id of the same name. Its declared
   * type is enforced only by the cast at lookup, so a view of an unrelated class under that id
   * fails in bind, not here.
   */
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView avatarFadeBottom;

  @NonNull
  public final ImageView avatarFadeTop;

  @NonNull
  public final ConstraintLayout barArea;

  @NonNull
  public final ConstraintLayout clIndicatorsContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final FeatureDataStateView dataStateView;

  @NonNull
  public final RecyclerView dynamicAttrViewerContainer;

  @NonNull
  public final FloatingActionButton fabDots;

  @NonNull
  public final LinearLayout fabMore;

  @NonNull
  public final LinearLayout fabTitleMore;

  @NonNull
  public final LinearLayout llFabContainer;

  @NonNull
  public final LinearLayout llFabTitleContainer;

  @NonNull
  public final LinearLayout llFabsAndNamesContainer;

  @NonNull
  public final View marginNamesView;

  @NonNull
  public final ModerationStateView onModerationBar;

  @NonNull
  public final CircleLoadingBar personViewerLoadingView;

  /**
   * bind does not look this up; it stores the root view passed in, so this field and getRoot
   * return the same CoordinatorLayout object.
   */
  @NonNull
  public final CoordinatorLayout pesonRootContainer;

  @NonNull
  public final ConstraintLayout profileDataContainer;

  @NonNull
  public final ImageView profileSyncLabel;

  @NonNull
  public final TextView profileTitle;

  @NonNull
  public final ImageView profileYoungLabel;

  @NonNull
  public final View shadow;

  @NonNull
  public final SocialsView socials;

  @NonNull
  public final Toolbar topToolbar;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final View userAvatarStub;

  @NonNull
  public final View vDim;

  /**
   * Private, so instances come only from bind, which has already null-checked every looked-up
   * view. Parameters are in alphabetical order, matching the argument list at the end of bind.
   */
  private ActivityPersonViewerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView avatarFadeBottom,
      @NonNull ImageView avatarFadeTop, @NonNull ConstraintLayout barArea,
      @NonNull ConstraintLayout clIndicatorsContainer,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull FeatureDataStateView dataStateView,
      @NonNull RecyclerView dynamicAttrViewerContainer, @NonNull FloatingActionButton fabDots,
      @NonNull LinearLayout fabMore, @NonNull LinearLayout fabTitleMore,
      @NonNull LinearLayout llFabContainer, @NonNull LinearLayout llFabTitleContainer,
      @NonNull LinearLayout llFabsAndNamesContainer, @NonNull View marginNamesView,
      @NonNull ModerationStateView onModerationBar,
      @NonNull CircleLoadingBar personViewerLoadingView,
      @NonNull CoordinatorLayout pesonRootContainer,
      @NonNull ConstraintLayout profileDataContainer, @NonNull ImageView profileSyncLabel,
      @NonNull TextView profileTitle, @NonNull ImageView profileYoungLabel, @NonNull View shadow,
      @NonNull SocialsView socials, @NonNull Toolbar topToolbar, @NonNull ImageView userAvatar,
      @NonNull View userAvatarStub, @NonNull View vDim) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.avatarFadeBottom = avatarFadeBottom;
    this.avatarFadeTop = avatarFadeTop;
    this.barArea = barArea;
    this.clIndicatorsContainer = clIndicatorsContainer;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.dataStateView = dataStateView;
    this.dynamicAttrViewerContainer = dynamicAttrViewerContainer;
    this.fabDots = fabDots;
    this.fabMore = fabMore;
    this.fabTitleMore = fabTitleMore;
    this.llFabContainer = llFabContainer;
    this.llFabTitleContainer = llFabTitleContainer;
    this.llFabsAndNamesContainer = llFabsAndNamesContainer;
    this.marginNamesView = marginNamesView;
    this.onModerationBar = onModerationBar;
    this.personViewerLoadingView = personViewerLoadingView;
    this.pesonRootContainer = pesonRootContainer;
    this.profileDataContainer = profileDataContainer;
    this.profileSyncLabel = profileSyncLabel;
    this.profileTitle = profileTitle;
    this.profileYoungLabel = profileYoungLabel;
    this.shadow = shadow;
    this.socials = socials;
    this.topToolbar = topToolbar;
    this.userAvatar = userAvatar;
    this.userAvatarStub = userAvatarStub;
    this.vDim = vDim;
  }

  /**
   * Entry point to the whole tree required by the ViewBinding interface; it returns the same
   * object on each call.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the XML root's layout_* attributes have nothing to resolve against, and
   * the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityPersonViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than parent; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_person_viewer, parent, false);
    // Attaching is done by hand so that bind still receives the layout root. If attachToParent is
    // true, parent must be non-null; otherwise addView throws NullPointerException after the tree
    // is already inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout. Lookups run in alphabetical id order and
   * stop at the first failure, so at most one missing id is reported even when several are absent.
   */
  @NonNull
  public static ActivityPersonViewerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      // findChildViewById searches below rootView and returns null for an absent id instead of
      // throwing; each null check turns that into the break.
      id = R.id.appbarLayout;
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

      id = R.id.clIndicatorsContainer;
      ConstraintLayout clIndicatorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (clIndicatorsContainer == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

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

      id = R.id.fabDots;
      FloatingActionButton fabDots = ViewBindings.findChildViewById(rootView, id);
      if (fabDots == null) {
        break missingId;
      }

      id = R.id.fabMore;
      LinearLayout fabMore = ViewBindings.findChildViewById(rootView, id);
      if (fabMore == null) {
        break missingId;
      }

      id = R.id.fabTitleMore;
      LinearLayout fabTitleMore = ViewBindings.findChildViewById(rootView, id);
      if (fabTitleMore == null) {
        break missingId;
      }

      id = R.id.llFabContainer;
      LinearLayout llFabContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFabContainer == null) {
        break missingId;
      }

      id = R.id.llFabTitleContainer;
      LinearLayout llFabTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFabTitleContainer == null) {
        break missingId;
      }

      id = R.id.llFabsAndNamesContainer;
      LinearLayout llFabsAndNamesContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFabsAndNamesContainer == null) {
        break missingId;
      }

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

      // Takes no lookup and no null check because it reuses the root itself; the cast throws
      // ClassCastException if that root is not a CoordinatorLayout.
      CoordinatorLayout pesonRootContainer = (CoordinatorLayout) rootView;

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

      id = R.id.profileYoungLabel;
      ImageView profileYoungLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileYoungLabel == null) {
        break missingId;
      }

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
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userAvatarStub;
      View userAvatarStub = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarStub == null) {
        break missingId;
      }

      id = R.id.vDim;
      View vDim = ViewBindings.findChildViewById(rootView, id);
      if (vDim == null) {
        break missingId;
      }

      // Reached only when all 27 lookups found a view, so no field of any instance can be null.
      return new ActivityPersonViewerBinding((CoordinatorLayout) rootView, appbarLayout,
          avatarFadeBottom, avatarFadeTop, barArea, clIndicatorsContainer, collapsingToolbarLayout,
          dataStateView, dynamicAttrViewerContainer, fabDots, fabMore, fabTitleMore,
          llFabContainer, llFabTitleContainer, llFabsAndNamesContainer, marginNamesView,
          onModerationBar, personViewerLoadingView, pesonRootContainer, profileDataContainer,
          profileSyncLabel, profileTitle, profileYoungLabel, shadow, socials, topToolbar,
          userAvatar, userAvatarStub, vDim);
    }
    // Example: if appbarLayout is found but avatarFadeBottom is not, id still holds
    // R.id.avatarFadeBottom, no later view is searched, and getResourceName turns that id into the
    // full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails outright instead of returning a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
