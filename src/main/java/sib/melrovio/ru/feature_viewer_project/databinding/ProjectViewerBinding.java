/*
 * Binds the views of the project_viewer layout to typed, final fields, so callers reach each child
 * without repeated lookups. Both inflate overloads inflate without attaching, optionally add the
 * root to a parent, and then hand the root to bind. bind looks up each required child by id in a
 * fixed order and stops at the first one that is absent, throwing with that id's resource name.
 * Otherwise it builds the binding. The root must be a CoordinatorLayout. That same object is
 * returned by getRoot and stored as projectRootContainer.
 */
package sib.melrovio.ru.feature_viewer_project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.android.material.button.MaterialButton;

import sib.melrovio.ru.feature_view_circle_loading.CircleLoadingBar;
import sib.melrovio.ru.feature_view_data_state.FeatureDataStateView;
import sib.melrovio.ru.feature_view_form_components.viewer.ImageCollectionView;
import sib.melrovio.ru.feature_view_on_moderation_bar.ModerationStateView;
import sib.melrovio.ru.feature_view_socials.FeatureEyeCount;
import sib.melrovio.ru.feature_view_socials.SocialsView;
import sib.melrovio.ru.feature_viewer_project.R;

public final class ProjectViewerBinding implements ViewBinding {
  /**
   * The inflated layout root that getRoot returns. bind passes the same cast root object for this
   * field and for projectRootContainer, so the two always refer to one view.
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
  public final MaterialButton btnOrderTransaction;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final FeatureDataStateView dataStateView;

  @NonNull
  public final FrameLayout flButtonContainer;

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

  @NonNull
  public final ConstraintLayout projectContentContainer;

  @NonNull
  public final TextView projectCreateDate;

  @NonNull
  public final FeatureEyeCount projectEyeCounter;

  @NonNull
  public final RecyclerView projectFcvContainer;

  @NonNull
  public final LinearLayout projectMeta;

  /**
   * Not found through an id lookup like its siblings: bind casts the root view itself into this
   * field, so it is identical to getRoot().
   */
  @NonNull
  public final CoordinatorLayout projectRootContainer;

  @NonNull
  public final NestedScrollView projectScrollContainer;

  @NonNull
  public final TextView projectTitle;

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

  private ProjectViewerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView avatarFadeBottom,
      @NonNull ImageView avatarFadeTop, @NonNull ConstraintLayout barArea,
      @NonNull MaterialButton btnOrderTransaction,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull FeatureDataStateView dataStateView, @NonNull FrameLayout flButtonContainer,
      @NonNull View marginNamesView, @NonNull ModerationStateView onModerationBar,
      @NonNull CircleLoadingBar personViewerLoadingView,
      @NonNull ConstraintLayout profileDataContainer, @NonNull ImageView profileSyncLabel,
      @NonNull TextView profileTitle, @NonNull ConstraintLayout projectContentContainer,
      @NonNull TextView projectCreateDate, @NonNull FeatureEyeCount projectEyeCounter,
      @NonNull RecyclerView projectFcvContainer, @NonNull LinearLayout projectMeta,
      @NonNull CoordinatorLayout projectRootContainer,
      @NonNull NestedScrollView projectScrollContainer, @NonNull TextView projectTitle,
      @NonNull View shadow, @NonNull SocialsView socials, @NonNull Toolbar topToolbar,
      @NonNull ImageCollectionView userAvatar, @NonNull View userAvatarStub) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.avatarFadeBottom = avatarFadeBottom;
    this.avatarFadeTop = avatarFadeTop;
    this.barArea = barArea;
    this.btnOrderTransaction = btnOrderTransaction;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.dataStateView = dataStateView;
    this.flButtonContainer = flButtonContainer;
    this.marginNamesView = marginNamesView;
    this.onModerationBar = onModerationBar;
    this.personViewerLoadingView = personViewerLoadingView;
    this.profileDataContainer = profileDataContainer;
    this.profileSyncLabel = profileSyncLabel;
    this.profileTitle = profileTitle;
    this.projectContentContainer = projectContentContainer;
    this.projectCreateDate = projectCreateDate;
    this.projectEyeCounter = projectEyeCounter;
    this.projectFcvContainer = projectFcvContainer;
    this.projectMeta = projectMeta;
    this.projectRootContainer = projectRootContainer;
    this.projectScrollContainer = projectScrollContainer;
    this.projectTitle = projectTitle;
    this.shadow = shadow;
    this.socials = socials;
    this.topToolbar = topToolbar;
    this.userAvatar = userAvatar;
    this.userAvatarStub = userAvatarStub;
  }

  /**
   * Satisfies the ViewBinding contract by returning the CoordinatorLayout root. Callers needing
   * the root under its layout-specific name get the same object from projectRootContainer.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment. With a null parent the inflater has
   * no parent type to build layout params from, so the caller must place the returned root itself.
   */
  @NonNull
  public static ProjectViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while asking the inflater not to attach lets it create layout params
    // matching the parent's type, and keeps the attach step under this method's own control.
    View root = inflater.inflate(R.layout.project_viewer, parent, false);
    // The root is added here rather than by the inflater, so the value passed to bind is always
    // the layout root itself and never the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment. If a required child is missing, the exception is
    // thrown after the root has already been added to the parent.
    return bind(root);
  }

  /**
   * Resolves every required child of an already inflated project_viewer root into a new binding.
   * It does not inflate anything itself, so rootView must come from this layout or one with the
   * same ids and view types.
   */
  @NonNull
  public static ProjectViewerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the throw after it; only a pass where all lookups succeed returns. Only
    // the first missing view in this order is reported: if both shadow and socials are absent, the
    // message names shadow alone, because it is checked first.
    missingId: {
      id = R.id.appbarLayout;
      // The generic result is cast to the declared local type. A view that has a matching id but a
      // different class fails with a ClassCastException at this assignment, not through the
      // missing-view path below.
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

      id = R.id.btnOrderTransaction;
      MaterialButton btnOrderTransaction = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderTransaction == null) {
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

      id = R.id.flButtonContainer;
      FrameLayout flButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (flButtonContainer == null) {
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

      id = R.id.projectContentContainer;
      ConstraintLayout projectContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (projectContentContainer == null) {
        break missingId;
      }

      id = R.id.projectCreateDate;
      TextView projectCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (projectCreateDate == null) {
        break missingId;
      }

      id = R.id.projectEyeCounter;
      FeatureEyeCount projectEyeCounter = ViewBindings.findChildViewById(rootView, id);
      if (projectEyeCounter == null) {
        break missingId;
      }

      id = R.id.projectFcvContainer;
      RecyclerView projectFcvContainer = ViewBindings.findChildViewById(rootView, id);
      if (projectFcvContainer == null) {
        break missingId;
      }

      id = R.id.projectMeta;
      LinearLayout projectMeta = ViewBindings.findChildViewById(rootView, id);
      if (projectMeta == null) {
        break missingId;
      }

      // The root is cast directly instead of being looked up, so a root that is not a
      // CoordinatorLayout fails here with a ClassCastException. The id variable still holds the
      // projectMeta id at this point, but nothing breaks here, so that value is never reported for
      // this step.
      CoordinatorLayout projectRootContainer = (CoordinatorLayout) rootView;

      id = R.id.projectScrollContainer;
      NestedScrollView projectScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (projectScrollContainer == null) {
        break missingId;
      }

      id = R.id.projectTitle;
      TextView projectTitle = ViewBindings.findChildViewById(rootView, id);
      if (projectTitle == null) {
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
      ImageCollectionView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userAvatarStub;
      View userAvatarStub = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarStub == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is cast once more for the
      // rootView field, so the same object fills both rootView and projectRootContainer.
      return new ProjectViewerBinding((CoordinatorLayout) rootView, appbarLayout, avatarFadeBottom,
          avatarFadeTop, barArea, btnOrderTransaction, collapsingToolbarLayout, dataStateView,
          flButtonContainer, marginNamesView, onModerationBar, personViewerLoadingView,
          profileDataContainer, profileSyncLabel, profileTitle, projectContentContainer,
          projectCreateDate, projectEyeCounter, projectFcvContainer, projectMeta,
          projectRootContainer, projectScrollContainer, projectTitle, shadow, socials, topToolbar,
          userAvatar, userAvatarStub);
    }
    // id still holds the last id assigned before the break, which is exactly the lookup that
    // returned null. getResourceName turns that integer into a readable name in the
    // package:type/entry form; for example, a missing toolbar yields a name ending in
    // id/topToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that lacks a required view is reported once, by name, at bind
    // time. Without it the problem would surface later as a null field at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
